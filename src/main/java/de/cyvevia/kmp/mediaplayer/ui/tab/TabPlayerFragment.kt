/*
 * Shows a compact player that mirrors a PlaylistPlayerViewModel's flows into its views and sends
 * user clicks back to it as commands. The view model is built lazily from the "playerProps"
 * parcelable in the fragment arguments, with PlayerType.Tab. In onCreate, each flow gets its own
 * child coroutine that runs only while the fragment is at least STARTED and writes into the
 * nullable binding. onStop detaches the native player, and the videoLayer collector attaches it
 * again on the next start. The companion's show, close and playerProperties all find the fragment
 * by one fixed tag and commit synchronously.
 */
package de.cyvevia.kmp.mediaplayer.ui.tab

import android.os.Build
import android.os.Bundle
import android.transition.TransitionInflater
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle

import coil.Coil
import coil.request.ImageRequest

import de.cyvevia.kmp.mediaplayer.core.launcher.PlayerLaunchProperties
import de.cyvevia.kmp.mediaplayer.core.mediacontroller.MediaPlayerParameter
import de.cyvevia.kmp.mediaplayer.core.mediacontroller.PlayerType
import de.cyvevia.kmp.mediaplayer.core.models.img.AspectRatio
import de.cyvevia.kmp.mediaplayer.core.viewmodels.Command
import de.cyvevia.kmp.mediaplayer.core.viewmodels.PlaybackItem
import de.cyvevia.kmp.mediaplayer.core.viewmodels.PlaybackItems
import de.cyvevia.kmp.mediaplayer.core.viewmodels.PlayerContentControls
import de.cyvevia.kmp.mediaplayer.core.viewmodels.PlaylistPlayerViewModel
import de.cyvevia.kmp.mediaplayer.core.viewmodels.UiStateError
import de.cyvevia.kmp.mediaplayer.ui.R
import de.cyvevia.kmp.mediaplayer.ui.databinding.MpmFragmentTabPlayerBinding
import de.cyvevia.kmp.mediaplayer.ui.databinding.MpmTabPlayerControlsBinding
import de.cyvevia.kmp.mediaplayer.ui.navigation.PlayerNavigationArgument

import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.collectLatest

import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

/** Compact tab player; a click on it switches to fullscreen. */
class TabPlayerFragment: Fragment() {

    /**
     * Assigned in onCreateView; every reader uses a safe call or returns early, so an update that
     * arrives while it is null is skipped.
     */
    private var binding: MpmFragmentTabPlayerBinding? = null

