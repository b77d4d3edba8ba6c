/*
 * Lists the radio stations under a fixed header, reusing the info screen's layout. Choosing a
 * station sends its player command to the view model and then closes the screen. The close button
 * closes it without a choice.
 */
package de.cyvevia.kmp.mediaplayer.ui.fullscreen.radioSelector

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.LinearLayoutManager
import de.cyvevia.kmp.mediaplayer.core.viewmodels.RadioSelectorViewModel
import de.cyvevia.kmp.mediaplayer.ui.databinding.MpmFullscreenInfoBinding
import de.cyvevia.kmp.mediaplayer.ui.fullscreen.PlayerSubScreen
import kotlinx.coroutines.flow.collectLatest
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

/** The stations of the radio playlist; a tap switches to that station. */
class RadioSelectorFragment : PlayerSubScreen() {

    private val viewModel by viewModel<RadioSelectorViewModel> { parametersOf(playerParameter) }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = MpmFullscreenInfoBinding.inflate(inflater, container, false)
        // The command is sent before dismiss, so the station switch is still requested although
        // the screen goes away.
        val adapter = RadioSelectorAdapter { command ->
            viewModel.onPlayerCommand(command)
            dismiss()
        }
        binding.playlist.layoutManager = LinearLayoutManager(requireContext())
        binding.playlist.adapter = adapter
        binding.close.setOnClickListener { dismiss() }
        collect {
            // The header row always comes first. A null container, or one without stations, leaves
            // only the header, and three stations give four rows.
            viewModel.radioStreamSelector.collectLatest { container ->
                adapter.submitList(
                    listOf(RadioSelectorAdapter.RadioStreamSelector.Header) +
                        container?.stations.orEmpty().map { RadioSelectorAdapter.RadioStreamSelector.Station(it) }
                )
            }
        }
        return binding.root
    }

    companion object {
        fun show(fragmentManager: FragmentManager, playlistId: String) =
            show(fragmentManager, RadioSelectorFragment(), playlistId, "player_radio_selector")
    }
}
