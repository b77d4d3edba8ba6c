/*
 * Releases the native players behind video media whenever the app process stops, except the
 * players that belong to the playlist named in pipPlayerPlaylistId.
 */
package de.cyvevia.kmp.mediaplayer.core.video

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ProcessLifecycleOwner
import de.cyvevia.kmp.mediaplayer.core.mediacontroller.MediaPlayerController
import de.cyvevia.kmp.mediaplayer.core.mediacontroller.PooledMediaPlayerController

class MediaPlayerLifecycleObserver(
    private val controller: MediaPlayerController
) {

    /**
     * Set this to the playlist whose video must survive a process stop; players with any other
     * playlistId are released.
     */
    var pipPlayerPlaylistId = ""

    /**
     * Registration happens once, on construction, and the shown code never removes the observer.
     */
    init {
        start()
    }

    private fun start() {
        ProcessLifecycleOwner.get().lifecycle.addObserver(object : DefaultLifecycleObserver {

            override fun onStop(owner: LifecycleOwner) {

                val players = controller.allPlayers()

                // A player with no media, or with non-video media, is kept, because isVideo must
                // be exactly true.
                val playersToBeStopped = players.filter {
                    it.media?.isVideo == true && it.playlistId != pipPlayerPlaylistId
                }

                playersToBeStopped.forEach {
                    (controller as PooledMediaPlayerController).releaseNativePlayer(it)
                }
            }
        })
    }
}
