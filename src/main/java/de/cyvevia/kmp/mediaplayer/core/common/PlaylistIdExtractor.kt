/*
 * Parses custom-scheme media URLs. The host names one of four stream kinds, and the container id
 * comes from the "container" query parameter or else from the first non-blank path segment.
 * isMediaUrl checks both the scheme and the host, while tryExtractFromUrl checks only the host.
 * The results go to a callback, which is never invoked when the host or the container id cannot be
 * resolved.
 */
package de.cyvevia.kmp.mediaplayer.core.common

import de.cyvevia.kmp.mediaplayer.core.models.MediaStreamType
import de.cyvevia.kmp.mediaplayer.core.models.MediaType
import de.cyvevia.kmp.multiplatform.net.UriComponents

object PlaylistIdExtractor {
    private const val VALID_SCHEME = "mdrframework"
    private const val CONTAINER_TYPE_PLAYLIST = "podcast"

    fun tryExtractFromUrl(url: String, lambda: (containerId: String, mediaId: String?, mediaType: MediaType, isLive: Boolean) -> Unit) {
        val uriComponents = UriComponents(url)

        // An unrecognized or missing host returns without calling the lambda.
        val streamType = uriComponents.host?.parseStreamType() ?: return

        // Example: for path "/abc/def" with no container parameter, the id is "abc".
        val containerId =
            uriComponents.getQueryParameter("container")
                ?: uriComponents.path?.split('/')?.firstOrNull { it.isNotBlank() }
                ?: return

        // Only podcast containers pass a media id: the last path segment ("def" above, or "" when
        // the path ends with '/').
        if (uriComponents.getQueryParameter("containerType") == CONTAINER_TYPE_PLAYLIST) {
            lambda(containerId, uriComponents.path?.split('/')?.lastOrNull(), streamType.mediaType, streamType.isLive)
        } else {
            lambda(containerId, null, streamType.mediaType, streamType.isLive)
        }
    }

    fun isMediaUrl(url: String): Boolean {
        val uri = UriComponents(url)

        return uri.scheme == VALID_SCHEME && uri.host?.parseStreamType() != null
    }

    private fun String.parseStreamType(): MediaStreamType? {
        return when (this) {
            "onDemandAudio" -> MediaStreamType.AUDIO_ON_DEMAND
            "onDemandVideo" -> MediaStreamType.VIDEO_ON_DEMAND
            "livestreamAudio" -> MediaStreamType.AUDIO_LIVESTREAM
            "livestreamVideo" -> MediaStreamType.VIDEO_LIVESTREAM
            else -> null
        }
    }
}
