/*
 * Builds and sends analytics events for two moments of playback: when media is loaded and when the
 * user starts it. Each public method builds one event through the factory's builder and hands it
 * to the tracker, so every call sends exactly one event. The helpers derive campaign ids, variant
 * labels and type strings from the media subtype, the playlist flag and the player type. Most
 * other values come from the media's analytics custom variables, with an empty string used when
 * the media has no analytics or the lookup yields null.
 */
package de.cyvevia.kmp.mediaplayer.core.analytics

import de.cyvevia.kmp.analytics.core.AnalyticsTracker
import de.cyvevia.kmp.analytics.core.AnalyticsTrackerEventFactory
import de.cyvevia.kmp.analytics.core.EventVariable
import de.cyvevia.kmp.analytics.core.encodeValue
import de.cyvevia.kmp.mediaplayer.core.analytics.PlayerAnalyticsExt.toTrackingMediaType
import de.cyvevia.kmp.mediaplayer.core.analytics.PlayerAnalyticsExt.toTrackingPlayerType
import de.cyvevia.kmp.mediaplayer.core.mediacontroller.PlayerType
import de.cyvevia.kmp.mediaplayer.core.models.Media
import de.cyvevia.kmp.mediaplayer.core.models.Media.LivestreamAudio
import de.cyvevia.kmp.mediaplayer.core.models.Media.LivestreamVideo
import de.cyvevia.kmp.mediaplayer.core.models.analytics.getCustomVar

public class MediaPlayerAnalytics(
    private val tracker: AnalyticsTracker,
    private val eventFactory: AnalyticsTrackerEventFactory,
) {
    /**
     * Sends one publisher event keyed by the encoded load campaign id. Its variant is the fixed
     * label from getVariant rather than custom variable 4, which trackUserStart uses.
     */
    public fun trackMediaLoading(playerType: PlayerType, media: Media, isPlaylist: Boolean) {
        tracker.send(
            eventFactory.eventBuilder {
                publisherEvents {
                    event(
                        encodeValue(
                            this@eventBuilder,
                            getCampaignIdForMediaLoad(
                                playerType, media,
                                isPlaylist,
                            )
                        )
                    ) {
                        // The placement is passed raw, while the creation and variant values are
                        // run through encodeValue first.
                        detailedPlacement(media.analytics?.getCustomVar(13) ?: "")
                        creation(encodeValue(this@eventBuilder, media.analytics?.getCustomVar(10) ?: ""))
                        variant(encodeValue(this@eventBuilder, getVariant(media)))
                    }
                }
            }
        )
    }

    /**
     * Sends a default event and a publisher event in the same built event, both derived from the
     * same media, playlist flag and player type.
     */
    public fun trackUserStart(playerType: PlayerType, media: Media, isPlaylist: Boolean) {
        tracker.send(
            eventFactory.eventBuilder {
                defaultEvent("app_${media.toTrackingMediaType(isPlaylist)}${playerType.toTrackingPlayerType()}") {
                    encodeVariable(EventVariable.VAR_1, media.analytics?.getCustomVar(1) ?: "")
                    encodeVariable(EventVariable.VAR_2, media.analytics?.getCustomVar(2) ?: "")
                    encodeVariable(EventVariable.VAR_3, media.analytics?.getCustomVar(3) ?: "")
                    encodeVariable(EventVariable.VAR_4, media.analytics?.getCustomVar(4) ?: "")
                    encodeVariable(EventVariable.VAR_5, media.analytics?.getCustomVar(5) ?: "")
                    // The sixth variable is not read from the analytics data; it gets the same
                    // string as the user start campaign id.
                    encodeVariable(EventVariable.VAR_6, getUserStartX6(media, isPlaylist))
                    encodeVariable(EventVariable.VAR_7, media.analytics?.getCustomVar(7) ?: "")
                    encodeVariable(EventVariable.VAR_8, media.analytics?.getCustomVar(8) ?: "")
                    encodeVariable(EventVariable.VAR_9, media.analytics?.getCustomVar(9) ?: "")
                    encodeVariable(EventVariable.VAR_10, media.analytics?.getCustomVar(10) ?: "")
                    encodeVariable(EventVariable.VAR_11, media.analytics?.getCustomVar(11) ?: "")
                    // The suffix is always appended, so a missing variable 13 still sends ".play".
                    encodeVariable(EventVariable.VAR_13, "${media.analytics?.getCustomVar(13) ?: ""}.play")
                    encodeVariable(EventVariable.VAR_14, media.analytics?.getCustomVar(14) ?: "")
                    // For example, OnDemandAudio gives "audioplay" and LivestreamVideo gives
                    // "videolivestreamplay".
                    encodeVariable(EventVariable.VAR_16, "${media.toStringType()}play")
                }
                publisherEvents {
                    event(encodeValue(this@eventBuilder, getCampaignIdForMediaUserStart(media, isPlaylist))) {
                        detailedPlacement(media.analytics?.getCustomVar(13) ?: "")
                        creation(encodeValue(this@eventBuilder, media.analytics?.getCustomVar(10) ?: ""))
                        variant(encodeValue(this@eventBuilder, media.analytics?.getCustomVar(4) ?: ""))
                    }
                }
            }
        )
    }

    /**
     * For audio media this starts with "app_aplayer_call_", followed by the tracking media type
     * and then the tracking player type.
     */
    internal fun getCampaignIdForMediaLoad(playerType: PlayerType, media: Media, isPlaylist: Boolean): String =
        "app_${getPlayerPrefix(media)}player_call_${media.toTrackingMediaType(isPlaylist)}${playerType.toTrackingPlayerType()}"

    /**
     * For OnDemandVideo this starts with "app_vplayer_videoplay_", followed by the tracking media
     * type for the playlist flag.
     */
    internal fun getCampaignIdForMediaUserStart(media: Media, isPlaylist: Boolean): String =
        "app_${getPlayerPrefix(media)}player_${media.toStringType()}play_${media.toTrackingMediaType(isPlaylist)}"

    /**
     * Reduces the four media kinds to the one-letter audio or video prefix used in campaign ids.
     */
    private fun getPlayerPrefix(media: Media): String = when (media) {
        is Media.OnDemandAudio, is LivestreamAudio -> "a"
        is Media.LivestreamVideo, is Media.OnDemandVideo -> "v"
    }

    /**
     * For example, OnDemandVideo gives "Videoplayer > Laden", and both audio kinds give
     * "Audioplayer > Laden".
     */
    internal fun getVariant(media: Media): String = "${
        when (media) {
            is Media.OnDemandAudio, is LivestreamAudio -> "Audio"
            is Media.LivestreamVideo, is Media.OnDemandVideo -> "Video"
        }
    }player > Laden"

    internal fun Media.toStringType() = when (this) {
        is LivestreamAudio -> "audiolivestream"
        is LivestreamVideo -> "videolivestream"
        is Media.OnDemandAudio -> "audio"
        is Media.OnDemandVideo -> "video"
    }

    /**
     * Builds the same string as getCampaignIdForMediaUserStart, so the two must change together if
     * the event variable is to keep matching the campaign id.
     */
    internal fun getUserStartX6(
        media: Media,
        isPlaylist: Boolean,
    ): String {
        return "app_${getPlayerPrefix(media)}player_${media.toStringType()}play_${media.toTrackingMediaType(isPlaylist)}"
    }
}
