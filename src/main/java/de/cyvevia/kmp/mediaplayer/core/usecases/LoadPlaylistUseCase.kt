/*
 * Loads one playlist by id: the id goes unchanged to the repository's fetchMedia, and that flow is
 * converted into AsyncResource values for the caller.
 */
package de.cyvevia.kmp.mediaplayer.core.usecases

import de.cyvevia.kmp.mediaplayer.core.models.Playlist
import de.cyvevia.kmp.mediaplayer.core.repositories.MediaRepository
import de.cyvevia.kmp.network.AsyncResource
import de.cyvevia.kmp.network.toAsyncResource
import kotlinx.coroutines.flow.Flow

class LoadPlaylistUseCase(
    private val mediaRepository: MediaRepository
) {
    fun load(id: String): Flow<AsyncResource<Playlist>> =
        mediaRepository.fetchMedia(id).toAsyncResource()
}
