/*
 * Exposes a media flow as a flow of one-item lists by collecting the source through a
 * MediaItemsCollector, so each media emission yields exactly one list.
 */
package de.cyvevia.kmp.mediaplayer.core.viewmodels

import de.cyvevia.kmp.mediaplayer.core.models.Media

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class MediaItemsFlow(
    private val flow: Flow<Media>,
) : Flow<List<MediaItem.IsMediaStreamingServiceConnected>> {

    override suspend fun collect(collector: FlowCollector<List<MediaItem.IsMediaStreamingServiceConnected>>) {
        flow.collect(MediaItemsCollector(collector))
    }
}
