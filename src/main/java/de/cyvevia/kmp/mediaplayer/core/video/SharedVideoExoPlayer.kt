package de.cyvevia.kmp.mediaplayer.core.video

import android.view.SurfaceView
import com.google.android.exoplayer2.ExoPlayer

/**
 * One ExoPlayer shown by several player views (tab and fullscreen): it remembers the surface view
 * it draws into, so a view detaches the player only while the player still draws into that view.
 */
class SharedVideoExoPlayer(private val player: ExoPlayer) : ExoPlayer by player {

    private var surfaceView: SurfaceView? = null

    override fun setVideoSurfaceView(surfaceView: SurfaceView?) {
        this.surfaceView = surfaceView
        player.setVideoSurfaceView(surfaceView)
    }

    fun getVideoSurfaceView(): SurfaceView? = surfaceView

    override fun equals(other: Any?): Boolean =
        other is SharedVideoExoPlayer && other.player == player

    override fun hashCode(): Int = player.hashCode()
}
