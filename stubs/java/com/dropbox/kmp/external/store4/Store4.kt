// Stand-in: the Store4 API under the package that the app imports, a port of Store4 that no registry serves.
// A thin layer: fetching, caching, the source of truth and the request logic are the served JVM Store4's
// (com.dropbox.android.external.store4). Only the types whose nested classes the app names are mirrored here.
package com.dropbox.kmp.external.store4

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import com.dropbox.android.external.store4.StoreResponse as ServedResponse
import com.dropbox.android.external.store4.fresh as servedFresh
import com.dropbox.android.external.store4.get as servedGet

typealias Fetcher<Key, Output> = com.dropbox.android.external.store4.Fetcher<Key, Output>
typealias SourceOfTruth<Key, Input, Output> = com.dropbox.android.external.store4.SourceOfTruth<Key, Input, Output>
typealias MemoryPolicy<Key, Value> = com.dropbox.android.external.store4.MemoryPolicy<Key, Value>
typealias StoreRequest<Key> = com.dropbox.android.external.store4.StoreRequest<Key>
typealias ResponseOrigin = com.dropbox.android.external.store4.ResponseOrigin

class Store<Key : Any, Output : Any> internal constructor(
    internal val served: com.dropbox.android.external.store4.Store<Key, Output>,
) {
    fun stream(request: StoreRequest<Key>): Flow<StoreResponse<Output>> = served.stream(request).map { it.mirror() }
}

suspend fun <Key : Any, Output : Any> Store<Key, Output>.get(key: Key): Output = served.servedGet(key)

suspend fun <Key : Any, Output : Any> Store<Key, Output>.fresh(key: Key): Output = served.servedFresh(key)

class StoreBuilder<Key : Any, Output : Any> private constructor(
    private var served: com.dropbox.android.external.store4.StoreBuilder<Key, Output>,
) {
    fun cachePolicy(memoryPolicy: MemoryPolicy<Key, Output>?): StoreBuilder<Key, Output> =
        apply { served = served.cachePolicy(memoryPolicy) }

    fun build(): Store<Key, Output> = Store(served.build())

    companion object {
        fun <Key : Any, Output : Any> from(fetcher: Fetcher<Key, Output>): StoreBuilder<Key, Output> =
            StoreBuilder(com.dropbox.android.external.store4.StoreBuilder.from(fetcher))

        fun <Key : Any, Input : Any, Output : Any> from(
            fetcher: Fetcher<Key, Input>,
            sourceOfTruth: SourceOfTruth<Key, Input, Output>,
        ): StoreBuilder<Key, Output> =
            StoreBuilder(com.dropbox.android.external.store4.StoreBuilder.from(fetcher, sourceOfTruth))
    }
}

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

private fun <T> ServedResponse<T>.mirror(): StoreResponse<T> = when (this) {
    is ServedResponse.Loading -> StoreResponse.Loading(origin)
    is ServedResponse.Data -> StoreResponse.Data(value, origin)
    is ServedResponse.NoNewData -> StoreResponse.NoNewData(origin)
    is ServedResponse.Error.Exception -> StoreResponse.Error.Exception(error, origin)
    is ServedResponse.Error.Message -> StoreResponse.Error.Message(message, origin)
}
