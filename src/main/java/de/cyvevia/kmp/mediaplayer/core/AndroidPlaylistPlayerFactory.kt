/*
 * Creates the platform player behind each playlist. Audio and video players each wrap a newly
 * built ExoPlayer, together with the shared quality use case and connectivity manager.
 */
package de.cyvevia.kmp.mediaplayer.core

import android.content.Context
import android.net.ConnectivityManager
import com.google.android.exoplayer2.C
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.audio.AudioAttributes
import com.google.android.gms.cast.framework.CastContext
import de.cyvevia.kmp.mediaplayer.core.audio.AndroidAudioMediaPlayer
import de.cyvevia.kmp.mediaplayer.core.mediacontroller.PlaylistPlayer
import de.cyvevia.kmp.mediaplayer.core.mediacontroller.PlaylistPlayerFactory
import de.cyvevia.kmp.mediaplayer.core.models.Playlist
import de.cyvevia.kmp.mediaplayer.core.usecases.MediaQualityUseCase
import de.cyvevia.kmp.mediaplayer.core.video.AndroidVideoMediaPlayer

/**
 * Builds one ExoPlayer per player; audio players take the audio focus. The Cast context is asked
 * for only when a video player is built.
 */
internal class AndroidPlaylistPlayerFactory(
    private val context: Context,
    private val mediaQualityUseCase: MediaQualityUseCase,
    private val connectivityManager: ConnectivityManager,
    private val castContext: () -> CastContext,
) : PlaylistPlayerFactory {

    override fun createAudioPlayer(playlist: Playlist): PlaylistPlayer {
        // Media usage with music content type. The true flag lets ExoPlayer manage audio focus
        // itself. Becoming-noisy handling pauses playback when the audio output is unplugged, such
        // as headphones.
        val exoPlayer = ExoPlayer.Builder(context)
            .setAudioAttributes(
                AudioAttributes.Builder()
                    .setUsage(C.USAGE_MEDIA)
                    .setContentType(C.AUDIO_CONTENT_TYPE_MUSIC)
                    .build(),
                true,
            )
            .setHandleAudioBecomingNoisy(true)
            .build()
        return AndroidAudioMediaPlayer(exoPlayer, playlist, mediaQualityUseCase, connectivityManager)
    }

    /**
     * Built with default settings, so this ExoPlayer does not manage audio focus. castContext()
     * runs on every video player built.
     */
    override fun createVideoPlayer(playlist: Playlist): PlaylistPlayer =
        AndroidVideoMediaPlayer(
            exoPlayer = ExoPlayer.Builder(context).build(),
            playlist = playlist,
            mediaQualityUseCase = mediaQualityUseCase,
            castContext = castContext(),
            connectivityManager = connectivityManager,
        )
}
