/*
 * Drives the media player controller end to end against the StubBackend. It covers station
 * switching, podcast seeking and skipping, the now-playing list, live song polling,
 * network-dependent stream quality, restoring the last audio after a restart, and sharing. Each
 * test gets its own backend and environment from the constructor fields, closes the backend
 * afterwards and polls with awaitUntil, because the players work on their own threads and on the
 * main looper. The audio paths the backend records show which streams were fetched.
 */
package de.cyvevia.kmp.mediaplayer

import android.content.Context
import android.net.ConnectivityManager
import android.content.Intent
import android.net.NetworkCapabilities
import de.cyvevia.kmp.mediaplayer.MediaTestEnvironment.Companion.PODCAST
import de.cyvevia.kmp.mediaplayer.MediaTestEnvironment.Companion.RADIO
import de.cyvevia.kmp.mediaplayer.core.mediacontroller.MediaPlayerParameter
import de.cyvevia.kmp.mediaplayer.core.mediacontroller.PlayerType
import de.cyvevia.kmp.mediaplayer.core.viewmodels.Command
import de.cyvevia.kmp.mediaplayer.core.viewmodels.PlaylistPlayerViewModel
import org.koin.core.parameter.parametersOf
import de.cyvevia.kmp.mediaplayer.core.models.Media
import de.cyvevia.kmp.mediaplayer.core.models.songs.SongStatus
import de.cyvevia.kmp.mediaplayer.core.player.PlaybackState
import de.cyvevia.kmp.mediaplayer.core.repositories.LastActiveAudioRepository
import de.cyvevia.kmp.mediaplayer.core.repositories.SelectedQuality
import de.cyvevia.kmp.mediaplayer.core.usecases.MediaQualitySettingUseCase
import de.cyvevia.kmp.network.connectivity.NetworkTransportType
import kotlin.time.Duration.Companion.seconds
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities
import stubserver.StubBackend

@RunWith(RobolectricTestRunner::class)
@Config(shadows = [RealTimeAudioTrack::class])
class MediaPlayerTest {
    /**
     * JUnit constructs the class anew for each test method, so the recorded requests start empty
     * in every test.
     */
    private val backend = StubBackend()
    private val env = MediaTestEnvironment(backend)

    @After
    fun tearDown() = backend.close()

    /**
     * Gives the paths of recorded requests under media/audio/, in request order; tests count or
     * compare them to see which streams were loaded.
     */
    private fun audioRequests() = backend.requests.map { it.path }.filter { it.startsWith("media/audio/") }

    @Test
    fun playsAStationThenSwitchesStation() {
        val controller = env.controller
        val player = controller.mediaPlayerFor(MediaPlayerParameter(RADIO, "livestream-jump-trend--100", playWhenReady = true))
        awaitUntil { player.playbackState == PlaybackState.Playing }
        assertEquals("livestream-jump-trend--100", player.media?.id)

        player.switchToMedia("livestream-jump-rock--100", autoPlay = true)
        awaitUntil { player.media?.id == "livestream-jump-rock--100" && player.playbackState == PlaybackState.Playing }
        assertTrue(audioRequests().any { it.startsWith("media/audio/rock-") })
        // the same playlist gives the same player, as the tab and the fullscreen player share it
        assertTrue(player === controller.mediaPlayerFor(MediaPlayerParameter(RADIO)))
    }

    @Test
    fun playsAPodcastEpisodeWithSeekAndSkip() = runBlocking {
        val player = env.controller.mediaPlayerFor(MediaPlayerParameter(PODCAST, "audio-jump-news-2--100", playWhenReady = true))
        awaitUntil { player.playbackState == PlaybackState.Playing }

        // The argument is a fraction of the episode; 0.5 puts the position at or past 15 seconds,
        // which the wait below checks.
        player.seekTo(0.5)
        awaitUntil { player.playerProgress.firstValue().position >= 15.seconds }
        // A negative amount moves back; from a position just past 15 seconds, 10 seconds back ends
        // below 15.
        player.advanceBy((-10).seconds)
        awaitUntil { player.playerProgress.firstValue().position < 15.seconds }

        // From news-2, next goes to news-1, and two steps back from there reach news-3, so the
        // playlist runs in the order news-3, news-2, news-1.
        player.skipToNext()
        awaitUntil { player.media?.id == "audio-jump-news-1--100" && player.playbackState == PlaybackState.Playing }
        player.skipToPrevious()
        player.skipToPrevious()
        awaitUntil { player.media?.id == "audio-jump-news-3--100" }
        player.pause()
        awaitUntil { player.playbackState == PlaybackState.Pause }
    }

    @Test
    fun marksWhatIsPlayingNow() = runBlocking {
        val controller = env.controller
        assertEquals(0, controller.nowPlayingInfo.first().size)
        val player = controller.mediaPlayerFor(MediaPlayerParameter(RADIO, "livestream-jump-live--100", playWhenReady = true))
        // firstValue takes a fresh snapshot of the flow on each poll, so the wait re-reads the
        // list every round until the live station shows as Playing.
        awaitUntil { controller.nowPlayingInfo.firstValue().any { it.media.id == "livestream-jump-live--100" && it.state == PlaybackState.Playing } }

        player.pause()
        awaitUntil { controller.nowPlayingInfo.firstValue().none { it.state == PlaybackState.Playing } }
    }

