package app.bridge;

/**
 * The stop capture command.
 */
public final class CaptureCommandStop extends CaptureCommand
{
}
