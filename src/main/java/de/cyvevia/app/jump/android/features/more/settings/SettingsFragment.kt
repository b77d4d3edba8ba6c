/*
 * Base fragment that shows settings groups as one flat list inside an app-bar layout. Subclasses
 * call collectSettingItems from a lifecycle-bound coroutine. Each emitted list of groups is
 * flattened into header and setting rows and submitted to a single adapter. Taps on rows go back
 * to the view model through its onCommand. The binding is set in onCreateView, configured in
 * onViewCreated and cleared in onDestroyView, and collection only updates the list while it is
 * set.
 */
package de.cyvevia.app.jump.android.features.more.settings

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import de.cyvevia.app.jump.android.R
import de.cyvevia.app.jump.android.databinding.FragmentActionbarListBinding
import de.cyvevia.app.jump.android.features.ItemOffsetDecoration
import de.cyvevia.app.jump.android.features.more.settings.SettingsListItemAdapter.ListItem.SectionHeader
import de.cyvevia.app.jump.android.ui.setupWithArgs
import de.cyvevia.app.jump.features.settings.SettingItem
import de.cyvevia.app.jump.features.settings.SettingsGroup
import de.cyvevia.app.jump.features.settings.SettingsViewModel
import kotlinx.coroutines.flow.collectLatest

abstract class SettingsFragment : Fragment() {
    /**
     * Holds the binding only between onCreateView and onDestroyView.
     */
    private var _binding: FragmentActionbarListBinding? = null

    open fun onNavBack() {}

    suspend fun collectSettingItems(settingsViewModel: SettingsViewModel) {
        // collectLatest drops an older emission if a newer one arrives before it is handled.
        // Emissions that arrive while there is no view are ignored.
        settingsViewModel.data.collectLatest { data ->
            _binding?.rcv?.apply {
                // The adapter is created once per view and then reused, so later emissions only
                // submit a new list.
                if (adapter == null) {
                    adapter = SettingsListItemAdapter(onClick = {
                        settingsViewModel.onCommand(it)
                    })
                }
                (adapter as? SettingsListItemAdapter)?.submitList(data.mapToSettingItems())
            }

        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): CoordinatorLayout {
        return FragmentActionbarListBinding.inflate(inflater, container, false).apply {
            _binding = this
            // Pull-to-refresh from the shared layout is turned off, since settings lists are not
            // refreshed by swiping.
            swiperefresh.isEnabled = false
        }
            .root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing the binding stops collectSettingItems from touching a destroyed view.
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        _binding?.apply {
            appbar.toolbar.setupWithArgs(
                arguments,
                parentFragmentManager,
                findNavController()
            )

            rcv.layoutManager = LinearLayoutManager(requireContext())
            // Horizontal padding applies to every view type except the section headers'.
            rcv.addItemDecoration(HorizontalPaddedItemDecoration(requireContext()) {
                // A predicate on the view type decides which rows get horizontal padding.
                it != SectionHeader.ViewType && it != SectionHeader.ViewTypeEmpty
            })
            // A titled header gets big top and small bottom spacing. An empty one gets big top
            // spacing unless it is the first item.
            rcv.addItemDecoration(ItemOffsetDecoration { viewType, position, outRect ->

                if (viewType == SectionHeader.ViewType) {
                    outRect.top =
                        resources.getDimensionPixelOffset(R.dimen.padding_big)
                    outRect.bottom =
                        resources.getDimensionPixelOffset(R.dimen.padding_small)
                } else if (position > 0 && viewType == SectionHeader.ViewTypeEmpty) {
                    outRect.top =
                        resources.getDimensionPixelOffset(R.dimen.padding_big)
                }

            })

        }
    }

    /**
     * Flattens the groups in order, each as a header followed by its settings. For example, groups
     * holding 2 and 3 settings give 7 rows: header, 2 settings, header, 3 settings.
     */
    private fun List<SettingsGroup>.mapToSettingItems(): List<SettingsListItemAdapter.ListItem> {
        val list = mutableListOf<SettingsListItemAdapter.ListItem>()
        this.forEach { settingsGroup ->
            val groupItems = mutableListOf<SettingsListItemAdapter.ListItem>()

            // A group without a name still gets a header, with a null title.
            groupItems.add(SettingsListItemAdapter.ListItem.SectionHeader(settingsGroup.name?.getTitle()))

            // Because the when is used as a value, it must cover every SettingItem type, so a new
            // type needs a row mapping here.
            groupItems.addAll(settingsGroup.settings.map { settingItem ->
                when (settingItem) {
                    is SettingItem.Toggle -> SettingsListItemAdapter.ListItem.Switch(settingItem)
                    is SettingItem.Link -> SettingsListItemAdapter.ListItem.Link(settingItem)
                    is SettingItem.ValuePicker -> SettingsListItemAdapter.ListItem.Picker(settingItem)
                }
            })
            list.addAll(groupItems)

        }
        return list
    }
}
