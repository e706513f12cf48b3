package app.bridge;

import android.hardware.camera2.CameraManager;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * The awaitClose block of a camera-availability flow: it unregisters the availability callback
 * that the flow registered. Kinds 1 and 3 hold the CameraManager itself, kind 2 the
 * CameraStatusMonitor whose manager was used.
 */
public final class AvailabilityUnregister implements Function0<Unit>
{
	private final int kind;
	private final Object owner;
	private final Object callback;

	public AvailabilityUnregister(final int kind, final Object owner, final Object callback)
	{
		super();

		this.kind = kind;
		this.owner = owner;
		this.callback = callback;
	}

	@Override
	public Unit invoke()
	{
		final CameraManager.AvailabilityCallback cb = (CameraManager.AvailabilityCallback) callback;

		if (kind == 2)
		{
			((CameraStatusMonitor) owner).cameraManager.unregisterAvailabilityCallback(cb);
		}
		else
		{
			((CameraManager) owner).unregisterAvailabilityCallback(cb);
		}

		return Unit.INSTANCE;
	}
}