    /**
     * Koin resolves the view model on first access, and the arguments are read only then. A
     * missing bundle or key falls back to MediaPlayerParameter(""), and the third parameter is
     * always passed as null.
     */
    private val playerViewModel by viewModel<PlaylistPlayerViewModel>(
        parameters = {
            val args = arguments?.let {
                // The typed getParcelable exists from API 33. Older releases use the untyped call
                // with a safe cast, so a value of another type gives null instead of throwing.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    it.getParcelable("playerProps", PlayerNavigationArgument::class.java)
                } else {
                    @Suppress("DEPRECATION")
                    it.getParcelable("playerProps") as? PlayerNavigationArgument
                }
            }

            parametersOf(
                args?.asPlayerParameter() ?: MediaPlayerParameter(""),
                PlayerType.Tab,
                null
            )
        }
    )


    /**
     * Uses the same lookup as the view-model factory, but requireArguments throws when no bundle
     * was set. A bundle without the key yields null.
     */
    val playerProperties: PlayerNavigationArgument?
        get() = requireArguments().let {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                it.getParcelable("playerProps", PlayerNavigationArgument::class.java)
            } else {
                @Suppress("DEPRECATION")
                it.getParcelable("playerProps") as? PlayerNavigationArgument
            }
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        enterTransition = TransitionInflater.from(requireContext())
            .inflateTransition(R.transition.slide_bottom)

        // repeatOnLifecycle cancels every child collector when the lifecycle falls below STARTED
        // and relaunches all of them on each new start.
        lifecycleScope.launch {
            lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                launch {
                    // Together with onStop setting the player to null, the view holds the native
                    // player only between start and stop.
                    playerViewModel.videoLayer.collectLatest { videoLayer ->
                        binding?.playerView?.player = videoLayer?.nativePlayer?.nativePlayer
                    }
                }

                launch {
                    playerViewModel.isMediaPlayingInStreamingService
                        .collectLatest { isPlaying ->
                            binding?.playerView?.isMediaPlayingInStreamingService = isPlaying
                        }
                }

                launch {
                    // The top progress bar is shown only when SEEKBAR is among the control items.
                    // Otherwise it is GONE and takes no layout space.
                    playerViewModel.playerContentControls.collectLatest { controls ->
                        val isSeekBarEnabled = controls.items.contains(PlayerContentControls.SEEKBAR)
                        binding?.progressBarTop?.visibility = if(isSeekBarEnabled) {
                            View.VISIBLE
                        } else {
                            View.GONE
                        }
                    }
                }

                launch {
                    playerViewModel.playbackControls.collectLatest { mediaState ->
                        binding?.controls?.let { controlsBinding ->
                            setControlsState(controlsBinding, mediaState)
                        }
                    }
                }

                launch {
                    // Progress is scaled from a fraction and truncated. For example, 0.375 becomes
                    // 37.5 and then 37.
                    playerViewModel.playbackInfo.collectLatest { info ->
                        binding?.progressBarTop?.progress = (info.progress * 100).toInt()
                    }
                }

                launch {
                    playerViewModel.uiState.collectLatest { uiState ->
                        val error = uiState.error
                        // Only a non-null error changes the views. The buffering indicator is
                        // hidden and the title text is replaced by a message, and otherwise the
                        // mediaInfo title stays.
                        if (error != null) {
                            val binding = this@TabPlayerFragment.binding ?: return@collectLatest
                            val controls = binding.controls
                            controls.bufferingIndicator.visibility = View.GONE
                            controls.title.isSelected = true
                            // The when covers all three error cases. If the fragment has no
                            // context, the title becomes null.
                            controls.title.text = when (error) {
                                UiStateError.GeoBlocking ->
                                    context?.getString(R.string.mpm_error_geo_blocking)
                                UiStateError.InternetConnection ->
                                    context?.getString(R.string.mpm_error_internet_connection)
                                UiStateError.General ->
                                    context?.getString(R.string.mpm_error_general_loading)
                            }
                        }
                    }
                }

                launch {
                    playerViewModel.mediaInfo.collectLatest { info ->
                        binding?.let { binding ->
                            binding.controls.title.isSelected = true
                            binding.controls.subtitle.isSelected = true
                            binding.controls.title.text = info.title
                            binding.controls.subtitle.text = info.subtitle
                            // The title and the fullscreen description are joined with no
                            // separator between them.
                            binding.tabPlayer.contentDescription =
                                "${info.title}${context?.getString(R.string.mpm_cd_player_fullscreen)}"

                            // The artwork view may be absent, and then no image is requested. Coil
                            // loads the image asynchronously and shows the placeholder both while
                            // loading and on failure.
                            binding.playerView.artwork?.let { artwork ->
                                val image = info.image
                                Coil.imageLoader(artwork.context).enqueue(
                                    ImageRequest.Builder(artwork.context)
                                        .data(image)
                                        .target(artwork)
                                        .placeholder(R.drawable.mpm_media_placeholder)
                                        .error(R.drawable.mpm_media_placeholder)
                                        .build()
                                )
                            }

                            // This replaces the 16:9 default set in onCreateView.
                            binding.playerView.defaultAspectRatio = info.aspectRatio.value
                        }
                    }
                }

                launch {
                    // It runs in its own child coroutine, so it may suspend without holding up the
                    // collectors and is cancelled along with them.
                    handleKeepingScreenOn(playerViewModel)
                }
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // A new view starts in the buffering state with a 16:9 aspect ratio until the flows
        // deliver real values.
        binding = MpmFragmentTabPlayerBinding.inflate(inflater, container, false).apply {
            controls.close.setOnClickListener {
                playerViewModel.onCommand(Command.Close)
            }

            // A tap anywhere on the root requests fullscreen, while the close button sends Close
            // instead.
            root.setOnClickListener {
                it.isClickable = true
                playerViewModel.onCommand(Command.GoFullscreen)
            }

            controls.bufferingIndicator.visibility = View.VISIBLE
            playerView.defaultAspectRatio = AspectRatio.A16x9.value

            tabPlayer.contentDescription = context?.getString(R.string.mpm_cd_player_fullscreen)
        }

        // The binding was assigned just above, so the non-null assertion holds here.
        return binding!!.root
    }

    /**
     * Called on every playbackControls emission. The toggle listener is set again each time, so a
     * click sends the command of the latest state. If that command is null, the click does
     * nothing.
     */
    internal fun setControlsState(
        controls: MpmTabPlayerControlsBinding,
        mediaState: PlaybackItems
    ) {
        controls.toggle.setOnClickListener {
            mediaState.playerAction.command?.let { command ->
                playerViewModel.onCommand(command)
            }
        }

        // Buffering swaps the toggle for the indicator. Pause, Play and Replay show the toggle
        // with a matching icon and description. Any other value leaves the views as they were.
        when (mediaState.playerAction) {
            PlaybackItem.Buffering -> {
                controls.bufferingIndicator.visibility = View.VISIBLE
                controls.toggle.visibility = View.GONE
            }

            PlaybackItem.Pause -> {
                controls.bufferingIndicator.visibility = View.GONE
                controls.toggle.visibility = View.VISIBLE
                controls.toggle.contentDescription =
                    context?.resources?.getString(R.string.mpm_cd_player_pause)
                controls.toggle.setImageResource(R.drawable.mpm_ic_tab_pause)
            }

            PlaybackItem.Play -> {
                controls.bufferingIndicator.visibility = View.GONE
                controls.toggle.visibility = View.VISIBLE
                controls.toggle.contentDescription =
                    context?.resources?.getString(R.string.mpm_cd_player_play)
                controls.toggle.setImageResource(R.drawable.mpm_ic_tab_play)
            }

            PlaybackItem.Replay -> {
                controls.bufferingIndicator.visibility = View.GONE
                controls.toggle.visibility = View.VISIBLE
                controls.toggle.contentDescription =
                    context?.resources?.getString(R.string.mpm_cd_player_replay)
                controls.toggle.setImageResource(R.drawable.mpm_ic_tab_replay)
            }

            else -> {
            }
        }
    }

    /**
     * The view releases the player here. The videoLayer collector sets it again when the fragment
     * restarts.
     */
    override fun onStop() {
        super.onStop()
        binding?.playerView?.player = null
    }

    companion object {

        /**
         * All three companion functions rely on this single tag to reach the same instance.
         */
        private const val TAG = "tab_player"

        /**
         * The autoPlay value of the launch properties is carried as playWhenReady in the stored
         * argument.
         */
        fun show(
            fragmentManager: FragmentManager,
            containerId: Int,
            properties: PlayerLaunchProperties
        ) {
            // replace removes whatever fragment occupies the container. commitNow applies the
            // change before returning, so a lookup by tag right after finds the new fragment.
            fragmentManager.beginTransaction()
                .replace(
                    containerId,
                    TabPlayerFragment::class.java,
                    Bundle().apply {
                        putParcelable(
                            "playerProps",
                            PlayerNavigationArgument(
                                playlistId = properties.playlistId,
                                isPrimary = properties.isPrimary,
                                mediaId = properties.mediaId,
                                playWhenReady = properties.autoPlay
                            )
                        )
                    },
                    TAG
                )
                .commitNow()
        }

        fun close(fragmentManager: FragmentManager) {
            // If no tab player is attached under the tag, nothing is committed.
            val tabPlayer = fragmentManager.findFragmentByTag(TAG) as? TabPlayerFragment
            if (tabPlayer != null) {
                fragmentManager.beginTransaction()
                    .remove(tabPlayer)
                    .commitNow()
            }
        }

        /**
         * Returns null when no tab player is attached or its arguments lack the key. Otherwise the
         * stored argument is converted back into launch properties.
         */
        fun playerProperties(fragmentManager: FragmentManager): PlayerLaunchProperties? {
            return (fragmentManager.findFragmentByTag(TAG) as? TabPlayerFragment)?.playerProperties?.toPlayerLaunchProperties()
        }
    }
}
