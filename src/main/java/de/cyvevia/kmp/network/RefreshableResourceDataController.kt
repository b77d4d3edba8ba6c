/*
 * Lets callers supply AsyncResource flows to a UIStateController: each refreshed key's flow
 * becomes UI state, and failures are mapped through errorTransform.
 */
package de.cyvevia.kmp.network

import kotlinx.coroutines.flow.Flow

class RefreshableResourceDataController<Key : Any, Output : Any, Failed>(
    startKey: Key,
    dataProvider: suspend (refreshed: Key) -> Flow<AsyncResource<Output>>,
    errorTransform: (error: Throwable?, message: String?) -> Failed
) : UIStateController<Key, Output, Failed>(
    startKey = startKey,
    dataProvider = { refreshed ->
        dataProvider(refreshed).asyncResourceToUIState(errorTransform)
    }
)
