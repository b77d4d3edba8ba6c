package de.cyvevia.kmp.mediaplayer

import android.media.AudioTrack
import android.media.MediaFormat
import android.os.SystemClock
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.annotation.RealObject
import org.robolectric.shadows.MediaCodecInfoBuilder
import org.robolectric.shadows.ShadowAudioTrack
import org.robolectric.shadows.ShadowMediaCodec
import org.robolectric.shadows.ShadowMediaCodecList

/** The device's part for ExoPlayer under Robolectric: a raw PCM decoder, through Robolectric's codec shadows. */
fun registerRawAudioDecoder() {
    val format = MediaFormat().apply { setString(MediaFormat.KEY_MIME, "audio/raw") }
    ShadowMediaCodecList.addCodec(
        MediaCodecInfoBuilder.newBuilder().setName("device.raw.decoder").setIsEncoder(false)
            .setCapabilities(MediaCodecInfoBuilder.CodecCapabilitiesBuilder.newBuilder().setMediaFormat(format).build())
            .build()
    )
    ShadowMediaCodec.addDecoder("device.raw.decoder", ShadowMediaCodec.CodecConfig(64 * 1024, 64 * 1024) { input, output -> output.put(input) })
}

/**
 * The device's audio output (use with @Config(shadows = [RealTimeAudioTrack::class])): it plays what it is given at
 * the sample rate, on the clock the main looper advances. Robolectric's own AudioTrack reports all written audio as
 * played at once, so a stream runs at decode speed and a media's Playing state can pass between two looks.
 */
@Implements(AudioTrack::class)
class RealTimeAudioTrack : ShadowAudioTrack() {
    @RealObject private lateinit var track: AudioTrack
    private var playedFrames = 0L
    private var playingSince = -1L

    private fun position(): Int {
        val running = if (playingSince < 0) 0 else (SystemClock.uptimeMillis() - playingSince) * track.sampleRate / 1000
        return minOf(super.getPlaybackHeadPosition().toLong(), playedFrames + running).toInt()
    }

    @Implementation
    override fun getPlaybackHeadPosition(): Int = position()

    @Implementation
    override fun play() {
        super.play()
        playingSince = SystemClock.uptimeMillis()
    }

    @Implementation
    protected fun native_pause() {
        playedFrames = position().toLong()
        playingSince = -1
    }

    @Implementation
    override fun flush() {
        super.flush()
        playedFrames = 0
        if (playingSince >= 0) playingSince = SystemClock.uptimeMillis()
    }
}
