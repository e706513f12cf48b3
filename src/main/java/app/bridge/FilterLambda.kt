package app.bridge

import kotlin.coroutines.Continuation
import store.FinalState

/** The data-flow filter: values pass until the store reaches its final state. */
class FilterLambda(private val kind: Int, completion: Continuation<*>?, private val index: Int) : Condition {
    override suspend fun test(value: Any?): Boolean = value !is FinalState
}
