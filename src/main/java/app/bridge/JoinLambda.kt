package app.bridge

import kotlin.coroutines.Continuation
import kotlin.jvm.internal.Ref

/** Runs when the tracked job finishes: the slot is cleared so the next item can start. */
class JoinLambda(private val ref: Ref.ObjectRef<*>, completion: Continuation<*>?, private val kind: Int) :
    suspend () -> Any? {
    @Suppress("UNCHECKED_CAST")
    override suspend fun invoke(): Any? {
        (ref as Ref.ObjectRef<Any?>).element = null
        return Unit
    }
}
