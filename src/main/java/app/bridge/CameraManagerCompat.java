/*
 * Static pass-throughs to the CameraManager overloads that take an Executor; each forwards its
 * arguments unchanged, so the callback runs on the given executor.
 */
package app.bridge;

import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraDevice;
import android.hardware.camera2.CameraManager;

import java.util.concurrent.Executor;

/**
 * CameraManager calls that exist only from API 28 on; callers check the SDK level first.
 */
public final class CameraManagerCompat
{
	/**
	 * Private, so the class only holds static calls.
	 */
	private CameraManagerCompat()
	{
	}

	public static void registerAvailabilityCallback(
			final CameraManager manager,
			final Executor executor,
			final CameraManager.AvailabilityCallback callback
	)
	{
		manager.registerAvailabilityCallback(executor, callback);
	}

	public static void openCamera(
			final CameraManager manager,
			final String cameraId,
			final Executor executor,
			final CameraDevice.StateCallback callback
	) throws CameraAccessException
	{
		// A CameraAccessException from openCamera reaches the caller unchanged.
		manager.openCamera(cameraId, executor, callback);
	}
}
