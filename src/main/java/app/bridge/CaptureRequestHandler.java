package app.bridge;

/**
 * Handles each kind of capture command.
 */
public interface CaptureRequestHandler
{
	void handleStart(CaptureCommandStart command);

	void handleStop(CaptureCommandStop command);

	void handleUpdate(CaptureCommandUpdate command);

	void handleNoop(CaptureCommandNoop command);
}
