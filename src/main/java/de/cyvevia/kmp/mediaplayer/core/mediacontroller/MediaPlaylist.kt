/*
 * Keeps a playlist with a state flow of its current media; select, next and prev move that flow,
 * and find falls back to the first media, so construction needs a non-empty list.
 */
package de.cyvevia.kmp.mediaplayer.core.mediacontroller

import de.cyvevia.kmp.mediaplayer.core.models.Media
import de.cyvevia.kmp.mediaplayer.core.models.MediaType
import de.cyvevia.kmp.mediaplayer.core.models.Playlist
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * A playlist with a cursor on its current media. An unknown id selects the first media; next and
 * prev stop at the ends.
 */
class MediaPlaylist(
    val playlist: Playlist,
    currentMediaId: String?,
) {
    val id: String = playlist.id
    val mediaType: MediaType = playlist.mediaType

    private val _current = MutableStateFlow(find(currentMediaId))

    val current: Media
        get() = _current.value

    fun getCurrentMedia(): Flow<Media> = _current

    fun select(mediaId: String) {
        _current.value = find(mediaId)
    }

    fun next() {
        // indexOf compares with equals; current always comes from this list, so it is found.
        val index = playlist.medias.indexOf(current)
        // getOrNull returns null past either end, so the current media stays unchanged there.
        playlist.medias.getOrNull(index + 1)?.let { _current.value = it }
    }

    fun prev() {
        val index = playlist.medias.indexOf(current)
        playlist.medias.getOrNull(index - 1)?.let { _current.value = it }
    }

    /**
     * A null or unknown id selects the first media.
     */
    private fun find(mediaId: String?): Media =
        playlist.medias.firstOrNull { it.id == mediaId } ?: playlist.medias.first()
}
