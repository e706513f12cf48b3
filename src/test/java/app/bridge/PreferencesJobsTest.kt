/*
 * Tests for a preference store, the DataStore-style state flow, write actor, edit guard,
 * migrations and small suspend transforms, each run inside runBlocking. dataStore() makes a real
 * preferences DataStore in a new temporary directory, so tests never share a file. Jobs are picked
 * by an integer kind given to SwitchingSuspendLambda, AvailabilityCoroutine or TaskSuspendLambda.
 * StoreCore is built on the test's own scope, and its cache.stateFlow is set directly to
 * DataState, FailedState or FinalState to model each store condition.
 */
package app.bridge

import androidx.datastore.core.DataMigration
import androidx.datastore.preferences.core.*
import app.datastore.InitializerApi
import app.holder.StateHolder
import app.storage.JavaDataStorage
import java.io.File
import java.nio.file.Files
import java.util.concurrent.atomic.AtomicInteger
import kotlinx.coroutines.*
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.channels.ClosedSendChannelException
import kotlinx.coroutines.flow.*
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import prefs.PreferenceStore
import store.*
import util.CounterBox
import w1.d_2 as DataState

@RunWith(RobolectricTestRunner::class)
@Suppress("UNCHECKED_CAST")
class PreferencesJobsTest {
    /**
     * Each call gets its own temporary directory and its own Job-based scope, so stores are
     * independent.
     */
    private fun dataStore() = PreferenceDataStoreFactory.create(scope = CoroutineScope(Job())) {
        File(Files.createTempDirectory("prefs").toFile(), "test.preferences_pb")
    }

    /**
     * A suspend (Any?) -> Any? is a Function2 at runtime, so the cast lets the task be called with
     * one receiver argument while the continuation is supplied by the caller.
     */
    private suspend fun lambda(task: TaskSuspendLambda, receiver: Any?) = (task as suspend (Any?) -> Any?).invoke(receiver)

    /**
     * Kind 16 receives the flow's collector, so collecting the returned flow is what drives the
     * job.
     */
    private fun data(store: StoreCore) = flow<Any?> { SwitchingSuspendLambda(store, 16).invoke(this) }

    /**
     * Reading an absent key returns the default 7. After kind 5 writes 42, the same read returns
     * 42.
     */
    @Test fun ssl5ReadsDefaultThenWrittenLong() = runBlocking<Unit> {
        val store = PreferenceStore(dataStore())
        val key = longPreferencesKey("k")
        assertEquals(7L, SwitchingSuspendLambda(4, store, key, 7L).invoke(null))
        SwitchingSuspendLambda(5, store, key, 42L).invoke(null)
        assertEquals(42L, SwitchingSuspendLambda(4, store, key, 7L).invoke(null))
    }

    /**
     * The first yield lets the collector subscribe and see "a" before it is replaced, and the
     * second lets it see "b". FinalState ends the flow without an error and must bring the
     * collector count back to 0.
     */
    @Test fun ssl15EmitsCurrentThenNewerValuesUntilFinal() = runBlocking<Unit> {
        val store = StoreCore(this)
        store.cache.stateFlow.value = DataState("a", 1)
        val seen = mutableListOf<Any?>()
        val collecting = launch { data(store).toList(seen) }
        yield()
        store.cache.stateFlow.value = DataState("b", 2)
        yield()
        store.cache.stateFlow.value = FinalState(IllegalStateException())
        collecting.join()
        assertEquals(listOf("a", "b"), seen)
        assertEquals(0, store.collectors.get())
    }

    /**
     * With the cache left in its initial state, collecting fails with the "bug" message. A
     * FailedState rethrows the very same exception, and a FinalState gives an empty flow.
     */
    @Test fun ssl15StatesOtherThanData() = runBlocking<Unit> {
        val store = StoreCore(this)
        assertTrue(thrown<IllegalStateException> { data(store).toList() }.message!!.startsWith("This is a bug in DataStore"))
        val failure = RuntimeException()
        store.cache.stateFlow.value = FailedState(failure, 1)
        assertSame(failure, thrown<RuntimeException> { data(store).toList() })
        store.cache.stateFlow.value = FinalState(failure)
        assertEquals(emptyList<Any?>(), data(store).toList())
    }

