/*
 * Checks that when the host activity goes to the background, the video player reaches Pause while
 * a live radio player started beside it keeps playing. Both players come from the same controller,
 * and the test waits until both play before stopping the activity.
 */
package de.cyvevia.kmp.mediaplayer

import androidx.fragment.app.FragmentActivity
import androidx.startup.InitializationProvider
import de.cyvevia.kmp.mediaplayer.MediaTestEnvironment.Companion.RADIO
import de.cyvevia.kmp.mediaplayer.MediaTestEnvironment.Companion.VIDEO
import de.cyvevia.kmp.mediaplayer.core.mediacontroller.MediaPlayerParameter
import de.cyvevia.kmp.mediaplayer.core.player.PlaybackState
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import stubserver.StubBackend

/** In a class of its own: the process lifecycle is set up once per process. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [RealTimeAudioTrack::class])
class MediaPlayerLifecycleTest {

    @Test
    fun inTheBackgroundTheVideoIsReleasedWhileTheAudioPlaysOn() = StubBackend().use { backend ->
        // what the system does at process start for the manifest's providers (Robolectric leaves it out)
        Robolectric.setupContentProvider(InitializationProvider::class.java)
        val env = MediaTestEnvironment(backend)
        // setup brings the activity to the resumed state, so that pause and stop below move it
        // into the background.
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup()
        val audio = env.controller.mediaPlayerFor(MediaPlayerParameter(RADIO, "livestream-jump-live--100", playWhenReady = true))
        val video = env.controller.mediaPlayerFor(MediaPlayerParameter(VIDEO, playWhenReady = true))
        awaitUntil { audio.playbackState == PlaybackState.Playing && video.playbackState == PlaybackState.Playing }

        activity.pause().stop()
        awaitUntil { video.playbackState == PlaybackState.Pause }
        // This is read only after the video has paused, so audio still playing means it was kept
        // going, not just slow to react.
        assertEquals(PlaybackState.Playing, audio.playbackState)
    }
}
