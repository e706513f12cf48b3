package app.worker;

/**
 * An image reader whose listener is told, through a TaskRunnable of kind 16, that an image is
 * available.
 */
public abstract class ObservedValue implements m0.h1_2 {
}
