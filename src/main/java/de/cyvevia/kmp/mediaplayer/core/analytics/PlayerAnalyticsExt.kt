/*
 * Maps player types and media types to the short strings that RichMediaAnalytics joins into its
 * tracking label; both mappings are used together through this object's scope.
 */
package de.cyvevia.kmp.mediaplayer.core.analytics

import de.cyvevia.kmp.mediaplayer.core.mediacontroller.PlayerType
import de.cyvevia.kmp.mediaplayer.core.models.Media

object PlayerAnalyticsExt {
    fun PlayerType.toTrackingPlayerType() = when (this) {
        PlayerType.Floating, PlayerType.Tab -> "mini"
        PlayerType.Inline -> "card"
        PlayerType.Fullscreen -> "maxi"
    }

    fun Media.toTrackingMediaType(
        isPlaylist: Boolean
    ) = when (this) {
        is Media.LivestreamAudio, is Media.LivestreamVideo -> "livestream"
        is Media.OnDemandVideo -> "ondemand"
        is Media.OnDemandAudio -> if (isPlaylist) "podcast" else "ondemand"
    }
}
