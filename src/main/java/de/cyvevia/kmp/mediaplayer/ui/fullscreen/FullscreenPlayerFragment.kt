/*
 * Shows the fullscreen player sheet for one playlist. The view model is built from the launch
 * arguments that show stores. onViewCreated wires the three control lists, waits for the first
 * loaded media type, and then inflates either the audio or the video layout into the view stubs.
 * It also collects navigation and the screen-on handling. The collections run through
 * repeatOnLifecycle on the view lifecycle, so they stop below STARTED and restart on return.
 * Cancelling the sheet sends Minimize. The companion's show, close and playerProperties all find
 * the sheet by one fixed tag.
 */
package de.cyvevia.kmp.mediaplayer.ui.fullscreen

import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.SeekBar
import androidx.core.view.doOnLayout
import androidx.core.view.isVisible
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import coil.load
import de.cyvevia.kmp.mediaplayer.core.launcher.PlayerLaunchProperties
import de.cyvevia.kmp.mediaplayer.core.mediacontroller.PlayerType
import de.cyvevia.kmp.mediaplayer.core.models.MediaType
import de.cyvevia.kmp.mediaplayer.core.viewmodels.Command
import de.cyvevia.kmp.mediaplayer.core.viewmodels.NavigationTarget
import de.cyvevia.kmp.mediaplayer.core.viewmodels.PlaybackItems
import de.cyvevia.kmp.mediaplayer.core.viewmodels.PlaylistPlayerViewModel
import de.cyvevia.kmp.mediaplayer.ui.R
import de.cyvevia.kmp.mediaplayer.ui.common.PlaybackControlsAdapter
import de.cyvevia.kmp.mediaplayer.ui.common.PlayerControlsAdapter
import de.cyvevia.kmp.mediaplayer.ui.common.parcelable
import de.cyvevia.kmp.mediaplayer.ui.databinding.MpmFragmentFullscreenPlayerBinding
import de.cyvevia.kmp.mediaplayer.ui.databinding.MpmFullscreenAudioPlayerBinding
import de.cyvevia.kmp.mediaplayer.ui.databinding.MpmFullscreenProgressBarBinding
import de.cyvevia.kmp.mediaplayer.ui.databinding.MpmFullscreenVideoPlayerControlsBinding
import de.cyvevia.kmp.mediaplayer.ui.databinding.MpmFullscreenVideoViewBinding
import de.cyvevia.kmp.mediaplayer.ui.fullscreen.info.MediaInfoFragment
import de.cyvevia.kmp.mediaplayer.ui.fullscreen.playlist.PlaylistFragment
import de.cyvevia.kmp.mediaplayer.ui.fullscreen.radioSelector.RadioSelectorFragment
import de.cyvevia.kmp.mediaplayer.ui.fullscreen.songList.SongsListFragment
import de.cyvevia.kmp.mediaplayer.ui.navigation.NavArgumentsPlayer
import de.cyvevia.kmp.mediaplayer.ui.navigation.PlayerNavigationArgument
import de.cyvevia.kmp.mediaplayer.ui.tab.handleKeepingScreenOn
import de.cyvevia.kmp.mediaplayer.ui.tab.toPlayerLaunchProperties
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

/**
 * The fullscreen player: the audio layout (station selector, title, progress, controls) or the
 * video layout, the top controls (minimize, live, info, playlist, song list, speed, volume,
 * captions, share) and the sub-screens the player navigates to.
 */
class FullscreenPlayerFragment : FullscreenBottomSheetDialogFragment() {

    /**
     * Read on each access from the arguments written by show. Missing arguments or a missing
     * parcelable throw, so the fragment must be created through show or given the same argument
     * key.
     */
    private val playerArgument: PlayerNavigationArgument
        get() = requireArguments().parcelable(NavArgumentsPlayer.playerProps)!!

