package app.bridge;

/**
 * A command to the capture request handler: start, stop, update or no-op.
 */
public abstract class CaptureCommand
{
}
