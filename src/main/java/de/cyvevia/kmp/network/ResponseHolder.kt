/*
 * Holds the most recent loading, data and error Store responses as separate, nullable slots.
 */
package de.cyvevia.kmp.network

import com.dropbox.kmp.external.store4.StoreResponse

internal data class ResponseHolder<T>(
        val loading: StoreResponse.Loading? = null,
        val data: StoreResponse.Data<T>? = null,
        val error: StoreResponse.Error? = null
)
