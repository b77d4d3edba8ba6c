/*
 * Turns a Media item into a title, subtitle and share URL, then passes them to a subclass through
 * the protected abstract share. Titles and subtitles come from SharingMediaProperties when those
 * values are set, and otherwise fall back to the media's own title. The URL is the base URL, then
 * the deep-link type segment, a slash and the media id.
 */
package de.cyvevia.kmp.mediaplayer.core.deeplinks

import de.cyvevia.kmp.mediaplayer.core.models.Media

abstract class SharingHandler(private val sharedMediaProperties: SharingMediaProperties) {

    /**
     * Example: an OnDemandVideo with id 42 gives the base URL followed by video/42.
     */
    fun share(media: Media) {
        share(
            title = getSharingTitle(media),
            subtitle = getSharingSubtitle(media),
            url = sharedMediaProperties.baseUrl + getDeepLinkType(media).type + "/" + media.id
        )
    }
    protected abstract fun share(title: String, subtitle: String, url: String)

    private fun getSharingTitle(media: Media): String {
        // A null static title for the media's kind falls through the elvis to media.title; this
        // when has no else, so every Media subtype must be listed here and in getDeepLinkType.
        return when (media) {
            is Media.OnDemandAudio -> sharedMediaProperties.audioStaticTitle
            is Media.OnDemandVideo -> sharedMediaProperties.videoStaticTitle
            is Media.LivestreamAudio -> sharedMediaProperties.audioLivestreamStaticTitle
            is Media.LivestreamVideo -> sharedMediaProperties.videoLivestreamStaticTitle
        } ?: media.title
    }

    private fun getSharingSubtitle(media: Media): String {
        // Only audio livestreams get a song-based subtitle; every other kind uses its title.
        return when (media) {
            is Media.LivestreamAudio -> getSharingAudioLivestreamSubtitle(media)
            else -> media.title
        }
    }

    private fun getSharingAudioLivestreamSubtitle(media: Media.LivestreamAudio): String {
        val currentSong = media.currentSong
        val title: String? = currentSong?.title
        val interpret: String? = currentSong?.interpret

        // Example: template "{String1} - {String2}" with interpret A and title B gives "A - B"; a
        // missing template, song, title or interpret falls back to media.title.
        return sharedMediaProperties.audioLivestreamSongSharingTextTemplate?.let {
            if (title != null && interpret != null) {
                it.replace("{String1}", interpret)
                    .replace("{String2}", title)
            } else {
                null
            }
        } ?:
        media.title
    }

    private fun getDeepLinkType(media: Media): DeepLinkType {
        return when (media) {
            is Media.OnDemandAudio -> DeepLinkType.AUDIO
            is Media.OnDemandVideo -> DeepLinkType.VIDEO
            is Media.LivestreamVideo -> DeepLinkType.VIDEO_LIVESTREAM
            is Media.LivestreamAudio -> DeepLinkType.AUDIO_LIVESTREAM
        }
    }
}
