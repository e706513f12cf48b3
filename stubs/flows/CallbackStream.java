// Stand-in for kotlinx-coroutines' callbackFlow builder with its context, capacity and overflow policy (outside code).
package flows;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.channels.BufferOverflow;
import kotlinx.coroutines.channels.ProducerScope;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;
import kotlinx.coroutines.flow.FlowKt;

public final class CallbackStream implements Flow<Object> {
    private final Flow<Object> delegate;

    /** block is the suspend producer body; capacity -2 is the default buffer. */
    @SuppressWarnings("unchecked")
    public CallbackStream(Object block, CoroutineContext context, int capacity, BufferOverflow onBufferOverflow) {
        final Flow<Object> flow = FlowKt.callbackFlow(
                (Function2<? super ProducerScope<? super Object>, ? super Continuation<? super Unit>, ?>) block);
        delegate = FlowKt.buffer(FlowKt.flowOn(flow, context), capacity, onBufferOverflow);
    }

    @Override
    public Object collect(FlowCollector<? super Object> collector, Continuation<? super Unit> continuation) {
        return delegate.collect(collector, continuation);
    }
}
