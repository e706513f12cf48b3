package app.bridge;

/**
 * The start capture command.
 */
public final class CaptureCommandStart extends CaptureCommand
{
}
