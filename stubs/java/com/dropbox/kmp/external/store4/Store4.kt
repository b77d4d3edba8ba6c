// Stand-in: the Store4 API under the package that the app imports, a port of Store4 that no registry serves.
// The served JVM Store4 (com.dropbox.mobile.store / org.mobilenativefoundation.store 4.0.x) can't do the work here:
// its defaults call kotlin.time.Duration.hours(Int), which the Kotlin 2 standard library no longer has.
// So this is a small working replacement with only the members the app calls: a fetcher, an optional source of truth,
// a memory cache (size and expire-after-write policy) and the cached/fresh/get requests.
package com.dropbox.kmp.external.store4

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map
import kotlin.coroutines.cancellation.CancellationException
import kotlin.time.Duration
import kotlin.time.TimeSource

class Fetcher<Key : Any, Output : Any> private constructor(internal val fetch: suspend (Key) -> Output) {
    companion object {
        fun <Key : Any, Output : Any> of(fetch: suspend (key: Key) -> Output): Fetcher<Key, Output> = Fetcher(fetch)
    }
}

class SourceOfTruth<Key : Any, Input : Any, Output : Any> private constructor(
    internal val reader: (Key) -> Flow<Output?>,
    internal val writer: suspend (Key, Input) -> Unit,
) {
    companion object {
        /**
         * delete and deleteAll are accepted and dropped here; in Store4 they back Store.clear and
         * clearAll, which this store does not offer.
         */
        fun <Key : Any, Input : Any, Output : Any> of(
            reader: (Key) -> Flow<Output?>,
            writer: suspend (Key, Input) -> Unit,
            delete: (suspend (Key) -> Unit)? = null,
            deleteAll: (suspend () -> Unit)? = null,
        ): SourceOfTruth<Key, Input, Output> = SourceOfTruth(reader, writer)
    }
}

class MemoryPolicy<in Key : Any, in Value : Any> private constructor(
    internal val maxSize: Long,
    internal val expireAfterWrite: Duration,
) {
    class MemoryPolicyBuilder<Key : Any, Value : Any> {
        private var maxSize = -1L
        private var expireAfterWrite = Duration.INFINITE

        fun setMaxSize(maxSize: Long): MemoryPolicyBuilder<Key, Value> = apply { this.maxSize = maxSize }
        fun setExpireAfterWrite(expireAfterWrite: Duration): MemoryPolicyBuilder<Key, Value> = apply { this.expireAfterWrite = expireAfterWrite }
        fun build(): MemoryPolicy<Key, Value> = MemoryPolicy(maxSize, expireAfterWrite)
    }

    companion object {
        fun <Key : Any, Value : Any> builder(): MemoryPolicyBuilder<Key, Value> = MemoryPolicyBuilder()
    }
}

class StoreRequest<Key : Any> private constructor(val key: Key, val refresh: Boolean) {
    companion object {
        fun <Key : Any> cached(key: Key, refresh: Boolean): StoreRequest<Key> = StoreRequest(key, refresh)
    }
}

enum class ResponseOrigin { Cache, SourceOfTruth, Fetcher }

sealed class StoreResponse<out T> {
    abstract val origin: ResponseOrigin

    data class Loading(override val origin: ResponseOrigin) : StoreResponse<Nothing>()
    data class Data<T>(val value: T, override val origin: ResponseOrigin) : StoreResponse<T>()
    data class NoNewData(override val origin: ResponseOrigin) : StoreResponse<Nothing>()
    sealed class Error : StoreResponse<Nothing>() {
        data class Exception(val error: Throwable, override val origin: ResponseOrigin) : Error()
        data class Message(val message: String, override val origin: ResponseOrigin) : Error()
    }

    fun dataOrNull(): T? = (this as? Data<T>)?.value

    fun errorMessageOrNull(): String? = when (this) {
        is Error.Message -> message
        is Error.Exception -> error.message ?: "exception: ${error.javaClass}"
        else -> null
    }
}

class StoreBuilder<Key : Any, Output : Any> private constructor(
    private val store: (MemoryPolicy<Key, Output>?) -> Store<Key, Output>,
) {
    /**
     * Starts as null, so a store built without cachePolicy keeps no memory cache at all; Store4's
     * builder starts from its default memory policy instead, and only an explicit null there turns
     * the cache off.
     */
    private var memoryPolicy: MemoryPolicy<Key, Output>? = null

    fun cachePolicy(memoryPolicy: MemoryPolicy<Key, Output>?): StoreBuilder<Key, Output> = apply { this.memoryPolicy = memoryPolicy }

    fun build(): Store<Key, Output> = store(memoryPolicy)

    companion object {
        fun <Key : Any, Output : Any> from(fetcher: Fetcher<Key, Output>): StoreBuilder<Key, Output> =
            StoreBuilder { policy -> Store(policy) { key -> fetcher.fetch(key) } }

        fun <Key : Any, Input : Any, Output : Any> from(
            fetcher: Fetcher<Key, Input>,
            sourceOfTruth: SourceOfTruth<Key, Input, Output>,
        ): StoreBuilder<Key, Output> = StoreBuilder { policy ->
            Store(policy, sourceOfTruth.reader) { key ->
                sourceOfTruth.writer(key, fetcher.fetch(key))
                sourceOfTruth.reader(key).filterNotNull().first()
            }
        }
    }
}

class Store<Key : Any, Output : Any> internal constructor(
    private val policy: MemoryPolicy<Key, Output>?,
    private val reader: ((Key) -> Flow<Output?>)? = null,
    private val load: suspend (Key) -> Output,
) {
    private class Entry<V>(val value: V, val written: TimeSource.Monotonic.ValueTimeMark)

    private val memory = LinkedHashMap<Key, Entry<Output>>()

    /** Cached data first (memory, then the source of truth); the fetcher runs when there is none or on refresh. */
    fun stream(request: StoreRequest<Key>): Flow<StoreResponse<Output>> = flow {
        val cached = cached(request.key)
        if (cached != null) emit(StoreResponse.Data(cached, ResponseOrigin.Cache))
        if (cached == null || request.refresh) {
            emit(StoreResponse.Loading(ResponseOrigin.Fetcher))
            try {
                val value = fresh(request.key)
                if (reader == null) emit(StoreResponse.Data(value, ResponseOrigin.Fetcher))
            } catch (e: CancellationException) {
                throw e
            } catch (e: Throwable) {
                emit(StoreResponse.Error.Exception(e, ResponseOrigin.Fetcher))
            }
        }
        if (reader != null) emitAll(reader.invoke(request.key).filterNotNull().map { StoreResponse.Data(it, ResponseOrigin.SourceOfTruth) })
    }

    internal suspend fun cached(key: Key): Output? =
        synchronized(memory) {
            memory[key]?.takeIf { policy == null || it.written.elapsedNow() < policy.expireAfterWrite }?.value
        } ?: reader?.invoke(key)?.first()

    internal suspend fun fresh(key: Key): Output = load(key).also { value ->
        if (policy != null) synchronized(memory) {
            memory.remove(key)
            memory[key] = Entry(value, TimeSource.Monotonic.markNow())
            if (policy.maxSize >= 0) while (memory.size > policy.maxSize) memory.remove(memory.keys.first())
        }
    }
}

suspend fun <Key : Any, Output : Any> Store<Key, Output>.get(key: Key): Output = cached(key) ?: fresh(key)

suspend fun <Key : Any, Output : Any> Store<Key, Output>.fresh(key: Key): Output = fresh(key)
