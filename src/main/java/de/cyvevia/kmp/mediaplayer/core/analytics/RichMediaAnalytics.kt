/*
 * Turns player state changes and seeks into rich-media tracking events sent through the tracker.
 * trackRichMediaEvent and trackRichMediaSeek each build a RichMediaEventBuilder lambda that
 * carries the media's themes, broadcast mode and level. They hand it, with an id and label, to
 * callAppropriateMediaEvent, which picks the live or on-demand, video or audio event from the
 * media's flags. For state changes, the action sent depends on the current and previous states and
 * on the flags saying whether play and resume were already tracked, so callers must keep those
 * flags current between calls.
 */
package de.cyvevia.kmp.mediaplayer.core.analytics

import de.cyvevia.kmp.analytics.core.AnalyticsTracker
import de.cyvevia.kmp.analytics.core.AnalyticsTrackerEventFactory
import de.cyvevia.kmp.analytics.core.RichMediaEventBuilder
import de.cyvevia.kmp.analytics.core.RichMediaEventsBuilder
import de.cyvevia.kmp.mediaplayer.core.mediacontroller.PlayerType
import de.cyvevia.kmp.mediaplayer.core.models.Media
import de.cyvevia.kmp.mediaplayer.core.models.analytics.getCustomVar
import de.cyvevia.kmp.mediaplayer.core.player.PlaybackState
import kotlin.time.DurationUnit
import kotlin.time.toDuration

