/*
 * Request to close one camera, identified by its id string; result is a CompletableDeferred
 * without a parent job, completed by whoever handles the request.
 */
package app.bridge;

import kotlinx.coroutines.CompletableDeferred;
import kotlinx.coroutines.CompletableDeferredKt;
import camera.CameraIds;

public final class CloseByIdRequest extends BaseRequest
{
	public final String cameraId;
	public final CompletableDeferred<Object> result;

	public CloseByIdRequest(final String cameraId)
	{
		super();

		// Fails fast with NullPointerException on a null id.
		cameraId.getClass();

		this.cameraId = cameraId;
		result = CompletableDeferredKt.CompletableDeferred((kotlinx.coroutines.Job) null);
	}

	@Override
	public String toString()
	{
		final StringBuilder sb = new StringBuilder("RequestCloseById(");

		// The id is printed through CameraIds.describe, not raw.
		sb.append(CameraIds.describe(cameraId));
		sb.append(')');

		return sb.toString();
	}
}
