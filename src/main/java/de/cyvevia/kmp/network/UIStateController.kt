package de.cyvevia.kmp.network

import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.drop
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.scan

/**
 * Loads [Output] for a key as UI state; [refresh] loads again, also for the same key.
 */
open class UIStateController<Key : Any, Output : Any, Failed>(
    startKey: Key,
    private val dataProvider: suspend (key: Key) -> Flow<UIState<Output, Failed>>,
) {
    private class Request<Key>(val key: Key)

    private val requests = MutableStateFlow(Request(startKey))

    @OptIn(ExperimentalCoroutinesApi::class)
    val state: Flow<UIState<Output, Failed>> = requests.flatMapLatest { dataProvider(it.key) }

    fun refresh(key: Key) {
        requests.value = Request(key)
    }
}

/**
 * Loading and a failure keep the data loaded before; a failure's error comes from [errorTransform].
 */
fun <T, Failed> Flow<AsyncResource<T>>.asyncResourceToUIState(
    errorTransform: (error: Throwable?, message: String?) -> Failed?,
): Flow<UIState<T, Failed>> =
    scan(UIState<T, Failed>()) { previous, resource ->
        when (resource) {
            AsyncResource.Loading -> previous.copy(isLoading = true, error = null)
            is AsyncResource.Success -> UIState(data = UIState.Value(resource.value))
            is AsyncResource.Failed -> previous.copy(isLoading = false, error = errorTransform(resource.error, resource.message))
        }
    }.drop(1)
