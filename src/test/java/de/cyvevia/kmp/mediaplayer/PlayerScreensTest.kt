/*
 * Drives the player screens through their views: the mini player, the fullscreen player with its
 * song list, station selector, playlist, speed, info and replay controls, and the video layout
 * with cast, mute and captions. Each test starts a host activity whose container the fragment
 * launcher manages, starts a player through the MediaPlayerLauncher from Koin, and then finds
 * fragments and views, clicks them and waits with awaitUntil. Koin is also started in the global
 * context for each test and stopped in tearDown along with the backend.
 */
package de.cyvevia.kmp.mediaplayer

import android.view.View
import android.widget.FrameLayout
import android.widget.ProgressBar
import android.widget.Spinner
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.google.android.exoplayer2.C
import androidx.mediarouter.app.MediaRouteButton
import androidx.recyclerview.widget.RecyclerView
import de.cyvevia.kmp.mediaplayer.MediaTestEnvironment.Companion.PODCAST
import de.cyvevia.kmp.mediaplayer.MediaTestEnvironment.Companion.RADIO
import de.cyvevia.kmp.mediaplayer.MediaTestEnvironment.Companion.VIDEO
import de.cyvevia.kmp.mediaplayer.core.launcher.MediaPlayerLauncher
import de.cyvevia.kmp.mediaplayer.core.launcher.PlayerLaunchProperties
import de.cyvevia.kmp.mediaplayer.core.mediacontroller.MediaPlayerParameter
import de.cyvevia.kmp.mediaplayer.core.mediacontroller.PlayerType
import de.cyvevia.kmp.mediaplayer.core.models.MediaType
import de.cyvevia.kmp.mediaplayer.core.player.PlaybackSpeed
import de.cyvevia.kmp.mediaplayer.core.player.PlaybackState
import de.cyvevia.kmp.mediaplayer.core.viewmodels.PlaybackItem
import de.cyvevia.kmp.mediaplayer.ui.common.PlaybackControlsAdapter
import de.cyvevia.kmp.mediaplayer.core.viewmodels.MediaItem
import de.cyvevia.kmp.mediaplayer.ui.common.PlayerControlsAdapter
import de.cyvevia.kmp.mediaplayer.ui.fullscreen.MdrPlayerView
import de.cyvevia.kmp.mediaplayer.ui.FragmentPlayerLauncher
import de.cyvevia.kmp.mediaplayer.ui.R
import de.cyvevia.kmp.mediaplayer.ui.fullscreen.FullscreenPlayerFragment
import de.cyvevia.kmp.mediaplayer.ui.fullscreen.info.MediaInfoFragment
import de.cyvevia.kmp.mediaplayer.ui.fullscreen.playlist.PlaylistFragment
import de.cyvevia.kmp.mediaplayer.ui.fullscreen.radioSelector.RadioSelectorFragment
import de.cyvevia.kmp.mediaplayer.ui.fullscreen.songList.SongsListFragment
import de.cyvevia.kmp.mediaplayer.ui.tab.TabPlayerFragment
import kotlin.time.Duration.Companion.seconds
import de.cyvevia.kmp.remoteconfig.RemoteConfig
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import stubserver.StubBackend

@RunWith(RobolectricTestRunner::class)
@Config(shadows = [RealTimeAudioTrack::class])
class PlayerScreensTest {
    private val backend = StubBackend()
    /**
     * Started in the global context for code that resolves dependencies there; stopKoin in
     * tearDown clears it, so the next test can start its own.
     */
    private val env = MediaTestEnvironment(backend).also { GlobalContext.startKoin(it.koinApplication) }

    @After
    fun tearDown() {
        stopKoin()
        backend.close()
    }

    /**
     * Collects the text of every TextView in the tree, depth first in child order; other views add
     * nothing.
     */
    private fun View.texts(): List<String> = when (this) {
        is TextView -> listOf(text.toString())
        is android.view.ViewGroup -> (0 until childCount).flatMap { getChildAt(it).texts() }
        else -> emptyList()
    }

    /** The dialog's lists get no layout pass under Robolectric: each row is bound as the list would bind it. */
    @Suppress("UNCHECKED_CAST")
    private fun RecyclerView.rows(): List<View> {
        // The cast to the wildcard holder type lets rows be created and bound through the adapter
        // directly.
        val adapter = adapter as RecyclerView.Adapter<RecyclerView.ViewHolder>
        // Each call makes new views, so clicks act on fresh rows bound to the adapter's current
        // data; the list's own children are left untouched.
        return (0 until adapter.itemCount).map { position ->
            adapter.createViewHolder(this, adapter.getItemViewType(position)).also { adapter.bindViewHolder(it, position) }.itemView
        }
    }