    @Test
    fun pollsTheSongListOfTheLiveStation() {
        val player = env.controller.mediaPlayerFor(MediaPlayerParameter(RADIO, "livestream-jump-trend--100", playWhenReady = true))
        awaitUntil { (player.media as? Media.LivestreamAudio)?.songsList?.isNotEmpty() == true }
        val station = player.media as Media.LivestreamAudio
        assertEquals(listOf(SongStatus.FORMER, SongStatus.CURRENT, SongStatus.FUTURE), station.songsList.map { it.status })
        assertEquals("Heute (trend)", station.currentSong?.title)
        assertTrue(backend.requests.any { it.path == "songs/trend" })
    }

    @Test
    fun streamQualityFollowsTheSettingForTheNetworkType() {
        // Counts fetches of one file, the episode's stream in the named quality, so low and high
        // fetches can be told apart.
        fun requests(quality: String) = audioRequests().count { it == "media/audio/audio-jump-news-3--100-$quality.wav" }
        val player = env.controller.mediaPlayerFor(MediaPlayerParameter(PODCAST, "audio-jump-news-3--100", playWhenReady = true))
        // Robolectric's default network is cellular, where the default is low quality.
        awaitUntil { player.playbackState == PlaybackState.Playing }
        assertTrue(requests("low") > 0 && requests("high") == 0)

        // Setting cellular quality to high while on cellular makes the player fetch the high file,
        // which the wait below looks for.
        env.koin.get<MediaQualitySettingUseCase>().setQualityAudio(SelectedQuality.HIGH, NetworkTransportType.CELLULAR)
        awaitUntil { requests("high") > 0 }

        // On Wi-Fi the Wi-Fi setting applies.
        env.koin.get<MediaQualitySettingUseCase>().setQualityAudio(SelectedQuality.LOW, NetworkTransportType.WIFI)
        // Taken after the Wi-Fi setting is stored, so only fetches caused by the network change
        // below count.
        val lowBefore = requests("low")
        val connectivityManager = env.app.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val wifi = ShadowNetworkCapabilities.newInstance().also { shadowOf(it).addTransportType(NetworkCapabilities.TRANSPORT_WIFI) }
        // Each registered callback is told that the active network now has Wi-Fi transport; a new
        // low fetch afterwards shows the Wi-Fi setting took effect.
        shadowOf(connectivityManager).networkCallbacks.forEach { it.onCapabilitiesChanged(connectivityManager.activeNetwork!!, wifi) }
        awaitUntil { requests("low") > lowBefore }
    }

    @Test
    fun restoresTheLastActiveAudioAsAPreview() = runBlocking {
        val player = env.controller.mediaPlayerFor(MediaPlayerParameter(PODCAST, "audio-jump-news-2--100", playWhenReady = true))
        awaitUntil { player.playbackState == PlaybackState.Playing }
        player.seekTo(0.5)
        awaitUntil { player.playerProgress.firstValue().position >= 15.seconds }
        player.pause()
        awaitUntil { player.playbackState == PlaybackState.Pause }
        env.controller.unregister(PODCAST)

        // the next start offers the last audio once, and its player opens paused at the position
        env.restart()
        val restart = env.controller
        // The parameters come from settings that outlast the restart, since restart keeps the same
        // stored settings.
        val params = env.koin.get<LastActiveAudioRepository>().lastActiveParams().first()
        assertEquals(PODCAST to "audio-jump-news-2--100", params.playlistId to params.mediaId)
        val preview = restart.mediaPlayerFor(MediaPlayerParameter(params.playlistId, params.mediaId))
        awaitUntil { preview.media?.id == "audio-jump-news-2--100" && preview.playbackState == PlaybackState.Pause }
        assertTrue(preview.playerProgress.firstValue().position >= 15.seconds)
        // Counted while paused, so the check below sees only fetches made after play.
        val requestsBefore = audioRequests().size

        preview.play()
        awaitUntil { preview.playbackState == PlaybackState.Playing }
        assertTrue(preview.playerProgress.firstValue().position >= 15.seconds)
        assertTrue(audioRequests().size > requestsBefore)
    }

    @Test
    fun sharesTheStationWithTheCurrentSongAsALink() {
        // The view model is created with the trend station's parameter on the tab player; the
        // RADIO player looked up next is the shared one it started.
        val viewModel = env.koin.get<PlaylistPlayerViewModel> {
            parametersOf(MediaPlayerParameter(RADIO, "livestream-jump-trend--100", playWhenReady = true), PlayerType.Tab, null)
        }
        val player = env.controller.mediaPlayerFor(MediaPlayerParameter(RADIO))
        awaitUntil { (player.media as? Media.LivestreamAudio)?.currentSong != null }

        viewModel.onCommand(Command.Share)
        // Sharing starts an activity; the wait runs until one is queued on the application, and
        // that chooser intent carries the shared intent as an extra.
        awaitUntil { shadowOf(env.app).peekNextStartedActivity() != null }
        val shared = shadowOf(env.app).nextStartedActivity.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
        // The text is the template with the station title and the current song filled in, followed
        // by the station's link.
        assertEquals(
            "Ich höre gerade Band 2 mit Heute (trend) auf  https://app.broadcaster.example/mdr-jump/audioLivestream/livestream-jump-trend--100",
            shared.getStringExtra(Intent.EXTRA_TEXT),
        )
    }
}

/**
 * Reads one value of a flow by blocking the calling thread, for use inside awaitUntil conditions,
 * which are plain functions.
 */
private fun <T> kotlinx.coroutines.flow.Flow<T>.firstValue(): T = runBlocking { first() }
