// Stand-in for kotlin's CoroutineContext.plus operator under a renamed helper (outside code).
package support;

import kotlin.coroutines.CoroutineContext;

public final class ContextUtil {
    private ContextUtil() {
    }

    public static CoroutineContext plus(CoroutineContext left, CoroutineContext right) {
        return left.plus(right);
    }
}
