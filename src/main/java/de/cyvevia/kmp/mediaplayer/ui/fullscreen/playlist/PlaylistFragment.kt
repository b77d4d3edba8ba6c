/*
 * Shows a playlist's episodes above a horizontal row of playback controls. Taps on an episode and
 * on a control both become player commands sent to the view model. The chevron calls toggle to
 * expand or collapse an episode. Two view model flows feed the two adapters independently.
 */
package de.cyvevia.kmp.mediaplayer.ui.fullscreen.playlist

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.LinearLayoutManager
import de.cyvevia.kmp.mediaplayer.core.viewmodels.PlayListViewModel
import de.cyvevia.kmp.mediaplayer.ui.common.PlaybackControlsAdapter
import de.cyvevia.kmp.mediaplayer.ui.common.PlaylistAdapter
import de.cyvevia.kmp.mediaplayer.ui.databinding.MpmFullscreenPlaylistBinding
import de.cyvevia.kmp.mediaplayer.ui.fullscreen.PlayerSubScreen
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

/** The episodes of a podcast playlist; a tap plays one, the chevron shows its description. */
class PlaylistFragment : PlayerSubScreen() {

    private val viewModel by viewModel<PlayListViewModel> { parametersOf(playerParameter) }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = MpmFullscreenPlaylistBinding.inflate(inflater, container, false)
        val items = PlaylistAdapter(onItemClicked = { viewModel.onPlayerCommand(it) }, onItemExpandStateChanged = viewModel::toggle)
        val controls = PlaybackControlsAdapter { viewModel.onPlayerCommand(it) }
        binding.playlist.layoutManager = LinearLayoutManager(requireContext())
        binding.playlist.adapter = items
        binding.playbackControls.layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false)
        binding.playbackControls.adapter = controls
        // This screen does not use the shared playlist layout's link row, so it stays hidden.
        binding.toTitleList.container.isVisible = false
        binding.close.setOnClickListener { dismiss() }
        collect {
            // Each flow gets its own launch because collectLatest suspends until its flow ends.
            // Collected in sequence, the controls would wait for the items flow to finish.
            launch { viewModel.items.collectLatest { items.submitList(it) } }
            launch {
                viewModel.playerControls.collectLatest {
                    // Left to right: skip back, rewind, play action, fast forward, skip next. Null
                    // buttons are dropped, so without skip buttons only three show.
                    controls.submitList(listOfNotNull(it.skipPrevious, it.fastBackward, it.playerAction, it.fastForward, it.skipNext))
                }
            }
        }
        return binding.root
    }

    companion object {
        fun show(fragmentManager: FragmentManager, playlistId: String) =
            show(fragmentManager, PlaylistFragment(), playlistId, "player_playlist")
    }
}
