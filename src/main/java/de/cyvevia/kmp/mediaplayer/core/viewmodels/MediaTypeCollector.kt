package de.cyvevia.kmp.mediaplayer.core.viewmodels

import de.cyvevia.kmp.mediaplayer.core.models.MediaType
import de.cyvevia.kmp.mediaplayer.core.models.Playlist
import de.cyvevia.kmp.network.AsyncResource
import de.cyvevia.kmp.network.mapSuccess
import kotlinx.coroutines.flow.FlowCollector

/**
 * Maps each loaded playlist resource to the resource of its media type.
 */
class MediaTypeCollector<T>(
  private val downstream: FlowCollector<AsyncResource<out MediaType>>,
) : FlowCollector<T> {
  override suspend fun emit(value: T) {
    @Suppress("UNCHECKED_CAST")
    downstream.emit((value as AsyncResource<Playlist>).mapSuccess(playlistMediaType))
  }
}
