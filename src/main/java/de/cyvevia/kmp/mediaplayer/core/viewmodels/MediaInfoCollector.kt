/*
 * Builds display info for each media item, using the view model's player type to choose the image
 * and aspect ratio, and forwards one MediaInfo per item.
 */
package de.cyvevia.kmp.mediaplayer.core.viewmodels

import de.cyvevia.kmp.mediaplayer.core.models.Media
import de.cyvevia.kmp.mediaplayer.core.models.getAspectRatio

import kotlinx.coroutines.flow.FlowCollector

class MediaInfoCollector(
    private val collector: FlowCollector<MediaInfo>,
    private val viewModel: PlaylistPlayerViewModel,
) : FlowCollector<Media> {

    override suspend fun emit(value: Media) {
        val media = value
        // A livestream's current song takes precedence over the media's own texts.
        val song = (media as? Media.LivestreamAudio)?.currentSong
        val info = MediaInfo(
            title = song?.title ?: media.title,
            subtitle = song?.interpret ?: media.subtitle,
            image = if (media.isVideo) {
                // Video takes the first image variant whose aspect ratio matches the media's; with
                // no match or no image, image is null.
                media.img?.variants?.firstOrNull { it.aspectRatio == media.aspectRatio }
            } else {
                // Audio leaves variant choice to the media, based on the wide-audio flag.
                media.imageVariant(viewModel.playerType.isWideAudio)
            },
            aspectRatio = media.getAspectRatio(viewModel.playerType),
        )
        collector.emit(info)
    }
}
