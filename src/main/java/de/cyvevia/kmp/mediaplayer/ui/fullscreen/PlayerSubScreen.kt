/*
 * Base for sheets opened over the fullscreen player for one playlist. show stores the playlist id
 * as a string argument, and playerParameter rebuilds the player parameter from it on each access.
 * collect runs a block on the view lifecycle only while STARTED, restarting it on each return.
 */
package de.cyvevia.kmp.mediaplayer.ui.fullscreen

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import de.cyvevia.kmp.mediaplayer.core.mediacontroller.MediaPlayerParameter
import de.cyvevia.kmp.mediaplayer.ui.navigation.NavArgumentsPlayer
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * A sheet over the fullscreen player for one playlist's player (playlist, info, station selector,
 * song list).
 */
abstract class PlayerSubScreen : FullscreenBottomSheetDialogFragment() {

    /**
     * Throws if the argument is missing, so subclasses must be shown through show.
     */
    protected val playerParameter: MediaPlayerParameter
        get() = MediaPlayerParameter(requireArguments().getString(NavArgumentsPlayer.playlistProps)!!)

    protected fun collect(block: suspend CoroutineScope.() -> Unit) {
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED, block)
        }
    }

    companion object {
        internal fun <T : PlayerSubScreen> show(fragmentManager: FragmentManager, screen: T, playlistId: String, tag: String) {
            // A request is ignored while a fragment with the same tag is present, so a repeated
            // request does not stack a second sheet of the same screen.
            if (fragmentManager.findFragmentByTag(tag) != null) return
            screen.arguments = Bundle().apply { putString(NavArgumentsPlayer.playlistProps, playlistId) }
            screen.show(fragmentManager, tag)
        }
    }
}
