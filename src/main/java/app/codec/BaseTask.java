/*
 * Declares an empty abstract class with no fields or methods.
 */
package app.codec;

public abstract class BaseTask {
}
