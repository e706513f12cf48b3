package app.bridge;

/**
 * The update capture command.
 */
public final class CaptureCommandUpdate extends CaptureCommand
{
}
