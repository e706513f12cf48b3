// Stand-in for kotlinx-coroutines' CoroutineName context element (outside code).
package concurrency;

import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineName;

public final class TaskName implements CoroutineContext {
    public final CoroutineName name;

    public TaskName(String name) {
        this.name = new CoroutineName(name);
    }

    @Override
    public <E extends Element> E get(Key<E> key) {
        return name.get(key);
    }

    @Override
    public <R> R fold(R initial, Function2<? super R, ? super Element, ? extends R> operation) {
        return name.fold(initial, operation);
    }

    @Override
    public CoroutineContext plus(CoroutineContext context) {
        return name.plus(context);
    }

    @Override
    public CoroutineContext minusKey(Key<?> key) {
        return name.minusKey(key);
    }
}
