package app.bridge

import kotlin.coroutines.Continuation

/** True once the count is above zero. */
class PredicateLambda(private val kind: Int, completion: Continuation<*>?, private val index: Int) :
    suspend (Any?) -> Boolean {
    override suspend fun invoke(count: Any?): Boolean = (count as Int) > 0
}