    /**
     * The transform runs through the write actor, turning 1 into 2. The actor's counter must be
     * back at 0 afterwards.
     */
    @Test fun ssl16UpdateRunsThroughWriteActor() = runBlocking<Unit> {
        val store = StoreCore(this)
        store.cache.stateFlow.value = DataState(1, 0)
        assertEquals(2, SwitchingSuspendLambda(store) { (it as Int) + 1 }.invoke(this))
        assertEquals(0, store.writeActor.counter.count.get())
    }

    /**
     * A channel closed with a cause makes the update throw that same cause. A channel closed
     * normally gives ClosedSendChannelException instead.
     */
    @Test fun ssl16ClosedWriteChannel() = runBlocking<Unit> {
        val store = StoreCore(this)
        val cause = IllegalStateException()
        store.writeActor.messages.close(cause)
        assertSame(cause, thrown<IllegalStateException> { SwitchingSuspendLambda(store) { it }.invoke(this) })
        val normal = StoreCore(this)
        normal.writeActor.messages.close()
        thrown<ClosedSendChannelException> { SwitchingSuspendLambda(normal) { it }.invoke(this) }
    }

    @Test fun ac4EditGuardsAgainstNestingAndClearsTheFlag() = runBlocking<Unit> {
        val storage = JavaDataStorage(dataStore())
        val key = intPreferencesKey("n")
        // Starts a second edit from inside the first edit's block. runBlocking is needed because
        // the block is not a suspend function.
        val nested = { _: Any? -> runBlocking { AvailabilityCoroutine(5, { _: Any? -> }, storage).invoke(null) }; Unit }
        assertTrue(thrown<IllegalStateException> { AvailabilityCoroutine(5, nested, storage).invoke(null) }.message!!.startsWith("Don't call JavaDataStorage.edit()"))
        // An exception thrown by the block propagates unchanged, and the editing flag must still
        // be cleared so the next edit is allowed.
        thrown<ArithmeticException> { AvailabilityCoroutine(5, { _: Any? -> 1 / 0 }, storage).invoke(null) }
        assertFalse(storage.editing.get())
        AvailabilityCoroutine(5, { p: Any? -> (p as MutablePreferences)[key] = 3 }, storage).invoke(null)
        assertEquals(3, storage.store.data.first()[key])
    }

    /**
     * Fake migration: it appends "+name" to the data and logs each migrate and cleanUp call.
     */
    private class Migration(val needed: Boolean, val log: MutableList<String>, val name: String) : DataMigration<Any?> {
        override suspend fun shouldMigrate(currentData: Any?) = needed
        override suspend fun migrate(currentData: Any?): Any? { log.add("migrate $name"); return "$currentData+$name" }
        override suspend fun cleanUp() { log.add("clean $name") }
    }

    /**
     * Only migrations whose shouldMigrate returns true are applied, in list order, and every
     * migrate happens before any cleanUp. For example "v" becomes "v+a" and then "v+a+c", while b
     * is skipped.
     */
    @Test fun ac9RunsOnlyNeededMigrationsInOrder() = runBlocking<Unit> {
        val log = mutableListOf<String>()
        var data: Any? = "v"
        val api = object : InitializerApi {
            // Applies the transform to the current data and keeps the result for the next update.
            override suspend fun updateData(transform: suspend (Any?) -> Any?): Any? = transform(data).also { data = it }
        }
        AvailabilityCoroutine(13, listOf(Migration(true, log, "a"), Migration(false, log, "b"), Migration(true, log, "c")), null).invoke(api)
        assertEquals("v+a+c", data)
        assertEquals(listOf("migrate a", "migrate c", "clean a", "clean c"), log)
    }

