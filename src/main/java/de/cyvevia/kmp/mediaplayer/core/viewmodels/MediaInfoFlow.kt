/*
 * Maps a media flow to MediaInfo by collecting it through a MediaInfoCollector, which reads the
 * view model's player type at every emission.
 */
package de.cyvevia.kmp.mediaplayer.core.viewmodels

import de.cyvevia.kmp.mediaplayer.core.models.Media

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class MediaInfoFlow(
    private val flow: Flow<Media>,
    private val viewModel: PlaylistPlayerViewModel,
) : Flow<MediaInfo> {

    override suspend fun collect(collector: FlowCollector<MediaInfo>) {
        flow.collect(MediaInfoCollector(collector, viewModel))
    }
}
