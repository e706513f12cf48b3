/*
 * Keeps a watch on camera availability for one CameraManager, taken from the provider at
 * construction. The monitor builds a scope whose Job is a child of parentJob and runs on the
 * configured dispatcher. It holds a state flow seeded with CameraAvailability.INITIAL, a shared
 * flow for events, and a callbackFlow built from AvailabilityCoroutine. The constructor launches
 * the monitoring coroutine, so monitoring starts as soon as an instance exists. close cancels that
 * job and the scope at most once, and cancelling parentJob cancels the scope as well.
 */
package app.bridge;

import android.hardware.camera2.CameraManager;

import camera.CameraAvailability;
import cameraconfig.CameraCallbackConfig;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineName;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Job;
import kotlinx.coroutines.JobKt;
import java.util.concurrent.atomic.AtomicBoolean;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.MutableSharedFlow;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.SharedFlow;
import kotlinx.coroutines.flow.SharedFlowKt;
import javax.inject.Provider;
import kotlinx.coroutines.flow.StateFlow;
import kotlinx.coroutines.flow.StateFlowKt;
import kotlinx.coroutines.channels.BufferOverflow;

public final class CameraStatusMonitor implements AutoCloseable
{
	public final CameraCallbackConfig config;
	public final String label;

	public final CameraManager cameraManager;
	public final CoroutineScope scope;
	public final AtomicBoolean closed;

	public final MutableStateFlow<Object> statusFlow;
	public final StateFlow<Object> statusReader;

	public final MutableSharedFlow<Object> eventFlow;
	public final SharedFlow<Object> eventReader;

	public final Flow<Object> events;
	public final Job monitorJob;

	public CameraStatusMonitor(
			final Provider manager,
			final CameraCallbackConfig config,
			final String label,
			final Job parentJob
	)
	{
		super();

		// getClass() on a null reference throws NullPointerException, so a null provider or label
		// fails here, before any field is set.
		manager.getClass();
		label.getClass();

		this.config = config;
		this.label = label;

		cameraManager = (CameraManager) manager.get();
		// Job(parentJob) makes the scope's job a child of parentJob, so cancelling the parent also
		// cancels everything launched in this scope.
		scope = CoroutineScopeKt
				.CoroutineScope(JobKt.Job(parentJob).plus(
						config.dispatcher.plus(
								new CoroutineName("CXCP-CameraStatusMonitor")
						))
				);

		closed = new AtomicBoolean(false);

		statusFlow = StateFlowKt.MutableStateFlow(CameraAvailability.INITIAL);
		// Callers receive the read-only view; only this class writes through statusFlow.
		statusReader = FlowKt.asStateFlow(statusFlow);

		// No replay and no extra buffer: emit suspends until every current subscriber has taken
		// the value, and a value emitted while nobody collects is lost.
		eventFlow = SharedFlowKt.MutableSharedFlow(
				0,
				0,
				BufferOverflow.SUSPEND
		);

		eventReader = FlowKt.asSharedFlow(
				eventFlow
		);

		// callbackFlow's defaults: the empty context, the default buffer (-2) and SUSPEND.
		events = FlowKt.callbackFlow((Function2) new AvailabilityCoroutine(1,
				this,
				null)
		);

		// CoroutineStart.DEFAULT schedules the task at once on the scope's dispatcher, so it may
		// begin before the constructor returns.
		monitorJob = BuildersKt.launch(scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
				(Function2) new CoroutineTask(this,
						null,
						1
				)
		);
	}

	@Override
	public void close()
	{
		// Cancellation happens only on a call where compareAndSet succeeds, so later close calls do
		// nothing.
		if (closed.compareAndSet(false, true))
		{
			// The job is cancelled first, then the scope, which also stops any other coroutine
			// started in it.
			monitorJob.cancel(null);
			CoroutineScopeKt.cancel(scope, null);
		}
	}
}
