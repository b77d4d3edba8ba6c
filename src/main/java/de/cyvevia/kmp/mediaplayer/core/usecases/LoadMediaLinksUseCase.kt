/*
 * Loads the media links of one container by passing its id to the repository's podcast library
 * fetch and converting that flow into AsyncResource values for callers.
 */
package de.cyvevia.kmp.mediaplayer.core.usecases

import de.cyvevia.kmp.mediaplayer.core.models.MediaLink
import de.cyvevia.kmp.mediaplayer.core.repositories.MediaRepository
import de.cyvevia.kmp.network.AsyncResource
import de.cyvevia.kmp.network.toAsyncResource
import kotlinx.coroutines.flow.Flow

class LoadMediaLinksUseCase(
    private val mediaRepository: MediaRepository
) {
    fun load(containerId: String): Flow<AsyncResource<List<MediaLink>>> =
        mediaRepository.fetchPodcastLibrary(containerId).toAsyncResource()
}
