/*
 * Plays radio stations and podcast episodes through the app's player, and checks the podcast tab's
 * error and retry path. The RealTimeAudioTrack shadow and registerRawAudioDecoder, called before
 * each test, are in place before any player starts. awaitMiniPlayer ties three things together:
 * the player that the Koin MediaPlayerController holds for a playlist id, that player's current
 * media and state, and the texts of the tab mini player. A test passes only when all three agree
 * within the raised wait.
 */
package de.cyvevia.app.jump

import android.view.View
import de.cyvevia.app.jump.android.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import de.cyvevia.app.jump.android.features.main.MainActivity
import de.cyvevia.kmp.mediaplayer.core.mediacontroller.MediaPlayerController
import de.cyvevia.kmp.mediaplayer.core.player.PlaybackState
import de.cyvevia.kmp.mediaplayer.RealTimeAudioTrack
import de.cyvevia.kmp.mediaplayer.registerRawAudioDecoder
import de.cyvevia.kmp.mediaplayer.ui.tab.TabPlayerFragment
import org.koin.core.context.GlobalContext
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import de.cyvevia.app.jump.android.MdrApplication
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad

@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyLoad.ON)
@Config(application = MdrApplication::class, qualifiers = "w360dp-h1600dp", shadows = [RealTimeAudioTrack::class])
class RadioAndPodcastsTest : AppHarness() {

    /**
     * The radio playlist id is the four station ids joined by commas in config order; the player
     * for a tapped station carries this whole id, not the station's own.
     */
    private val stations = "livestream-jump-live--100,livestream-jump-inthemix--100,livestream-jump-trend--100,livestream-jump-rock--100"

    @Before
    fun registerDecoder() = registerRawAudioDecoder()

    /** Waits until the app's player for [playlistId] plays [mediaId] and the tab mini player shows [text]. */
    private fun awaitMiniPlayer(activity: MainActivity, playlistId: String, mediaId: String, text: String) {
        val controller = GlobalContext.get().get<MediaPlayerController>()
        // idleUntil gets a limit of 60_000 here; the other waits in these tests pass none.
        idleUntil(60_000) {
            // singleOrNull gives null when no player, or more than one player, has this playlist
            // id, so either case keeps the wait going.
            val player = controller.allPlayers().singleOrNull { it.playlistId == playlistId }
            val mini = mainFragment(activity)!!.childFragmentManager.fragments.filterIsInstance<TabPlayerFragment>().singleOrNull()
            // All three conditions must hold at once: the right media, the Playing state, and the
            // mini player's view showing the text.
            player?.media?.id == mediaId && player.playbackState == PlaybackState.Playing && mini?.view?.let { text in texts(it) } == true
        }
    }

    @Test
    fun radioListsTheConfigStationsAndLinksAndATapPlaysTheStation() {
        val activity = launch()
        bottomNavigation(activity).selectedItemId = 3
        // Waiting for "Studiocams" as well makes sure the links section has rendered before texts
        // are read.
        idleUntil { routes(activity).contains("radio") && "Studiocams" in texts(screen(activity)) }
        val shown = texts(screen(activity))
        assertTrue(shown.containsAll(listOf("Live", "In The Mix", "Trend", "Rock", "Mehr vom Radio", "Moderatoren")))

        tap(screen(activity), "In The Mix")
        awaitMiniPlayer(activity, stations, "livestream-jump-inthemix--100", "Heute (inthemix)")
    }

    @Test
    fun podcastsComeFromTheBackendAndATapOpensTheEpisodes() {
        val activity = launch()
        bottomNavigation(activity).selectedItemId = 1
        idleUntil { "JUMP Talk" in texts(screen(activity)) }
        assertTrue(texts(screen(activity)).containsAll(listOf("JUMP News", "Alle Podcasts")))

        tap(screen(activity), "JUMP News")
        idleUntil { "Folge 2: Festivals" in texts(screen(activity)) }
        assertEquals("podcast/{playlistId}", navController(activity).currentDestination?.route)
        assertTrue("Alle Folgen" in texts(screen(activity)))

        tap(screen(activity), "Folge 2: Festivals")
        awaitMiniPlayer(activity, "podcast-jump-news--100", "audio-jump-news-2--100", "Folge 2: Festivals")
    }

    @Test
    fun aFailedLoadShowsTheErrorViewAndRetryRecovers() {
        val activity = launch()
        // The backend goes down only after launch, so the start succeeds and only the podcast load
        // fails.
        backend.up = false
        bottomNavigation(activity).selectedItemId = 1
        idleUntil { "Die Inhalte konnten nicht geladen werden." in texts(screen(activity)) }

        // The backend is back before the retry tap, so the retry is what fills the list.
        backend.up = true
        tap(screen(activity), "Erneut versuchen")
        idleUntil { "JUMP Talk" in texts(screen(activity)) }
        assertTrue("Erneut versuchen" !in texts(screen(activity)))
    }
}
