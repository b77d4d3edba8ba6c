/*
 * Shows a live station's songs as one list, plus a play control and a link row that opens the full
 * title list outside the app. The songs and the link come from one view model flow, the control
 * from another. Each flow is collected in its own coroutine, so neither waits on the other.
 */
package de.cyvevia.kmp.mediaplayer.ui.fullscreen.songList

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.LinearLayoutManager
import de.cyvevia.kmp.mediaplayer.core.viewmodels.SongsListViewModel
import de.cyvevia.kmp.mediaplayer.ui.R
import de.cyvevia.kmp.mediaplayer.ui.common.PlaybackControlsAdapter
import de.cyvevia.kmp.mediaplayer.ui.databinding.MpmFullscreenPlaylistBinding
import de.cyvevia.kmp.mediaplayer.ui.fullscreen.PlayerSubScreen
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

/** The live station's songs: upcoming, current and former, and the link to the full title list. */
class SongsListFragment : PlayerSubScreen() {

    private val viewModel by viewModel<SongsListViewModel> { parametersOf(playerParameter) }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = MpmFullscreenPlaylistBinding.inflate(inflater, container, false)
        val songs = SongListAdapter()
        val controls = PlaybackControlsAdapter { viewModel.onPlayerCommand(it) }
        binding.playlist.layoutManager = LinearLayoutManager(requireContext())
        binding.playlist.adapter = songs
        binding.playbackControls.layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false)
        binding.playbackControls.adapter = controls
        // Unlike the playlist screen, this screen fills the shared layout's link row with its own
        // text and icon.
        binding.toTitleList.title.setText(R.string.mpm_to_title_list)
        binding.toTitleList.icon.setImageResource(R.drawable.mpm_ic_to_song_list)
        binding.close.setOnClickListener { dismiss() }
        collect {
            launch {
                viewModel.songs.collectLatest { container ->
                    val groups = container?.groups
                    songs.submitList(
                        groups?.let {
                            // Order: upcoming songs, then the current header and song, then the
                            // former header and former songs. A missing header or current song is
                            // skipped, and null groups give an empty list.
                            it.futureSongs + listOfNotNull(it.currentHeader, it.currentSong, it.formerHeader) + it.formerSongs
                        }.orEmpty()
                    )
                    val url = container?.titleListUrl
                    // The link row shows only when the container carries a title list url. With no
                    // container at all it stays hidden too.
                    binding.toTitleList.container.isVisible = url != null
                    binding.toTitleList.container.contentDescription = getString(R.string.mpm_radio_titlelist_open)
                    // The listener is set again on every emission, so a click opens the latest
                    // container's url through ACTION_VIEW in whichever app handles it.
                    binding.toTitleList.container.setOnClickListener {
                        startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
                    }
                }
            }
            // Only the play action is shown here, with no skip or seek buttons.
            launch { viewModel.playbackItems.collectLatest { controls.submitList(listOf(it.playerAction)) } }
        }
        return binding.root
    }

    companion object {
        fun show(fragmentManager: FragmentManager, playlistId: String) =
            show(fragmentManager, SongsListFragment(), playlistId, "player_songs_list")
    }
}
