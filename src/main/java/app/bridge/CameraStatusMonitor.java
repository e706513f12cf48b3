package app.bridge;

import android.hardware.camera2.CameraManager;

import camera.CameraAvailability;
import cameraconfig.CameraCallbackConfig;
import channels.OverflowPolicy;
import concurrency.CameraSettingsApplier;
import concurrency.ChildJob;
import concurrency.JobHandle;
import concurrency.TaskJob;
import concurrency.TaskName;
import contexts.EmptyContext;
import flags.AtomicFlag;
import flows.CallbackStream;
import flows.EventStream;
import flows.Flows;
import flows.ReadOnlyState;
import flows.ReadOnlyStream;
import flows.StateStream;
import providers.CameraManagerSupplier;
import scopes.TaskScope;
import support.Atomics;
import support.ContextUtil;

/**
 * Watches camera availability in its own scope, which is a child of the given job, with the
 * dispatcher and name from config. close() cancels the monitoring job and the scope.
 */
public final class CameraStatusMonitor implements AutoCloseable
{
	public final CameraCallbackConfig config;
	public final String label;

	public final CameraManager cameraManager;
	public final TaskScope scope;
	public final AtomicFlag started;

	public final StateStream statusFlow;
	public final ReadOnlyState statusReader;

	public final EventStream eventChannel;
	public final ReadOnlyStream eventSender;

	public final CallbackStream events;
	public final TaskJob monitorJob;

	public CameraStatusMonitor(
			final CameraManagerSupplier manager,
			final CameraCallbackConfig config,
			final String label,
			final JobHandle dispatcher
	)
	{
		super();

		// Null manager or label fails here with NullPointerException before any field is set.
		manager.getClass();
		label.getClass();

		this.config = config;
		this.label = label;

		cameraManager = (CameraManager) manager.get();
		scope = CameraSettingsApplier
				.createScope(ContextUtil.plus(
						new ChildJob(dispatcher),
						ContextUtil.plus(
								config.dispatcher,
								new TaskName("CXCP-CameraStatusMonitor")
						))
				);

		started = Atomics.atomic(false);

		statusFlow = Flows.stateFlow(CameraAvailability.INITIAL);
		statusReader = new ReadOnlyState(statusFlow);

		// No replay and no buffer: emitters suspend until each event is taken by a collector.
		eventChannel = Flows.sharedFlow(
				0,
				0,
				OverflowPolicy.SUSPEND
		);

		eventSender = new ReadOnlyStream(
				eventChannel,
				null
		);

		events = new CallbackStream(
				new AvailabilityCoroutine(1,
				this,
				null),
				EmptyContext.INSTANCE,
				-2,
				OverflowPolicy.SUSPEND
		);

		monitorJob = CameraSettingsApplier.launch(scope, null,
				new CoroutineTask(this,
						null,
						1
				),
				3
		);
	}

	@Override
	public void close()
	{
		// Cancellation happens only on a call where trySet succeeds, so later close calls do
		// nothing.
		if (started.trySet())
		{
			// The job is cancelled before its enclosing scope.
			monitorJob.cancel(null);
			CameraSettingsApplier.cancel(scope);
		}
	}
}
