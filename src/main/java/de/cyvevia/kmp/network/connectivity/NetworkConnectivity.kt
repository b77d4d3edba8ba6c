package de.cyvevia.kmp.network.connectivity

import com.dropbox.kmp.external.store4.Fetcher
import de.cyvevia.kmp.network.AsyncResource
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.retryWhen
import java.io.IOException
import kotlin.coroutines.cancellation.CancellationException

/**
 * Connection state for the shared layers: offline failures become [NoConnectionException].
 */
class NetworkConnectivity(private val connectivity: Connectivity) {

    val connectionState: StateFlow<ConnectionState>
        get() = connectivity.connectionState

    val isConnected: Boolean
        get() = connectionState.value.isConnected

    suspend fun awaitConnected() {
        connectionState.first { it.isConnected }
    }

    /**
     * A fetcher that fails with [NoConnectionException] when offline, before or during the fetch.
     */
    fun <Key : Any, Output : Any> fetcherOf(fetch: suspend (key: Key) -> Output): Fetcher<Key, Output> =
        Fetcher.of { key ->
            if (!isConnected) throw NoConnectionException()
            try {
                fetch(key)
            } catch (e: IOException) {
                throw if (isConnected) e else NoConnectionException(e)
            }
        }
}

/**
 * A failure while offline is emitted as Failed([NoConnectionException]); the flow then waits for a
 * connection and starts again. Failures while online pass through.
 */
fun <T> Flow<AsyncResource<T>>.retryWhenConnected(connectivity: NetworkConnectivity): Flow<AsyncResource<T>> =
    retryWhen { cause, _ ->
        if (cause is CancellationException || connectivity.isConnected) return@retryWhen false
        emit(AsyncResource.Failed(cause as? NoConnectionException ?: NoConnectionException(cause)))
        connectivity.awaitConnected()
        true
    }
