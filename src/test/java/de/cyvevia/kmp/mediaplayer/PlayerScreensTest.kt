package de.cyvevia.kmp.mediaplayer

import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import de.cyvevia.kmp.mediaplayer.MediaTestEnvironment.Companion.RADIO
import de.cyvevia.kmp.mediaplayer.core.launcher.MediaPlayerLauncher
import de.cyvevia.kmp.mediaplayer.core.launcher.PlayerLaunchProperties
import de.cyvevia.kmp.mediaplayer.core.mediacontroller.PlayerType
import de.cyvevia.kmp.mediaplayer.core.models.MediaType
import de.cyvevia.kmp.mediaplayer.ui.FragmentPlayerLauncher
import de.cyvevia.kmp.mediaplayer.ui.R
import de.cyvevia.kmp.mediaplayer.ui.fullscreen.FullscreenPlayerFragment
import de.cyvevia.kmp.mediaplayer.ui.fullscreen.songList.SongsListFragment
import de.cyvevia.kmp.mediaplayer.ui.tab.TabPlayerFragment
import org.junit.After
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import stubserver.StubBackend

@RunWith(RobolectricTestRunner::class)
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

    @Test
    fun theMiniPlayerOpensTheFullscreenPlayerAndItsSongList() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).also {
            it.get().setTheme(com.google.android.material.R.style.Theme_MaterialComponents_Light_NoActionBar)
        }.setup().get()
        val container = FrameLayout(activity).apply { id = View.generateViewId() }
        activity.setContentView(container)
        val launcher = env.koin.get<MediaPlayerLauncher>()
        FragmentPlayerLauncher(launcher).register(activity.supportFragmentManager, container.id, PlayerType.Tab)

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
}
