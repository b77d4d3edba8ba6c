/*
 * Puts three Store caches in front of the media data source, each keeping entries in memory for
 * one hour after they are written. Playlists keyed by id and podcast libraries keyed by container
 * id are fetched through connectivity.fetcherOf, mapped to model types and exposed as streams of
 * StoreResponse. Raw playlist text is fetched by URL through a plain Fetcher and returned as a
 * Result.
 */
package de.cyvevia.kmp.mediaplayer.core.repositories

import com.dropbox.kmp.external.store4.Fetcher
import com.dropbox.kmp.external.store4.MemoryPolicy
import com.dropbox.kmp.external.store4.Store
import com.dropbox.kmp.external.store4.StoreBuilder
import com.dropbox.kmp.external.store4.StoreRequest
import com.dropbox.kmp.external.store4.StoreResponse
import com.dropbox.kmp.external.store4.get
import de.cyvevia.kmp.mediaplayer.core.datasources.network.MediaDataSource
import de.cyvevia.kmp.mediaplayer.core.models.MediaLink
import de.cyvevia.kmp.mediaplayer.core.models.Playlist
import de.cyvevia.kmp.mediaplayer.core.models.map
import de.cyvevia.kmp.mediaplayer.core.models.mapToMediaLinks
import de.cyvevia.kmp.network.connectivity.NetworkConnectivity
import de.cyvevia.kmp.remoteconfig.RemoteConfig
import kotlinx.coroutines.flow.Flow
import kotlin.time.Duration.Companion.hours

class MediaRepository(
    private val mediaDataSource: MediaDataSource,
    private val remoteConfig: RemoteConfig,
    connectivity: NetworkConnectivity,
) {
    private val mediaStore: Store<String, Playlist> = StoreBuilder.from(
        fetcher = connectivity.fetcherOf { id: String ->
            val response = mediaDataSource.fetchMedia(id)
            // The streams config is read when the fetch runs, so a config change only shows up
            // once a cached playlist expires and is fetched again.
            response.map(id, remoteConfig.current.streams)
        },
    )
        .cachePolicy(
            MemoryPolicy.builder<String, Playlist>()
                .setExpireAfterWrite(1.hours)
                .build(),
        )
        .build()

    /**
     * Unlike the other two stores, this one uses Fetcher.of directly and not
     * connectivity.fetcherOf.
     */
    private val playlistStore: Store<String, String> = StoreBuilder.from(
        fetcher = Fetcher.of { url: String ->
            mediaDataSource.fetchPlaylist(url)
        },
    ).cachePolicy(
        MemoryPolicy.builder<String, String>()
            .setExpireAfterWrite(1.hours)
            .build(),
    )
        .build()

    private val mediaLinkStore: Store<String, List<MediaLink>> = StoreBuilder.from(
        fetcher = connectivity.fetcherOf { id: String ->
            val result = mediaDataSource.fetchPodcastLibrary(id)
            result.mapToMediaLinks()
        },
    )
        .cachePolicy(
            MemoryPolicy.builder<String, List<MediaLink>>()
                .setExpireAfterWrite(1.hours)
                .build(),
        )
        .build()

    fun fetchMedia(playlistId: String): Flow<StoreResponse<Playlist>> {
        // With refresh set to false, a cached playlist is served as is and the fetcher runs only
        // when nothing is cached for this id.
        return mediaStore.stream(StoreRequest.cached(playlistId, false))
    }

    fun fetchPodcastLibrary(containerId: String): Flow<StoreResponse<List<MediaLink>>> {
        return mediaLinkStore.stream(StoreRequest.cached(containerId, false))
    }

    /**
     * Any exception thrown by the store lookup is returned as a failed Result and is not thrown
     * on.
     */
    suspend fun fetchPlaylist(url: String): Result<String> = runCatching {
        playlistStore.get(url)
    }
}
