package app.bridge;

/**
 * Base of the requests queued to the camera device manager.
 */
public abstract class BaseRequest
{
}
