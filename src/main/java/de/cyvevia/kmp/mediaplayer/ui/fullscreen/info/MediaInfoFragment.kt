/*
 * Shows the current media's info as one scrolling list on a player sub-screen. The view model is
 * built with playerParameter and exposes info, and every emission replaces the whole list. The
 * close button dismisses the screen.
 */
package de.cyvevia.kmp.mediaplayer.ui.fullscreen.info

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.LinearLayoutManager
import de.cyvevia.kmp.mediaplayer.core.viewmodels.MediaInfoViewModel
import de.cyvevia.kmp.mediaplayer.ui.databinding.MpmFullscreenInfoBinding
import de.cyvevia.kmp.mediaplayer.ui.fullscreen.PlayerSubScreen
import kotlinx.coroutines.flow.collectLatest
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

/** Title, description, facts and image rights of the current media. */
class MediaInfoFragment : PlayerSubScreen() {

    private val viewModel by viewModel<MediaInfoViewModel> { parametersOf(playerParameter) }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = MpmFullscreenInfoBinding.inflate(inflater, container, false)
        val adapter = InfoAdapter()
        binding.playlist.layoutManager = LinearLayoutManager(requireContext())
        binding.playlist.adapter = adapter
        binding.close.setOnClickListener { dismiss() }
        collect {
            // Joins title, description, facts and image rights into one list, in that order.
            // collectLatest drops unfinished handling when newer info arrives.
            viewModel.info.collectLatest { adapter.submitList(it.title + it.desc + it.facts + it.imgRights) }
        }
        return binding.root
    }

    companion object {
        /**
         * Opens this screen for the given playlist id under the tag player_info.
         */
        fun show(fragmentManager: FragmentManager, playlistId: String) =
            show(fragmentManager, MediaInfoFragment(), playlistId, "player_info")
    }
}
