/*
 * Hosts an ExoPlayer's video output inside an inflated layout that holds a surface, an artwork
 * image, an aspect-ratio frame and an optional subtitle view. Assigning `player` detaches the
 * previous player, binds the surface and registers one inner listener. That listener then drives
 * the frame's aspect ratio, the subtitle cues and whether the artwork or the surface is shown.
 * Subtitle size and style come from the system captioning settings at construction, and the XML
 * attribute only sets the initial `showSubtitles`. `defaultAspectRatio` fills in whenever no video
 * size is known.
 */
package de.cyvevia.kmp.mediaplayer.ui.fullscreen

import android.content.Context
import android.text.Layout
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.SurfaceView
import android.view.View
import android.view.accessibility.CaptioningManager
import android.widget.FrameLayout
import android.widget.ImageView
import com.google.android.exoplayer2.C
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.Tracks
import com.google.android.exoplayer2.text.Cue
import com.google.android.exoplayer2.text.CueGroup
import com.google.android.exoplayer2.ui.AspectRatioFrameLayout
import com.google.android.exoplayer2.ui.CaptionStyleCompat
import com.google.android.exoplayer2.ui.SubtitleView
import com.google.android.exoplayer2.video.VideoSize
import de.cyvevia.kmp.mediaplayer.core.video.SharedVideoExoPlayer
import de.cyvevia.kmp.mediaplayer.ui.R

class MdrPlayerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    val artwork: ImageView?
    private val surfaceView: SurfaceView?
    private val aspectRatioLayout: AspectRatioFrameLayout
    private val subtitleView: SubtitleView?

    var defaultAspectRatio: Float = 16f / 9f
        set(value) {
            field = value
            // If this view is playing a player, we only want to use the aspect ratio if the player
            // doesn't report its own.
            if (player == null || player?.videoSize == VideoSize.UNKNOWN) {
                aspectRatioLayout.setAspectRatio(defaultAspectRatio)
            }
        }

    /** True if this is playing media from a streaming service */
    var isMediaPlayingInStreamingService: Boolean = false

    /** Set to true to show subtitles */
    var showSubtitles: Boolean = false
        set(value) {
            field = value
            // Visibility follows the flag at once; cues are fetched only when the player can
            // report text, and in every other case any shown cues are cleared.
            subtitleView?.visibility = if (value) View.VISIBLE else View.GONE
            if (value && subtitleView != null && player?.isCommandAvailable(Player.COMMAND_GET_TEXT) == true) {
                subtitleView.setCues(player?.currentCues?.cues)
            } else {
                subtitleView?.setCues(null)
            }
        }

    var player: ExoPlayer? = null
        set(value) {
            // Reassigning the same player returns here, so the listener is not added to it a
            // second time.
            if (field == value) return
            val sharedPlayer = (field as? SharedVideoExoPlayer)
            // The old player's surface is detached only when it is a SharedVideoExoPlayer still
            // bound to this view's surface, so a shared player that has moved to another view
            // keeps its output there.
            if (sharedPlayer?.getVideoSurfaceView() == surfaceView) {
                field?.clearVideoSurface()
                field?.setVideoSurfaceView(null)
            }
            field?.removeListener(componentListener)
            // Cues from the old player are dropped before the new one is attached.
            subtitleView?.setCues(null)
            field = value
            if (field != null) {
                field?.setVideoSurfaceView(surfaceView)
                if (showSubtitles && subtitleView != null && field?.isCommandAvailable(
                        Player.COMMAND_GET_TEXT
                    ) == true
                ) {
                    subtitleView.setCues(player?.currentCues?.cues)
                }
                field?.addListener(componentListener)
                // Pushing the known size through the listener sets the frame's ratio right away
                // instead of waiting for the next size event, e.g. a 1280x720 player gives about
                // 1.78 at once.
                if (field?.videoSize != VideoSize.UNKNOWN) {
                    player?.videoSize?.let { componentListener.onVideoSizeChanged(it) }
                }
            }
            // This also runs when the player is set to null, which shows the artwork and hides the
            // surface.
            componentListener.updateContentVisibility()
        }

    init {
        val captioningManager =
            context.getSystemService(Context.CAPTIONING_SERVICE) as CaptioningManager
        // The pixel size scales with the user's caption font scale: a 20px base at scale 1.5 gives
        // 30px.
        val subtitleTextSize =
            resources.getDimension(R.dimen.mpm_subtitle_base_text_size).let { subtitleBaseSize ->
                subtitleBaseSize * captioningManager.fontScale
            }
        LayoutInflater.from(context).inflate(R.layout.mpm_player_layout, this)

        surfaceView = findViewById(R.id.videoSurface)
        artwork = findViewById(R.id.media_img)
        aspectRatioLayout = findViewById(R.id.aspectLayout)
        subtitleView = findViewById<SubtitleView>(R.id.subtitleView)?.also {
            it.setFixedTextSize(TypedValue.COMPLEX_UNIT_PX, subtitleTextSize)
            it.setStyle(CaptionStyleCompat.createFromCaptionStyle(captioningManager.userStyle))
            // Embedded cue sizes are ignored so the fixed, scaled size above takes precedence over
            // sizes carried in the stream.
            it.setApplyEmbeddedFontSizes(false)
            attrs?.let { attributeSet ->
                val typedArray = context.theme.obtainStyledAttributes(
                    attributeSet,
                    R.styleable.MdrVideoPlayerView,
                    0,
                    0
                )
                // This runs while `subtitleView` is still unassigned, so the setter's visibility
                // and cue calls reach nothing; the line after this block applies the visibility.
                showSubtitles = typedArray.getBoolean(R.styleable.MdrVideoPlayerView_show_subtitles, false)
                typedArray.recycle()
            }
            it.visibility = if (showSubtitles) View.VISIBLE else View.GONE
        }
    }

    /**
     * Returns false for a null player or when no video track is selected, e.g. audio-only media.
     */
    private fun isPlayingVideo(player: Player?): Boolean {
        return player?.currentTracks?.isTypeSelected(C.TRACK_TYPE_VIDEO) ?: false
    }

    private val componentListener: ComponentListener = ComponentListener()

    private inner class ComponentListener : Player.Listener {

        override fun onVideoSizeChanged(videoSize: VideoSize) {
            // For example, 1920x1080 gives a ratio of about 1.78.
            // An unknown size (0x0) falls back to the default ratio.
            val aspectRatio = if (videoSize.width == 0 || videoSize.height == 0) {
                defaultAspectRatio
            } else {
                videoSize.width.toFloat() / videoSize.height
            }
            aspectRatioLayout.setAspectRatio(aspectRatio)
        }

        override fun onRenderedFirstFrame() {
            updateContentVisibility()
        }

        // Cues are ignored while subtitles are hidden, and each shown cue is re-centred with its
        // horizontal position unset, replacing the placement given by the stream.
        override fun onCues(cueGroup: CueGroup) {
            if (!showSubtitles) {
                return
            }
            subtitleView?.setCues(cueGroup.cues.map { it.buildUpon().setTextAlignment(Layout.Alignment.ALIGN_CENTER).setPosition(Cue.DIMEN_UNSET).build() })
        }

        override fun onTracksChanged(tracks: Tracks) {
            // INVISIBLE rather than GONE keeps the surface laid out; updateContentVisibility also
            // writes this visibility, so whichever runs last decides.
            surfaceView?.visibility = if (isPlayingVideo(player)) VISIBLE else INVISIBLE
        }

        // Only the start of playback triggers a refresh; pausing leaves the visibility as it is.
        override fun onIsPlayingChanged(isPlaying: Boolean) {
            if (isPlaying) {
                updateContentVisibility()
            }
        }

        // The surface is shown and the artwork hidden only when a player exists, its video size is
        // known and the media is not flagged as streaming-service media; every other case shows
        // the artwork.
        fun updateContentVisibility() {
            val isPlayerPlaying =
                player != null && player?.videoSize != VideoSize.UNKNOWN && !isMediaPlayingInStreamingService
            artwork?.visibility = if (isPlayerPlaying) GONE else VISIBLE
            surfaceView?.visibility = if (isPlayerPlaying) VISIBLE else INVISIBLE
        }
    }
}
