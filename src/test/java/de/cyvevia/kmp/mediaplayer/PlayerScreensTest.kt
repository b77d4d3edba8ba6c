package de.cyvevia.kmp.mediaplayer

import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.mediarouter.app.MediaRouteButton
import androidx.recyclerview.widget.RecyclerView
import de.cyvevia.kmp.mediaplayer.MediaTestEnvironment.Companion.RADIO
import de.cyvevia.kmp.mediaplayer.MediaTestEnvironment.Companion.VIDEO
import de.cyvevia.kmp.mediaplayer.core.launcher.MediaPlayerLauncher
import de.cyvevia.kmp.mediaplayer.core.launcher.PlayerLaunchProperties
import de.cyvevia.kmp.mediaplayer.core.mediacontroller.MediaPlayerParameter
import de.cyvevia.kmp.mediaplayer.core.mediacontroller.PlayerType
import de.cyvevia.kmp.mediaplayer.core.models.MediaType
import de.cyvevia.kmp.mediaplayer.core.player.PlaybackState
import de.cyvevia.kmp.mediaplayer.core.viewmodels.MediaItem
import de.cyvevia.kmp.mediaplayer.ui.common.PlayerControlsAdapter
import de.cyvevia.kmp.mediaplayer.ui.fullscreen.MdrPlayerView
import de.cyvevia.kmp.mediaplayer.ui.FragmentPlayerLauncher
import de.cyvevia.kmp.mediaplayer.ui.R
import de.cyvevia.kmp.mediaplayer.ui.fullscreen.FullscreenPlayerFragment
import de.cyvevia.kmp.mediaplayer.ui.fullscreen.songList.SongsListFragment
import de.cyvevia.kmp.mediaplayer.ui.tab.TabPlayerFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import stubserver.StubBackend

@RunWith(RobolectricTestRunner::class)
@Config(shadows = [RealTimeAudioTrack::class])
class PlayerScreensTest {
    private val backend = StubBackend()
    private val env = MediaTestEnvironment(backend).also { GlobalContext.startKoin(it.koinApplication) }

    @After
    fun tearDown() {
        stopKoin()
        backend.close()
    }

    private fun View.texts(): List<String> = when (this) {
        is TextView -> listOf(text.toString())
        is android.view.ViewGroup -> (0 until childCount).flatMap { getChildAt(it).texts() }
        else -> emptyList()
    }

    /** The dialog's lists get no layout pass under Robolectric: each row is bound as the list would bind it. */
    @Suppress("UNCHECKED_CAST")
    private fun RecyclerView.rows(): List<View> {
        val adapter = adapter as RecyclerView.Adapter<RecyclerView.ViewHolder>
        return (0 until adapter.itemCount).map { position ->
            adapter.createViewHolder(this, adapter.getItemViewType(position)).also { adapter.bindViewHolder(it, position) }.itemView
        }
    }

    private fun startHost(): Pair<FragmentActivity, MediaPlayerLauncher> {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).also {
            it.get().setTheme(com.google.android.material.R.style.Theme_MaterialComponents_Light_NoActionBar)
        }.setup().get()
        val container = FrameLayout(activity).apply { id = View.generateViewId() }
        activity.setContentView(container)
        val launcher = env.koin.get<MediaPlayerLauncher>()
        FragmentPlayerLauncher(launcher).register(activity.supportFragmentManager, container.id, PlayerType.Tab)
        return activity to launcher
    }

    @Test
    fun theMiniPlayerOpensTheFullscreenPlayerAndItsSongList() {
        val (activity, launcher) = startHost()

        launcher.startPlayer(PlayerLaunchProperties(RADIO, MediaType.AUDIO, isPrimary = true, mediaId = "livestream-jump-trend--100", autoPlay = true))
        val fragments = activity.supportFragmentManager
        awaitUntil { fragments.fragments.filterIsInstance<TabPlayerFragment>().singleOrNull()?.view?.texts()?.contains("Heute (trend)") == true }

        // a tap on the mini player opens the fullscreen player on the same player
        fragments.fragments.filterIsInstance<TabPlayerFragment>().single().requireView().performClick()
        awaitUntil { FullscreenPlayerFragment.playerProperties(fragments)?.playlistId == RADIO }
        assertNull(fragments.fragments.filterIsInstance<TabPlayerFragment>().singleOrNull())
        val fullscreen = fragments.fragments.filterIsInstance<FullscreenPlayerFragment>().single()
        awaitUntil { fullscreen.view?.texts()?.containsAll(listOf("Heute (trend)", "Band 2")) == true }

        // the song list control opens the song list: former, current and coming songs
        val secondary = fullscreen.requireView().findViewById<RecyclerView>(R.id.topControlsRight)
        awaitUntil { secondary.adapter?.itemCount == 3 }
        secondary.rows()[1].performClick()
        awaitUntil {
            fullscreen.childFragmentManager.fragments.filterIsInstance<SongsListFragment>().singleOrNull()?.view
                ?.findViewById<RecyclerView>(R.id.playlist)?.rows()?.flatMap { it.texts() }
                ?.containsAll(listOf("Morgen (trend)", "Heute (trend)", "Gestern (trend)")) == true
        }
    }

    @Test
    fun aVideoPlaysInTheFullscreenVideoLayoutWithMuteAndTheCastButton() {
        val (activity, launcher) = startHost()
        launcher.startPlayer(PlayerLaunchProperties(VIDEO, MediaType.VIDEO, isPrimary = true, autoPlay = true))
        val fragments = activity.supportFragmentManager
        awaitUntil { fragments.fragments.filterIsInstance<FullscreenPlayerFragment>().singleOrNull()?.view?.texts()?.contains("Clip: Backstage") == true }
        val fullscreen = fragments.fragments.filterIsInstance<FullscreenPlayerFragment>().single()
        val player = env.controller.mediaPlayerFor(MediaPlayerParameter(VIDEO))
        awaitUntil { player.playbackState == PlaybackState.Playing }
        val playerView = fullscreen.requireView().findViewById<MdrPlayerView>(R.id.playerView)
        awaitUntil { playerView.player?.isPlaying == true }

        // the Cast button looks for Cast devices
        val streaming = fullscreen.requireView().findViewById<RecyclerView>(R.id.bottomControls)
        awaitUntil { streaming.adapter?.itemCount == 1 }
        val castButton = streaming.rows().single() as MediaRouteButton
        assertFalse(castButton.routeSelector.isEmpty)

        // the volume control mutes the video
        val secondary = fullscreen.requireView().findViewById<RecyclerView>(R.id.topControlsRight)
        awaitUntil { (secondary.adapter as PlayerControlsAdapter).currentList.any { it is MediaItem.Volume } }
        val volume = (secondary.adapter as PlayerControlsAdapter).currentList.indexOfFirst { it is MediaItem.Volume }
        secondary.rows()[volume].performClick()
        awaitUntil { player.isMuted.value }
        assertEquals(0f, playerView.player!!.volume)
    }
}
