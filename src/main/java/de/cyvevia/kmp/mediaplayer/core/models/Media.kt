package de.cyvevia.kmp.mediaplayer.core.models

import de.cyvevia.kmp.mediaplayer.core.models.analytics.AtiAnalytics
import de.cyvevia.kmp.mediaplayer.core.models.img.AspectRatio
import de.cyvevia.kmp.mediaplayer.core.models.img.Image
import de.cyvevia.kmp.mediaplayer.core.models.img.ImageVariant
import de.cyvevia.kmp.mediaplayer.core.models.songs.Song
import de.cyvevia.kmp.mediaplayer.core.models.songs.SongStatus
import de.cyvevia.kmp.mediaplayer.core.repositories.SelectedQuality
import de.cyvevia.kmp.multiplatform.net.UriComponents

/**
 * Domain model describing player content.
 */
sealed class Media(
    open val id: String,
    open val title: String,
    open val subtitle: String?,
    open val analytics: AtiAnalytics?,

    open val img: Image?,
    open val streamUrl: StreamUrl,
    open val info: MediaInfo,
    open val aspectRatio: AspectRatio,
) {

    /**
     * Text used for lock-screen/notification metadata.
     * Defaults to the regular subtitle.
     */
    open val subtitleForNotification: String? by this::subtitle

    /**
     * This decides which bitrate cap streamingUrlWithBitrate applies.
     */
    abstract val isVideo: Boolean
    abstract val isLiveStream: Boolean

    /**
     * Chooses the best matching image variant for the current screen mode.
     */
    open fun imageVariant(isWidescreen: Boolean): ImageVariant? {
        // This returns null when the media has no image.
        return img?.findVariant(isWidescreen)
    }

    /**
     * Audio always passes AspectRatio.A1x1 to the base, whatever the image shape.
     */
    data class LivestreamAudio(
        override val id: String,
        override val title: String,
        override val subtitle: String?,
        override val analytics: AtiAnalytics?,
        override val img: Image?,
        override val streamUrl: StreamUrl.NonAdaptiveStream,
        override val info: MediaInfo.Livestream,

        val songListApiUrl: String?,
        val songListWebLink: String?,

        val selectorTitle: String?,

        val songsList: List<Song> = emptyList(),
    ) : Media(
        id = id,
        title = title,
        subtitle = subtitle,
        analytics = analytics,
        img = img,
        streamUrl = streamUrl,
        info = info,
        aspectRatio = AspectRatio.A1x1,
    ) {

        override val isVideo: Boolean = false
        override val isLiveStream: Boolean = true

        /** The first song whose status is CURRENT, if any. */
        val currentSong: Song? = songsList.firstOrNull { it.status == SongStatus.CURRENT }

        /**
         * Prefer the current song image while it is active, otherwise fall back
         * to the station image.
         */
        override fun imageVariant(isWidescreen: Boolean): ImageVariant? {
            // A song without a matching variant also falls back to the station image, not only
            // when no song is current.
            return currentSong?.imageVariant(isWidescreen) ?: img?.findVariant(isWidescreen)
        }

        /**
         * Formats "title | artist" when both values are available.
         */
        override val subtitleForNotification: String
            get() = if (currentSong?.title != null && currentSong?.interpret != null) {
                "${currentSong?.title} | ${currentSong?.interpret}"
            } else {
                // With no current song this yields an empty string, never the station subtitle; a
                // title without an artist is shown alone.
                currentSong?.title ?: ""
            }
    }

    data class OnDemandAudio(
        override val id: String,
        override val title: String,
        override val subtitle: String?,
        override val analytics: AtiAnalytics?,

        override val img: Image?,
        override val streamUrl: StreamUrl,
        override val info: MediaInfo.OnDemand,
    ) : Media(
        id = id,
        title = title,
        subtitle = subtitle,
        analytics = analytics,
        img = img,
        streamUrl = streamUrl,
        info = info,
        aspectRatio = AspectRatio.A1x1,
    ) {
        override val isVideo: Boolean = false
        override val isLiveStream: Boolean = false
    }

    data class OnDemandVideo(
        override val id: String,
        override val title: String,
        override val subtitle: String?,
        override val analytics: AtiAnalytics?,
        override val img: Image?,
        override val streamUrl: StreamUrl,
        override val info: MediaInfo.OnDemand,
        override val aspectRatio: AspectRatio,

        /**
         * Per-stream subtitle URLs.
         */
        val subtitlesUrls: List<String>,
    ) : Media(
        id = id,
        title = title,
        subtitle = subtitle,
        analytics = analytics,
        img = img,
        streamUrl = streamUrl,
        info = info,
        aspectRatio = aspectRatio,
    ) {
        override val isVideo: Boolean = true
        override val isLiveStream: Boolean = false
    }

    /**
     * The aspect ratio comes from the caller, unlike the fixed 1:1 of audio.
     */
    data class LivestreamVideo(
        override val id: String,
        override val title: String,
        override val subtitle: String?,
        override val analytics: AtiAnalytics?,
        override val img: Image?,
        override val streamUrl: StreamUrl.AdaptiveStream,
        override val info: MediaInfo.Livestream,
        override val aspectRatio: AspectRatio,
    ) : Media(
        id = id,
        title = title,
        subtitle = subtitle,
        analytics = analytics,
        img = img,
        streamUrl = streamUrl,
        info = info,
        aspectRatio = aspectRatio,
    ) {
        override val isVideo: Boolean = true
        override val isLiveStream: Boolean = true

        /** Live video shows no notification subtitle text. */
        override val subtitleForNotification: String = ""
    }

    /**
     * Streaming URL for the given quality. For low quality the bitrate is capped
     * via the "b" query parameter: 0-128 for audio, 0-2000 for video.
     */
    fun streamingUrlWithBitrate(quality: SelectedQuality): String {
        val legacyStreamUrl = getStreamingUrl(quality)
        // High quality returns the resolved URL unchanged, with no bitrate parameter.
        if (quality == SelectedQuality.HIGH) return legacyStreamUrl

        // The cap depends only on isVideo. A low-quality audio URL gets "b=0-128", and a video URL
        // gets "b=0-2000".
        val maxBitrate = if (isVideo) 2000 else 128
        // This is added on top of the low-quality URL, so non-adaptive streams get both the low
        // URL and the cap.
        return UriComponents(legacyStreamUrl).buildUpon {
            appendQueryParameter("b", "0-$maxBitrate")
        }.getAbsoluteUrl()
    }

    /**
     * Resolves the concrete stream URL from adaptive/non-adaptive sources based on
     * the currently selected playback quality.
     */
    fun getStreamingUrl(quality: SelectedQuality): String {
        // The open property is copied into a local so the smart cast to each subtype applies.
        return when (val streamUrl = streamUrl) {
            is StreamUrl.AdaptiveStream -> streamUrl.url
            is StreamUrl.NonAdaptiveStream -> {
                // This `when` is exhaustive, so adding a SelectedQuality value requires a branch
                // here.
                when (quality) {
                    SelectedQuality.LOW -> streamUrl.lowQualityUrl
                    SelectedQuality.HIGH -> streamUrl.highQualityUrl
                }
            }
        }
    }
}
