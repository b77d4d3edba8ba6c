package de.cyvevia.kmp.mediaplayer.core.viewmodels

import de.cyvevia.kmp.mediaplayer.core.player.PlaybackState

// Idle means loading; playing right after loading counts as a user start.
internal fun trackingEventFor(event: TrackingEvent?, playbackState: PlaybackState): TrackingEvent? =
    when {
        // Checked before Idle, so LOADING then Playing yields USER_START; Playing otherwise yields
        // null.
        event == TrackingEvent.LOADING && playbackState == PlaybackState.Playing ->
            TrackingEvent.USER_START
        playbackState == PlaybackState.Idle -> TrackingEvent.LOADING
        else -> null
    }
