/*
 * Converts Store response flows into AsyncResource flows. Each response becomes a ResponseHolder.
 * runningReduce merges the holders into one accumulated state. That state is then mapped to a
 * resource, with error taking priority over loading, and loading over data.
 */
package de.cyvevia.kmp.network

import com.dropbox.kmp.external.store4.StoreResponse
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.flow.runningReduce

/**
 * Only Data goes through transform. Every other variant is rebuilt by copy() without calling
 * transform.
 */
fun <T, R> StoreResponse<T>.mapSuccess(transform: (T) -> R): StoreResponse<R> =
        when (this) {
            is StoreResponse.Error.Exception -> copy()
            is StoreResponse.Error.Message -> copy()
            is StoreResponse.Loading -> copy()
            is StoreResponse.Data -> StoreResponse.Data(transform(value), origin)
            is StoreResponse.NoNewData -> copy()
        }

fun <T> Flow<StoreResponse<T>>.toAsyncResource(): Flow<AsyncResource<T>> =
        this.map { response -> mapToState(response) }
                .runningReduce { instate, response -> instate.combine(response) }
                .mapNotNull { state -> mapToResource(state) }

fun <T, R> Flow<StoreResponse<T>>.mapSuccess(transform: (T) -> R): Flow<StoreResponse<R>> =
        map { it.mapSuccess(transform) }

private fun <T> ResponseHolder<T>.combine(
        response: ResponseHolder<T>
): ResponseHolder<T> =
        if (response.loading != null) {
            // Loading clears an earlier error but keeps earlier data.
            copy(loading = response.loading, error = null)
        } else if (response.data != null) {
            copy(loading = null, data = response.data, error = null)
        } else if (response.error != null) {
            // An error clears loading but keeps stored data, so a later Loading can still fall
            // back to it.
            copy(loading = null, error = response.error)
        } else {
            // An empty holder, produced by NoNewData, leaves the accumulated state unchanged.
            this
        }

private fun <T> mapToResource(state: ResponseHolder<T>): AsyncResource<T>? = when {
    state.error != null -> if (state.error is StoreResponse.Error.Exception) {
        AsyncResource.Failed(
                error = state.error.error,
        )
    } else {
        AsyncResource.Failed(
                null,
                state.error.errorMessageOrNull()
        )
    }

    state.loading != null -> AsyncResource.Loading
    state.data != null -> AsyncResource.Success(state.data.value)
    else -> null
}

private fun <T> mapToState(
        response: StoreResponse<T>
): ResponseHolder<T> = when (response) {
    is StoreResponse.Loading -> ResponseHolder(loading = response)
    is StoreResponse.Data -> ResponseHolder(data = response)
    is StoreResponse.Error -> ResponseHolder(error = response)
    is StoreResponse.NoNewData -> ResponseHolder()
}
