package de.cyvevia.kmp.mediaplayer.core

import android.net.Uri
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.MediaMetadata
import com.google.android.exoplayer2.PlaybackException
import com.google.android.exoplayer2.trackselection.TrackSelectionParameters
import com.google.android.exoplayer2.upstream.HttpDataSource
import com.google.android.exoplayer2.util.MimeTypes
import de.cyvevia.kmp.mediaplayer.core.models.Media
import de.cyvevia.kmp.mediaplayer.core.repositories.SelectedQuality

/**
 * One ExoPlayer item per media: the id is the media id, the uri the stream for the quality, and
 * the metadata carries title, notification subtitle and artwork.
 */
internal fun Media.toMediaItem(quality: SelectedQuality): MediaItem = mediaItemBuilder(quality).build()

/**
 * Like [toMediaItem], with the media's subtitle files (WebVTT, German) for on-demand video.
 */
internal fun Media.toMediaItemsWithClosedCaption(quality: SelectedQuality): MediaItem {
    val subtitles = (this as? Media.OnDemandVideo)?.subtitlesUrls.orEmpty().map { url ->
        MediaItem.SubtitleConfiguration.Builder(Uri.parse(url))
            .setMimeType(MimeTypes.TEXT_VTT)
            .setLanguage("de")
            .build()
    }
    return mediaItemBuilder(quality).setSubtitleConfigurations(subtitles).build()
}

private fun Media.mediaItemBuilder(quality: SelectedQuality): MediaItem.Builder =
    MediaItem.Builder()
        .setMediaId(id)
        .setUri(streamingUrlWithBitrate(quality))
        .setMediaMetadata(
            MediaMetadata.Builder()
                .setTitle(title)
                .setSubtitle(subtitleForNotification)
                .setArtworkUri(imageVariant(isVideo)?.getImageUrl(ARTWORK_WIDTH)?.let(Uri::parse))
                .build()
        )

private const val ARTWORK_WIDTH = 512

/**
 * Changes the player's track selection parameters with [block], keeping the others.
 */
internal fun ExoPlayer.appendTrackSelectionParameters(block: TrackSelectionParameters.Builder.() -> Unit) {
    trackSelectionParameters = trackSelectionParameters.buildUpon().apply(block).build()
}

/**
 * True for a stream the server refused as forbidden (HTTP 403), which the players report as
 * geo-blocking.
 */
internal fun PlaybackException.isGeoBlocking(): Boolean =
    errorCode == PlaybackException.ERROR_CODE_IO_BAD_HTTP_STATUS &&
        (cause as? HttpDataSource.InvalidResponseCodeException)?.responseCode == 403