    /**
     * Koin evaluates this block when it creates the view model. It passes the player parameter,
     * the Fullscreen player type and the player the sheet was opened from.
     */
    private val playerViewModel by viewModel<PlaylistPlayerViewModel> {
        parametersOf(playerArgument.asPlayerParameter(), PlayerType.Fullscreen, playerArgument.srcPlayer)
    }

    /**
     * Set in onCreateView and cleared in onDestroyView, so it is null outside the view's lifetime.
     * Code that may run later reads it through a null check.
     */
    private var binding: MpmFragmentFullscreenPlayerBinding? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        MpmFragmentFullscreenPlayerBinding.inflate(inflater, container, false).also { binding = it }.root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val binding = binding ?: return
        // The three lists get separate adapters that share one command handler, because each list
        // is fed from a different flow below.
        val primary = PlayerControlsAdapter(playerViewModel::onCommand)
        val secondary = PlayerControlsAdapter(playerViewModel::onCommand)
        val streaming = PlayerControlsAdapter(playerViewModel::onCommand)
        binding.topControlsLeft.horizontal().adapter = primary
        binding.topControlsRight.horizontal().adapter = secondary
        binding.bottomControls.horizontal().adapter = streaming

        // This one-shot coroutine is not tied to STARTED. It waits for the first non-null value of
        // uiState, hides the loading indicator and inflates a layout once. Later media types are
        // not acted on, since a view stub can be inflated only once.
        viewLifecycleOwner.lifecycleScope.launch {
            // The layout follows the media type of the loaded playlist.
            val mediaType = playerViewModel.uiState.map { it.valueOrNull }.filterNotNull().first()
            binding.loadingIndicator.isVisible = false
            // Any type other than AUDIO goes to the video layout.
            if (mediaType == MediaType.AUDIO) showAudio(binding) else showVideo(binding)
        }
        // The control lists, navigation and screen-on handling are collected only while the view
        // is at least STARTED. collectLatest drops work for a stale value when a newer one
        // arrives.
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                launch { playerViewModel.primaryItems.collectLatest { primary.submitList(it) } }
                launch { playerViewModel.secondaryItems.collectLatest { secondary.submitList(it) } }
                // Casting is offered for video only.
                launch { playerViewModel.primarySecondaryItems.collectLatest { items -> streaming.submitList(items.filter { it.isVideo }) } }
                // Navigation targets open sub-screens as child fragments of this sheet, or an
                // external view for the song list link.
                launch { playerViewModel.navigation.collectLatest(::navigate) }
                launch { handleKeepingScreenOn(playerViewModel) }
            }
        }
    }

    /**
     * The audio layout uses only the content stub and leaves the video stub untouched. Its
     * collections start through collect only after inflation, so they never touch views that do
     * not exist yet.
     */
    private fun showAudio(binding: MpmFragmentFullscreenPlayerBinding) {
        binding.contentStub.layoutResource = R.layout.mpm_fullscreen_audio_player
        val audio = MpmFullscreenAudioPlayerBinding.bind(binding.contentStub.inflate())
        val controls = PlaybackControlsAdapter(playerViewModel::onCommand)
        audio.centerControls.horizontal().adapter = controls
        audio.radioStationSelector.container.setOnClickListener { playerViewModel.onCommand(Command.ShowRadioSelector) }
        audio.root.setBackgroundResource(R.color.mpm_audio_player_fallback_background_color)
        bindProgress(audio.progressBarContainer)
        collect {
            launch { playerViewModel.playbackControls.collectLatest { controls.submitList(it.toList()) } }
            launch {
                playerViewModel.mediaInfo.collectLatest { info ->
                    audio.title.text = info.title
                    audio.subtitle.text = info.subtitle
                    // Waits until the player view is laid out, so its width is known when picking
                    // the image URL. coerceAtLeast(1) keeps a zero width from being requested. If
                    // the artwork view is absent, nothing is loaded.
                    audio.playerView.doOnLayout { view ->
                        audio.playerView.artwork?.load(info.image?.getImageUrl(view.width.coerceAtLeast(1))) {
                            // Placeholder and error use the same drawable, so a failed load looks
                            // the same as a pending one.
                            placeholder(R.drawable.mpm_media_placeholder)
                            error(R.drawable.mpm_media_placeholder)
                        }
                    }
                }
            }
            launch {
                // The station selector and the seek bar show only when the content controls
                // include them. Each update can hide or show either one.
                playerViewModel.playerContentControls.collectLatest { content ->
                    audio.radioStationSelector.container.isVisible =
                        content.items.contains(de.cyvevia.kmp.mediaplayer.core.viewmodels.PlayerContentControls.STATION)
                    audio.progressBarContainer.container.isVisible =
                        content.items.contains(de.cyvevia.kmp.mediaplayer.core.viewmodels.PlayerContentControls.SEEKBAR)
                }
            }
            launch {
                // The station value is destructured into title and image. The logo URL is built
                // from the constant argument 128 rather than a measured width.
                playerViewModel.selectedRadioStation.collectLatest { (title, image) ->
                    audio.radioStationSelector.radioStationTxt.text = title
                    audio.radioStationSelector.channelImg.load(image?.getImageUrl(128)) {
                        placeholder(R.drawable.mpm_media_placeholder)
                        error(R.drawable.mpm_media_placeholder)
                    }
                }
            }
        }
    }

    /**
     * The video view goes into the video stub and the controls into the content stub, so each stub
     * is inflated once. Tapping the video sends the toggle command.
     */
    private fun showVideo(binding: MpmFragmentFullscreenPlayerBinding) {
        binding.videoStub.layoutResource = R.layout.mpm_fullscreen_video_view
        val video = MpmFullscreenVideoViewBinding.bind(binding.videoStub.inflate())
        binding.contentStub.layoutResource = R.layout.mpm_fullscreen_video_player_controls
        val controlsBinding = MpmFullscreenVideoPlayerControlsBinding.bind(binding.contentStub.inflate())
        val controls = PlaybackControlsAdapter(playerViewModel::onCommand)
        controlsBinding.centerControls.horizontal().adapter = controls
        video.playerView.setOnClickListener { playerViewModel.onCommand(Command.ToggleControlsVisibility) }
        bindProgress(controlsBinding.progressBarContainer)
        collect {
            launch { playerViewModel.playbackControls.collectLatest { controls.submitList(it.toList()) } }
            launch { playerViewModel.mediaInfo.collectLatest { controlsBinding.title.text = it.title } }
            // A null layer or provider sets the view's player to null.
            launch { playerViewModel.videoLayer.collectLatest { video.playerView.player = it?.nativePlayer?.nativePlayer } }
            launch { playerViewModel.isMediaPlayingInStreamingService.collectLatest { video.playerView.isMediaPlayingInStreamingService = it } }
            // Visibility follows the view model's flow. The tap handler above only sends the
            // toggle command and does not change visibility itself.
            launch { playerViewModel.showControls.collectLatest { controlsBinding.root.isVisible = it } }
        }
    }

    /**
     * The seek bar works in SEEK_STEPS integer steps mapped to a fraction from 0 to 1. For
     * example, progress 250 of 1000 sends SeekTo(0.25).
     */
    private fun bindProgress(progress: MpmFullscreenProgressBarBinding) {
        progress.progressSeekBar.max = SEEK_STEPS
        progress.progressSeekBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar, value: Int, fromUser: Boolean) {
                // Only user changes send seeks. Progress set from playbackInfo below has fromUser
                // false and sends nothing, so updates do not feed back into seeks. Seeks sent
                // while dragging carry true, and the final position on release carries false.
                if (fromUser) playerViewModel.onCommand(Command.SeekTo(value.toDouble() / SEEK_STEPS, true))
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) = Unit

            override fun onStopTrackingTouch(seekBar: SeekBar) {
                playerViewModel.onCommand(Command.SeekTo(seekBar.progress.toDouble() / SEEK_STEPS, false))
            }
        })
        collect {
            launch {
                playerViewModel.playbackInfo.collectLatest { info ->
                    progress.progressSeekBar.progress = (info.progress * SEEK_STEPS).toInt()
                    progress.timePassed.text = info.timePassed
                    progress.timeLeft.text = info.timeLeft
                }
            }
        }
    }

    /**
     * Each target opens its sub-screen with the target's playlist id. The song list web link is
     * sent as a VIEW intent, and startActivity throws if no app handles it.
     */
    private fun navigate(target: NavigationTarget) {
        when (target) {
            is NavigationTarget.Info -> MediaInfoFragment.show(childFragmentManager, target.playlistId)
            is NavigationTarget.Playlist -> PlaylistFragment.show(childFragmentManager, target.playlistId)
            is NavigationTarget.RadioSelector -> RadioSelectorFragment.show(childFragmentManager, target.playlistId)
            is NavigationTarget.SongsList -> SongsListFragment.show(childFragmentManager, target.playlistId)
            is NavigationTarget.ShowSongListWebViewLink -> startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(target.url)))
        }
    }

    /**
     * Runs the block on the view lifecycle only while STARTED, starting it again from the
     * beginning each time the view returns to STARTED.
     */
    private fun collect(block: suspend kotlinx.coroutines.CoroutineScope.() -> Unit) {
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED, block)
        }
    }

    /**
     * Sets a horizontal linear layout manager and returns the same list, so the adapter can be
     * assigned in one expression.
     */
    private fun androidx.recyclerview.widget.RecyclerView.horizontal() = apply {
        layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
    }

    // Five slots, empty ones included: PlaybackControlsAdapter sizes each control by its slot and keeps empty slots.
    private fun PlaybackItems.toList() = listOf(skipPrevious, fastBackward, playerAction, fastForward, skipNext)

    /** Back (and dragging the sheet away) minimizes as the minimize control does, so the mini player shows again. */
    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        playerViewModel.onCommand(Command.Minimize)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The fragment can outlive its view, so dropping the binding stops it from holding
        // destroyed views.
        binding = null
    }

    companion object {
        private const val TAG = "fullscreen_player"
        private const val SEEK_STEPS = 1000

        /**
         * Stores the launch properties as a parcelable argument, with autoPlay becoming
         * playWhenReady. It then shows the sheet synchronously under TAG, so close and
         * playerProperties can find it right away.
         */
        fun show(fragmentManager: FragmentManager, properties: PlayerLaunchProperties) {
            FullscreenPlayerFragment().apply {
                arguments = Bundle().apply {
                    putParcelable(
                        NavArgumentsPlayer.playerProps,
                        PlayerNavigationArgument(
                            playlistId = properties.playlistId,
                            isPrimary = properties.isPrimary,
                            mediaId = properties.mediaId,
                            playWhenReady = properties.autoPlay,
                            srcPlayer = properties.srcPlayer,
                        )
                    )
                }
            }.showNow(fragmentManager, TAG)
        }

        /**
         * Dismisses at once only if the fragment under TAG is a fullscreen player; otherwise does
         * nothing.
         */
        fun close(fragmentManager: FragmentManager) {
            (fragmentManager.findFragmentByTag(TAG) as? FullscreenPlayerFragment)?.dismissNow()
        }

        /**
         * Rebuilds the launch properties from the shown sheet's arguments. Returns null when no
         * such sheet or argument exists.
         */
        fun playerProperties(fragmentManager: FragmentManager): PlayerLaunchProperties? =
            (fragmentManager.findFragmentByTag(TAG) as? FullscreenPlayerFragment)
                ?.arguments?.parcelable<PlayerNavigationArgument>(NavArgumentsPlayer.playerProps)
                ?.toPlayerLaunchProperties()
    }
}