    @Test fun ac10AppliesTransformToDataValue() = runBlocking<Unit> {
        val transform: suspend (Any?) -> Any? = { (it as Int) + 1 }
        // The transform sees only the state's value 1, giving 2. The version 5 plays no part.
        assertEquals(2, AvailabilityCoroutine(14, DataState(1, 5), transform).invoke(null))
    }

    /**
     * The message's transform turns "x" into "x!", which completes the ack. The cached version
     * must move from 3 to 4.
     */
    @Test fun ac11HandlesUpdateMessage() = runBlocking<Unit> {
        val store = StoreCore(this)
        store.cache.stateFlow.value = DataState("x", 3)
        val ack = CompletableDeferred<Any?>()
        AvailabilityCoroutine(15, store, null).invoke(UpdateMessage({ "$it!" }, ack, store.cache.currentState(), coroutineContext))
        assertEquals("x!", ack.await())
        assertEquals(4, store.cache.currentState().a)
    }

    /**
     * The job drains the channel into the consumer until the counter falls from 2 to 0, one per
     * message.
     */
    @Test fun ac12DrainsUntilCounterReachesZero() = runBlocking<Unit> {
        val seen = mutableListOf<Any?>()
        val channel = Channel<Any?>(Channel.UNLIMITED)
        channel.send("m1"); channel.send("m2")
        val count = AtomicInteger(2)
        val consumer = AvailabilityCoroutine(9, FlowCollector<Any?> { seen.add(it) }, null)
        AvailabilityCoroutine(16, StateHolder(this, consumer, channel, CounterBox(count)), null).invoke(null)
        assertEquals(listOf("m1", "m2"), seen)
        assertEquals(0, count.get())
    }

    @Test fun tsl6RunsPlainEditBlock() = runBlocking<Unit> {
        val prefs = mutablePreferencesOf()
        val key = stringPreferencesKey("s")
        lambda(TaskSuspendLambda({ p: Any? -> (p as MutablePreferences)[key] = "v" }, null, 6), prefs)
        assertEquals("v", prefs[key])
    }

    /**
     * A DataState whose version equals the start version 3 gives true. Version 4, or any state
     * that is not a DataState, gives false.
     */
    @Test fun tsl14DropsDataStatesUpToStartVersion() = runBlocking<Unit> {
        val task = TaskSuspendLambda(DataState("s", 3), null, 14)
        assertEquals(true, lambda(task, DataState("a", 3)))
        assertEquals(false, lambda(task, DataState("b", 4)))
        assertEquals(false, lambda(task, FailedState(RuntimeException(), 1)))
    }

    /**
     * False when every listed key is already stored. True once any listed key, here "c", is
     * absent. Passing z1.l_2.a instead of a set also gives true.
     */
    @Test fun tsl15MigrationNeededOnlyForMissingKeys() = runBlocking<Unit> {
        val stored = mutablePreferencesOf(stringPreferencesKey("a") to "1", stringPreferencesKey("b") to "2")
        assertEquals(false, lambda(TaskSuspendLambda(setOf("a"), null, 15), stored))
        assertEquals(true, lambda(TaskSuspendLambda(setOf("a", "c"), null, 15), stored))
        assertEquals(true, lambda(TaskSuspendLambda(z1.l_2.a, null, 15), stored))
    }

    /**
     * Listed keys are removed and the others kept. A null list removes every key.
     */
    @Test fun tsl16RemovesListedKeysOrAll() = runBlocking<Unit> {
        val (a, b, c) = listOf("a", "b", "c").map { intPreferencesKey(it) }
        val prefs = mutablePreferencesOf(a to 1, b to 2, c to 3)
        lambda(TaskSuspendLambda(listOf("a", "c"), null, 16), prefs)
        assertEquals(mapOf(Pair(b, 2)), prefs.asMap())
        lambda(TaskSuspendLambda(null, null, 16), prefs)
        assertTrue(prefs.asMap().isEmpty())
    }
}
