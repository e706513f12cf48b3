package app.bridge;

import concurrency.CoroutineConfig;
import camera.CameraIds;

public final class CloseByIdRequest extends BaseRequest
{
	public final String cameraId;
	public final CoroutineConfig result;

	public CloseByIdRequest(final String cameraId)
	{
		super();

		// A null id fails here with NullPointerException.
		cameraId.getClass();

		this.cameraId = cameraId;
		result = new CoroutineConfig();
	}

	@Override
	public String toString()
	{
		// Prints as "RequestCloseById(" plus the formatted id plus ")".
		final StringBuilder sb = new StringBuilder("RequestCloseById(");

		sb.append(CameraIds.describe(cameraId));
		sb.append(')');

		return sb.toString();
	}
}