class RichMediaAnalytics(
    private val tracker: AnalyticsTracker,
    private val eventFactory: AnalyticsTrackerEventFactory
) {
    fun trackRichMediaEvent(
        richMediaEvent: RichMediaEvent,
        playerType: PlayerType
    ) {
        // Error and Idle states send nothing, and no event is built for them.
        if (richMediaEvent.currentState is PlaybackState.Error || richMediaEvent.currentState is PlaybackState.Idle) {
            return
        }

        val analytics = richMediaEvent.media.analytics
        val media = analytics?.richMedia
        // With no analytics the label is an empty string rather than null.
        val mediaLabel = analytics?.getCustomVar(3) ?: ""
        val playerId = getRichMediaTrackingId(richMediaEvent.media)

        // This lambda is only a recipe that the events builder applies. The theme 1 label joins
        // both mappings: for example, on-demand audio from a playlist in the fullscreen player
        // gives app_podcastmaxi. level2 falls back to 0 when it is absent.
        val richMediaEventBuilder: RichMediaEventBuilder.() -> Unit = {
            mediaTheme2 = media?.mediaTheme2
            mediaTheme3 = media?.mediaTheme3
            broadcastMode = media?.broadcastMode
            mediaLevel2 = analytics?.page?.level2?.toInt() ?: 0

            prefixedMediaTheme1(
                with(PlayerAnalyticsExt) {
                    "app_${
                        richMediaEvent.media.toTrackingMediaType(
                            richMediaEvent.isPlaylist
                        )
                    }${
                        playerType.toTrackingPlayerType()
                    }"
                }
            )

            if (!richMediaEvent.media.isLiveStream) {
                // Live streams send no duration; for other media the seconds value becomes a
                // Duration, or null when it is missing.
                duration = media?.duration?.toDuration(DurationUnit.SECONDS)
            }


            when (richMediaEvent.currentState) {
                is PlaybackState.Pause -> {
                    // A pause is tracked only when coming straight from Playing, so a repeated
                    // Pause or a pause after buffering sends nothing.
                    if (richMediaEvent.lastState == PlaybackState.Playing) {
                        pause()
                    }
                }

                is PlaybackState.Ended -> {
                    // stop is sent only if play was tracked earlier; otherwise removeMedia is
                    // called instead.
                    if (richMediaEvent.wasPlayTracked) {
                        stop()
                    } else {
                        removeMedia()
                    }
                }

                is PlaybackState.Buffering -> {
                    // Buffering that interrupts playback is first tracked as a pause, then as a
                    // play or resume below.
                    if (richMediaEvent.lastState == PlaybackState.Playing) {
                        pause()
                    }

                    // The first buffering stands in for the play event. Any later buffering
                    // resumes instead.
                    if (!richMediaEvent.wasPlayTracked) {
                        play(true)
                    } else {
                        resume(true)
                    }

                    // info(true) opens a buffering stretch once, so consecutive Buffering states
                    // do not repeat it.
                    if (richMediaEvent.lastState != PlaybackState.Buffering) {
                        info(true)
                    }
                }

                is PlaybackState.Playing -> {
                    // Leaving buffering sends only info(false), which closes the stretch opened by
                    // info(true).
                    if (richMediaEvent.lastState == PlaybackState.Buffering) {
                        info(false)
                    } else if (
                        richMediaEvent.lastState == PlaybackState.Idle
                        || richMediaEvent.lastState == null
                    ) {
                        // A start from Idle, or with no prior state, is tracked as play(false).
                        play(false)
                    } else {

                        // resume needs a tracked play and must not be repeated while
                        // wasResumeTracked is true.
                        if (
                            richMediaEvent.wasPlayTracked
                            && !richMediaEvent.wasResumeTracked
                            && (richMediaEvent.lastState == PlaybackState.Buffering || richMediaEvent.lastState == PlaybackState.Pause)
                        ) {
                            resume(false)
                        }
                    }
                }

                else -> Unit
            }
        }

        // Each call sends exactly one event, built by the factory, with the media-specific event
        // inside.
        tracker send eventFactory.eventBuilder {
            richMediaEvents {
                callAppropriateMediaEvent(
                    richMediaEventsBuilder = this,
                    media = richMediaEvent.media,
                    playerId = playerId,
                    mediaLabel = mediaLabel,
                    richMediaEventBuilder = richMediaEventBuilder
                )
            }
        }
    }

    /**
     * A seek is tracked as move with the same theme, mode and level fields. It skips the state
     * checks, theme 1 label and duration, so it sends for any playback state.
     */
    fun trackRichMediaSeek(
        media: Media
    ) {
        val analytics = media.analytics
        val richMedia = analytics?.richMedia
        val mediaLabel = analytics?.getCustomVar(3) ?: ""

        val richMediaEventBuilder: RichMediaEventBuilder.() -> Unit = {
            mediaTheme2 = richMedia?.mediaTheme2
            mediaTheme3 = richMedia?.mediaTheme3
            broadcastMode = richMedia?.broadcastMode
            mediaLevel2 = analytics?.page?.level2?.toInt() ?: 0
            move()
        }

        tracker send eventFactory.eventBuilder {
            richMediaEvents {
                callAppropriateMediaEvent(
                    richMediaEventsBuilder = this,
                    media = media,
                    playerId = getRichMediaTrackingId(
                        media
                    ),
                    mediaLabel = mediaLabel,
                    richMediaEventBuilder = richMediaEventBuilder
                )
            }
        }
    }

    /**
     * isVideo and isLiveStream form four boolean combinations, and each has its own branch, so
     * exactly one event kind is added.
     */
    private fun callAppropriateMediaEvent(
        richMediaEventsBuilder: RichMediaEventsBuilder,
        media: Media,
        playerId: Long,
        mediaLabel: String,
        richMediaEventBuilder: RichMediaEventBuilder.() -> Unit
    ) {
        return richMediaEventsBuilder.run {
            when {
                media.isVideo && media.isLiveStream ->
                    liveVideo(
                        id = playerId,
                        label = mediaLabel,
                        event = richMediaEventBuilder
                    )

                media.isVideo && !media.isLiveStream ->
                    video(
                        id = playerId,
                        label = mediaLabel,
                        event = richMediaEventBuilder
                    )

                !media.isVideo && media.isLiveStream ->
                    liveAudio(
                        id = playerId,
                        label = mediaLabel,
                        event = richMediaEventBuilder
                    )

                !media.isVideo && !media.isLiveStream ->
                    audio(
                        id = playerId,
                        label = mediaLabel,
                        event = richMediaEventBuilder
                    )
            }
        }
    }
}
