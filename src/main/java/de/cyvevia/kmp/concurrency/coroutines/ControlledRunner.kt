package de.cyvevia.kmp.concurrency.coroutines

import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

/**
 * Runs one block at a time: a new call either cancels the running block and takes its place
 * ([cancelPreviousThenRun]) or waits for the running block's result ([joinPreviousOrRun]).
 */
class ControlledRunner<T> {

    private val mutex = Mutex()
    private var active: Deferred<T>? = null

    suspend fun cancelPreviousThenRun(block: suspend () -> T): T {
        val previous = mutex.withLock { active }
        previous?.cancel()
        previous?.join()
        return run(block)
    }

    suspend fun joinPreviousOrRun(block: suspend () -> T): T = coroutineScope {
        val deferred = async(start = CoroutineStart.LAZY) { block() }
        val running = mutex.withLock {
            active?.takeIf { !it.isCancelled && !it.isCompleted } ?: deferred.also { active = it }
        }
        if (running !== deferred) {
            deferred.cancel()
            return@coroutineScope running.await()
        }
        deferred.awaitThenRelease()
    }

    private suspend fun run(block: suspend () -> T): T = coroutineScope {
        val deferred = async(start = CoroutineStart.LAZY) { block() }
        mutex.withLock { active = deferred }
        deferred.awaitThenRelease()
    }

    /** Awaits the block and then clears [active], unless another block has taken its place. */
    private suspend fun Deferred<T>.awaitThenRelease(): T = try {
        await()
    } finally {
        mutex.withLock { if (active === this) active = null }
    }
}