    private fun startHost(): Pair<FragmentActivity, MediaPlayerLauncher> {
        // The theme is set before setup, so the activity's views are inflated with it.
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).also {
            it.get().setTheme(com.google.android.material.R.style.Theme_MaterialComponents_Light_NoActionBar)
        }.setup().get()
        val container = FrameLayout(activity).apply { id = View.generateViewId() }
        activity.setContentView(container)
        val launcher = env.koin.get<MediaPlayerLauncher>()
        // Registers the launcher against this activity's fragment manager and container, with the
        // tab player as the player type; startPlayer and startFullScreenPlayer then add their
        // fragments here.
        FragmentPlayerLauncher(launcher).register(activity.supportFragmentManager, container.id, PlayerType.Tab)
        return activity to launcher
    }

    @Test
    fun theMiniPlayerOpensTheFullscreenPlayerItsSongListAndStationSelector() {
        val (activity, launcher) = startHost()
        // the app's config names the stations
        runBlocking { env.koin.get<RemoteConfig>().fetchAndActivateConfig() }

        launcher.startPlayer(PlayerLaunchProperties(RADIO, MediaType.AUDIO, isPrimary = true, mediaId = "livestream-jump-trend--100", autoPlay = true))
        val fragments = activity.supportFragmentManager
        // The mini player is ready once its view shows the current song of the trend station.
        awaitUntil { fragments.fragments.filterIsInstance<TabPlayerFragment>().singleOrNull()?.view?.texts()?.contains("Heute (trend)") == true }

        // a tap on the mini player opens the fullscreen player on the same player
        fragments.fragments.filterIsInstance<TabPlayerFragment>().single().requireView().performClick()
        awaitUntil { FullscreenPlayerFragment.playerProperties(fragments)?.playlistId == RADIO }
        // The mini player is removed while the fullscreen player is shown.
        assertNull(fragments.fragments.filterIsInstance<TabPlayerFragment>().singleOrNull())
        val fullscreen = fragments.fragments.filterIsInstance<FullscreenPlayerFragment>().single()
        awaitUntil { fullscreen.view?.texts()?.containsAll(listOf("Heute (trend)", "Band 2")) == true }

        // the song list control opens the song list: former, current and coming songs
        val secondary = fullscreen.requireView().findViewById<RecyclerView>(R.id.topControlsRight)
        // There are three secondary controls, and the song list control is the second row.
        awaitUntil { secondary.adapter?.itemCount == 3 }
        secondary.rows()[1].performClick()
        awaitUntil {
            fullscreen.childFragmentManager.fragments.filterIsInstance<SongsListFragment>().singleOrNull()?.view
                ?.findViewById<RecyclerView>(R.id.playlist)?.rows()?.flatMap { it.texts() }
                ?.containsAll(listOf("Morgen (trend)", "Heute (trend)", "Gestern (trend)")) == true
        }

        // the station selector switches the shared player to the tapped station
        fullscreen.requireView().findViewById<View>(R.id.radioStationSelector).performClick()
        awaitUntil { fullscreen.childFragmentManager.fragments.any { it is RadioSelectorFragment && it.view != null } }
        val stations = fullscreen.childFragmentManager.fragments.filterIsInstance<RadioSelectorFragment>().single().requireView()
            .findViewById<RecyclerView>(R.id.playlist)
        // There are five rows, and the fifth is the one that switches to the rock station, as the
        // wait below checks.
        awaitUntil { stations.adapter?.itemCount == 5 }
        stations.rows()[4].performClick()
        // Asking for the RADIO playlist returns the player the screens share, so its state
        // reflects the tap.
        val player = env.controller.mediaPlayerFor(MediaPlayerParameter(RADIO))
        awaitUntil { player.media?.id == "livestream-jump-rock--100" && player.playbackState == PlaybackState.Playing }

        // back minimizes: the mini player shows the station again, which plays on
        fullscreen.requireDialog().onBackPressed()
        awaitUntil { fragments.fragments.filterIsInstance<TabPlayerFragment>().singleOrNull()?.view?.texts()?.contains("Heute (rock)") == true }
        assertTrue(fragments.fragments.none { it is FullscreenPlayerFragment })
        assertEquals(PlaybackState.Playing, player.playbackState)
    }

    @Test
    fun theMiniPlayerPausesAndPlaysShowsProgressAndCloses() {
        val (activity, launcher) = startHost()
        launcher.startPlayer(PlayerLaunchProperties(PODCAST, MediaType.AUDIO, mediaId = "audio-jump-news-2--100", autoPlay = true))
        val fragments = activity.supportFragmentManager
        awaitUntil { fragments.fragments.filterIsInstance<TabPlayerFragment>().singleOrNull()?.view?.texts()?.contains("Folge 2: Festivals") == true }
        val view = fragments.fragments.filterIsInstance<TabPlayerFragment>().single().requireView()
        val player = env.controller.mediaPlayerFor(MediaPlayerParameter(PODCAST))
        val progress = view.findViewById<ProgressBar>(R.id.progressBarTop)
        // The top progress bar is visible and past zero only once playback has advanced.
        awaitUntil { player.playbackState == PlaybackState.Playing && progress.visibility == View.VISIBLE && progress.progress > 0 }

        val toggle = view.findViewById<View>(R.id.toggle)
        toggle.performClick()
        // The toggle's content description changes to the play label once paused, so the wait also
        // checks the button itself.
        awaitUntil { player.playbackState == PlaybackState.Pause && toggle.contentDescription == activity.getString(R.string.mpm_cd_player_play) }
        toggle.performClick()
        awaitUntil { player.playbackState == PlaybackState.Playing }

        // close removes the mini player and releases its player
        view.findViewById<View>(R.id.close).performClick()
        awaitUntil { fragments.fragments.none { it is TabPlayerFragment } }
        assertEquals(PlaybackState.Idle, player.playbackState)
        assertTrue(env.controller.allPlayers().isEmpty())
    }

    @Test
    fun theFullscreenPodcastPlayerPlaysAPickedEpisodeAtTheChosenSpeedShowsItsInfoAndReplaysIt() {
        val (activity, launcher) = startHost()
        // Opens the fullscreen player directly, without a mini player first.
        launcher.startFullScreenPlayer(PlayerLaunchProperties(PODCAST, MediaType.AUDIO, mediaId = "audio-jump-news-3--100", autoPlay = true))
        val fragments = activity.supportFragmentManager
        awaitUntil { fragments.fragments.filterIsInstance<FullscreenPlayerFragment>().singleOrNull()?.view?.texts()?.contains("Folge 3: Neue Musik") == true }
        val fullscreen = fragments.fragments.filterIsInstance<FullscreenPlayerFragment>().single()
        val player = env.controller.mediaPlayerFor(MediaPlayerParameter(PODCAST))
        val secondary = fullscreen.requireView().findViewById<RecyclerView>(R.id.topControlsRight)
        // Finds a control's row by the item's place in the adapter's current list, so the lookup
        // follows whatever order the list has.
        fun control(item: MediaItem) = secondary.rows()[(secondary.adapter as PlayerControlsAdapter).currentList.indexOf(item)]
        // Finds a view by id in the first child fragment of the given type, or gives null while
        // that screen isn't shown.
        fun <T : View> screen(type: Class<*>, id: Int): T? =
            fullscreen.childFragmentManager.fragments.firstOrNull { type.isInstance(it) }?.view?.findViewById(id)
        // The controls list fills in after the media loads; the playlist item marks it as ready.
        awaitUntil { (secondary.adapter as PlayerControlsAdapter).currentList.contains(MediaItem.Playlist) }

        // the playlist lists the episodes; a tap plays that one
        control(MediaItem.Playlist).performClick()
        awaitUntil { screen<RecyclerView>(PlaylistFragment::class.java, R.id.playlist)?.adapter?.itemCount == 3 }
        // The row is picked by its title, not by its position.
        screen<RecyclerView>(PlaylistFragment::class.java, R.id.playlist)!!.rows().single { "Folge 1: Der Anfang" in it.texts() }.performClick()
        awaitUntil { player.media?.id == "audio-jump-news-1--100" && player.playbackState == PlaybackState.Playing }

        // the speed control sets the player's speed
        val speed = control(MediaItem.SelectedPlaybackSpeed(PlaybackSpeed.Normal)) as Spinner
        // Selecting index 3 of the speed spinner is expected to give speed 2, which the wait below
        // checks on the ExoPlayer itself.
        speed.onItemSelectedListener!!.onItemSelected(speed, null, 3, 3)
        // The underlying ExoPlayer, read once; its playback parameters show the applied speed.
        val exoPlayer = runBlocking { player.nativePlayer.first()!!.nativePlayer }
        awaitUntil { exoPlayer.playbackParameters.speed == 2f }

        // the info screen shows the episode's text
        control(MediaItem.Info).performClick()
        awaitUntil {
            screen<RecyclerView>(MediaInfoFragment::class.java, R.id.playlist)?.rows()?.flatMap { it.texts() }
                ?.contains("Beschreibung von Folge 1: Der Anfang") == true
        }

        // at the end of the last episode the replay control plays it again
        runBlocking { player.seekTo(0.95) }
        // At 0.95 of the episode little time is left, so the player soon reaches Ended; the wait
        // then looks for the replay control among the center controls.
        val controls = fullscreen.requireView().findViewById<RecyclerView>(R.id.centerControls)
        awaitUntil { player.playbackState == PlaybackState.Ended && (controls.adapter as PlaybackControlsAdapter).currentList.contains(PlaybackItem.Replay) }
        controls.rows()[(controls.adapter as PlaybackControlsAdapter).currentList.indexOf(PlaybackItem.Replay)].performClick()
        awaitUntil { player.playbackState == PlaybackState.Playing }
        // A position under 10 seconds shows that replay started from the beginning, not from the
        // end.
        assertTrue(runBlocking { player.playerProgress.first() }.position < 10.seconds)
    }

    @Test
    fun aVideoPlaysInTheFullscreenVideoLayoutWithMuteAndTheCastButton() {
        val (activity, launcher) = startHost()
        // A video with isPrimary opens in the fullscreen layout, as the wait on
        // FullscreenPlayerFragment shows.
        launcher.startPlayer(PlayerLaunchProperties(VIDEO, MediaType.VIDEO, isPrimary = true, autoPlay = true))
        val fragments = activity.supportFragmentManager
        awaitUntil { fragments.fragments.filterIsInstance<FullscreenPlayerFragment>().singleOrNull()?.view?.texts()?.contains("Clip: Backstage") == true }
        val fullscreen = fragments.fragments.filterIsInstance<FullscreenPlayerFragment>().single()
        val player = env.controller.mediaPlayerFor(MediaPlayerParameter(VIDEO))
        awaitUntil { player.playbackState == PlaybackState.Playing }
        val playerView = fullscreen.requireView().findViewById<MdrPlayerView>(R.id.videoStub)
        // Beyond the player's state, the view's own player must be playing, so the video is
        // attached to the view.
        awaitUntil { playerView.player?.isPlaying == true }

        // the Cast button looks for Cast devices
        val streaming = fullscreen.requireView().findViewById<RecyclerView>(R.id.bottomControls)
        awaitUntil { streaming.adapter?.itemCount == 1 }
        val castButton = streaming.rows().single() as MediaRouteButton
        // A non-empty route selector means the button has route categories to look for.
        assertFalse(castButton.routeSelector.isEmpty)

        // the volume control mutes the video
        val secondary = fullscreen.requireView().findViewById<RecyclerView>(R.id.topControlsRight)
        awaitUntil { (secondary.adapter as PlayerControlsAdapter).currentList.any { it is MediaItem.Volume } }
        val volume = (secondary.adapter as PlayerControlsAdapter).currentList.indexOfFirst { it is MediaItem.Volume }
        secondary.rows()[volume].performClick()
        awaitUntil { player.isMuted.value }
        // The mute reaches the ExoPlayer attached to the view, whose volume is 0.
        assertEquals(0f, playerView.player!!.volume)

        // the clip's caption track comes with its media item; the caption control turns it on
        val exoPlayer = playerView.player!!
        // Exactly one subtitle configuration is on the current media item, so the caption file
        // arrives with the item.
        assertEquals(1, exoPlayer.currentMediaItem!!.localConfiguration!!.subtitleConfigurations.size)
        // Data class equality lets the control be found by value: it is off before the click and
        // on after, hence the copy with isEnabled = true below.
        val captions = MediaItem.CloseCaption(isAvailable = true, isEnabled = false)
        awaitUntil { captions in (secondary.adapter as PlayerControlsAdapter).currentList }
        secondary.rows()[(secondary.adapter as PlayerControlsAdapter).currentList.indexOf(captions)].performClick()
        val subtitles = playerView.findViewById<View>(R.id.subtitleView)
        // Captions count as on only when a text track is selected, cues exist and the subtitle
        // view is shown.
        awaitUntil { exoPlayer.currentTracks.isTypeSelected(C.TRACK_TYPE_TEXT) && exoPlayer.currentCues.cues.isNotEmpty() && subtitles.isShown }
        // The caption file was fetched from the backend's subtitles path.
        assertTrue(backend.requests.any { it.path == "media/subtitles/video-jump-clip--100.vtt" })
        // off again: the text track and its cues go
        secondary.rows()[(secondary.adapter as PlayerControlsAdapter).currentList.indexOf(captions.copy(isEnabled = true))].performClick()
        awaitUntil { !exoPlayer.currentTracks.isTypeSelected(C.TRACK_TYPE_TEXT) && exoPlayer.currentCues.cues.isEmpty() }
        // an on-demand clip has no live state
        assertNull(runBlocking { player.playerProgress.first() }.liveState)
    }
}
