// Stand-in for kotlinx.coroutines' internal dropWhile collector (library-internal type).
package fc

import kotlin.jvm.internal.Ref
import kotlinx.coroutines.flow.FlowCollector

/**
 * Drops values while predicate holds; from the first value that fails it, every value goes to
 * downstream. [matched] records that the first value got through.
 */
class q_2(
    @JvmField val matched: Ref.BooleanRef,
    @JvmField val downstream: FlowCollector<Any?>,
    @JvmField val predicate: suspend (Any?) -> Boolean,
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        if (matched.element) {
            downstream.emit(value)
        } else if (!predicate(value)) {
            matched.element = true
            downstream.emit(value)
        }
    }
}
