package de.cyvevia.kmp.network

import com.dropbox.kmp.external.store4.StoreResponse
import kotlinx.coroutines.flow.Flow

/**
 * Adapts each key's store responses into UI state, turning failures into Failed through mapError.
 */
class RefreshableStoreDataController<Key : Any, Output : Any, Failed>(
    key: Key,
    getStoreData: suspend (key: Key) -> Flow<StoreResponse<Output>>,
    mapError: (error: Throwable?, message: String?) -> Failed,
) : UIStateController<Key, Output, Failed>(
    startKey = key,
    dataProvider = { requested ->
        getStoreData(requested).toAsyncResource().asyncResourceToUIState(mapError)
    }
)
