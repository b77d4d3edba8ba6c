/*
 * Supplies the radio tab with stream entries read from remote config and with link entries fetched
 * as raw JSON, decoded, filtered into links and cached in memory by a Store. Callers just collect
 * the two flows.
 */
package de.cyvevia.app.jump.features.radio.repositories

import com.dropbox.kmp.external.store4.MemoryPolicy
import com.dropbox.kmp.external.store4.StoreBuilder
import com.dropbox.kmp.external.store4.StoreRequest
import com.dropbox.kmp.external.store4.StoreResponse
import de.cyvevia.app.jump.features.radio.datasources.ApiRadioTabConfig
import de.cyvevia.app.jump.features.radio.datasources.RadioConfigDataSource
import de.cyvevia.kmp.network.connectivity.NetworkConnectivity
import de.cyvevia.kmp.remoteconfig.RemoteConfig
import de.cyvevia.kmp.remoteconfig.Stream
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.json.Json
import kotlin.time.DurationUnit
import kotlin.time.toDuration

class RadioConfigRepository(
    private val dataSource: RadioConfigDataSource,
    private val json: Json,
    private val remoteConfig: RemoteConfig,
    connectivity: NetworkConnectivity
) {

    /**
     * The key is Unit because there is one config; entries expire a day after writing, and the
     * next read then fetches again.
     */
    private val linksStore = StoreBuilder.from(
        fetcher = connectivity.fetcherOf {
            dataSource
                .fetchConfig()
                .let { raw -> json.decodeFromString<ApiRadioTabConfig>(raw) }
                .let { config ->
                    config.links.mapToMenuEntries()
                }
        }
    ).cachePolicy(
        MemoryPolicy.builder<Any, List<RadioEntry.Link>>()
            .setExpireAfterWrite(1.toDuration(DurationUnit.DAYS))
            .build()
    ).build()


    /**
     * This is a cold flow that reads the current config when collected and emits once, ignoring
     * later config changes.
     */
    fun getStreamEntries(): Flow<List<Stream>> = flow {
        emit(remoteConfig.current.streams)
    }

    /**
     * With refresh set to false, the memory copy is served when present, and the fetcher runs only
     * on a miss.
     */
    fun getLinkEntries(): Flow<StoreResponse<List<RadioEntry.Link>>> = linksStore.stream(
        StoreRequest.cached(Unit, refresh = false)
    )
}
