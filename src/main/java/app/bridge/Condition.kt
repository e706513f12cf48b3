package app.bridge

/** A suspending test on one flow value. */
interface Condition {
    suspend fun test(value: Any?): Boolean
}
