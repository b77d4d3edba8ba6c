/*
 * For each media item, emits a one-element list holding a
 * MediaItem.IsMediaStreamingServiceConnected built from the media's isVideo flag; no other item
 * kinds are produced.
 */
package de.cyvevia.kmp.mediaplayer.core.viewmodels

import de.cyvevia.kmp.mediaplayer.core.models.Media

import kotlinx.coroutines.flow.FlowCollector

class MediaItemsCollector(
    private val collector: FlowCollector<List<MediaItem.IsMediaStreamingServiceConnected>>,
) : FlowCollector<Media> {

    override suspend fun emit(value: Media) {
        val collect = listOf(
            MediaItem.IsMediaStreamingServiceConnected(
                value.isVideo,
            ),
        )
        collector.emit(collect)
    }
}
