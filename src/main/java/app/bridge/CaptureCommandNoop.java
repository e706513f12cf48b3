package app.bridge;

/**
 * The noop capture command.
 */
public final class CaptureCommandNoop extends CaptureCommand
{
}
