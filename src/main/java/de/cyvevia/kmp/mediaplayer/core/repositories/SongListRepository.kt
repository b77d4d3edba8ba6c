/*
 * Caches song lists fetched by URL from the song-list data source, in an internal Store keyed by
 * that URL.
 */
package de.cyvevia.kmp.mediaplayer.core.repositories

import com.dropbox.kmp.external.store4.Fetcher
import com.dropbox.kmp.external.store4.MemoryPolicy
import com.dropbox.kmp.external.store4.Store
import com.dropbox.kmp.external.store4.StoreBuilder
import de.cyvevia.kmp.mediaplayer.core.datasources.network.SongListDataSource
import de.cyvevia.kmp.mediaplayer.core.datasources.network.models.songs.ApiSongs

class SongListRepository(
    private val songListDataSource: SongListDataSource,
) {
    internal val songsStore: Store<String, ApiSongs> = StoreBuilder.from(
        fetcher = Fetcher.of { url: String ->
            songListDataSource.fetchSongList(url)
        },
    )
        .cachePolicy(
            MemoryPolicy.builder<String, ApiSongs>()
                .build(),
        )
        .build()
}
