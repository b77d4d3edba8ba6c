/*
 * Each collect subscribes upstream anew and routes every value through a fresh MediaTypeCollector,
 * which wraps the caller's collector and emits the media-type resources.
 */
package de.cyvevia.kmp.mediaplayer.core.viewmodels

import de.cyvevia.kmp.mediaplayer.core.models.MediaType
import de.cyvevia.kmp.network.AsyncResource
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class MediaTypeFlow<T>(
  private val upstream: Flow<T>,
) : Flow<AsyncResource<out MediaType>> {
  override suspend fun collect(collector: FlowCollector<AsyncResource<out MediaType>>) {
    upstream
      .collect(
        MediaTypeCollector<T>(
          collector
        )
      )
  }
}
