/*
 * Shows the filter list and keeps it in step with FilterViewModel. Row clicks, retry and the reset
 * menu item are passed to the view model as calls. A coroutine tied to the view's STARTED state
 * renders each emitted state into the loading indicator, the error views, the list and the reset
 * item. The binding field lives only between onCreateView and onDestroyView.
 */
package de.cyvevia.kmp.traffic.ui.feature.filter

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import com.russhwolf.settings.ExperimentalSettingsApi
import de.cyvevia.kmp.traffic.features.filter.FilterViewModel
import de.cyvevia.kmp.traffic.ui.R
import de.cyvevia.kmp.traffic.ui.databinding.TfmFragmentTrafficFilterBinding
import de.cyvevia.kmp.traffic.ui.ext.message
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * The filter for the traffic reports: which report types are shown, and on which streets.
 */
@OptIn(ExperimentalSettingsApi::class)
class TrafficFilterFragment : Fragment() {

    private val viewModel by viewModel<FilterViewModel>()
    private var binding: TfmFragmentTrafficFilterBinding? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Tracked in onCreate, so the screen view is counted once per fragment instance, not again
        // each time the view is rebuilt from the back stack.
        viewModel.trackFiltersScreenView()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = TfmFragmentTrafficFilterBinding.inflate(inflater, container, false)
        this.binding = binding
        // Each row click hands its item to the view model, which decides what changes.
        val adapter = TrafficFilterListAdapter { viewModel.click(it) }
        binding.rcv.layoutManager = LinearLayoutManager(requireContext())
        binding.rcv.adapter = adapter
        binding.retry.setOnClickListener { viewModel.retry() }
        binding.toolbar.setNavigationIcon(R.drawable.abc_ic_ab_back_material)
        binding.toolbar.navigationContentDescription = getString(R.string.tfm_accessibility_back_button_cd)
        binding.toolbar.setNavigationOnClickListener { findNavController().popBackStack() }
        binding.toolbar.inflateMenu(R.menu.tfm_filter_menu)
        // The reset item is looked up once, and its visibility is driven by the collector below.
        val reset = binding.toolbar.menu.findItem(R.id.tfm_menu_item_reset)
        binding.toolbar.setOnMenuItemClickListener {
            // Returns true for every menu item, so all clicks count as handled, even those other
            // than reset.
            if (it.itemId == R.id.tfm_menu_item_reset) viewModel.resetFilters()
            true
        }

        viewLifecycleOwner.lifecycleScope.launch {
            // Collection is cancelled whenever the view drops below STARTED and restarts when it
            // is started again.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.items.collect { state ->
                    binding.loadingIndicator.isVisible = state.isLoading && !state.hasData
                    // The text changes only when there is an error, so stale text can remain.
                    // Whether it shows is decided by errorGroup on the next line.
                    state.error?.let { binding.error.setText(it.message) }
                    // An error is shown only when no data exists, so a failed refresh keeps the
                    // current list on screen.
                    binding.errorGroup.isVisible = state.isError && !state.hasData
                    // Null data submits a null list, which empties the adapter.
                    adapter.submitList(state.data?.value?.items)
                    // Comparing with true makes a missing data value hide the reset item.
                    reset.isVisible = state.data?.value?.isFiltered == true
                }
            }
        }
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }
}
