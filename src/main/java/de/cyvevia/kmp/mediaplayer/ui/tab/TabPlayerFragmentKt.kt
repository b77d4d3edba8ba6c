/*
 * Maps navigation arguments onto player launch properties and, in a suspending Fragment extension,
 * derives a keep-screen-on boolean from the view model's playback controls and video layer,
 * applying it to the host activity's window. Collection runs until its flows complete or the
 * calling coroutine is cancelled.
 */
package de.cyvevia.kmp.mediaplayer.ui.tab

import android.view.WindowManager

import androidx.fragment.app.Fragment

import de.cyvevia.kmp.mediaplayer.core.launcher.PlayerLaunchProperties
import de.cyvevia.kmp.mediaplayer.core.viewmodels.PlaybackItem
import de.cyvevia.kmp.mediaplayer.core.viewmodels.PlaylistPlayerViewModel
import de.cyvevia.kmp.mediaplayer.ui.navigation.PlayerNavigationArgument

import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filter

/**
 * Arguments are positional, so their order must match the PlayerLaunchProperties constructor; the
 * second is always null.
 */
fun PlayerNavigationArgument.toPlayerLaunchProperties(): PlayerLaunchProperties {
    return PlayerLaunchProperties(
        playlistId,
        null,
        isPrimary,
        mediaId,
        playWhenReady,
        srcPlayer
    )
}

// Keeps the screen on while a video player is present and the offered action is Pause.
suspend fun Fragment.handleKeepingScreenOn(playerViewModel: PlaylistPlayerViewModel) {
    // Actions other than Play, Pause or Replay are dropped, so they leave the flag as it is;
    // combine re-evaluates when either flow emits, and distinctUntilChanged skips repeated window
    // calls for the same value.
    playerViewModel.playbackControls
        .filter { it.playerAction == PlaybackItem.Play || it.playerAction == PlaybackItem.Pause || it.playerAction == PlaybackItem.Replay }
        .combine(playerViewModel.videoLayer) { controls, videoLayer ->
            videoLayer?.nativePlayer?.nativePlayer != null && controls.playerAction == PlaybackItem.Pause
        }
        .distinctUntilChanged()
        .collectLatest { keepOn ->
            if (keepOn) {
                requireActivity().window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
            } else {
                requireActivity().window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
            }
        }
}
