/*
 * Shows the "more" screen as a list. The fragment inflates an action-bar list layout and fills its
 * RecyclerView once from the view model's items. Clicks go back to the view model, and the
 * fragment navigates whenever the view model emits a navigation target. Collection of those
 * targets starts in onCreate. The binding is stored in onCreateView and read in onViewCreated, so
 * those callbacks must run in that order.
 */
package de.cyvevia.app.jump.android.features.more

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import de.cyvevia.app.jump.android.R
import de.cyvevia.app.jump.android.databinding.FragmentActionbarListBinding
import de.cyvevia.app.jump.android.features.ListItemAdapter
import de.cyvevia.app.jump.android.features.ListItemAdapter.ListItem
import de.cyvevia.app.jump.android.ui.setupWithArgs
import de.cyvevia.app.jump.features.NavigationTarget
import de.cyvevia.app.jump.features.more.MoreItem
import de.cyvevia.app.jump.features.more.MoreItems
import de.cyvevia.app.jump.features.more.MoreViewModel
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel

class MoreFragment : Fragment() {
    private val vm: MoreViewModel by viewModel()
    private var binding: FragmentActionbarListBinding? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        lifecycleScope.launch {
            // Collection restarts each time the fragment returns to STARTED and is cancelled when
            // it stops, so navigate is never called while the fragment is in the background.
            lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                // collectLatest cancels an unfinished handler when a newer target arrives; each
                // emitted path goes to the NavController as it is.
                vm.navigation.collectLatest {
                    findNavController().navigate((it.path))
                }
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ) = FragmentActionbarListBinding.inflate(
        inflater,
        container,
        false
    ).apply {
        binding = this
        // Pull-to-refresh is disabled; the list is built once in onViewCreated and not reloaded
        // here.
        swiperefresh.isEnabled = false
    }.root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding?.apply {
            appbar.toolbar.setupWithArgs(arguments, parentFragmentManager, findNavController())
            rcv.layoutManager = LinearLayoutManager(requireContext())
            // Each row click passes its source item to vm.clicked.
            rcv.adapter = ListItemAdapter<MoreItem> { vm.clicked(it) }.apply {
                submitList(vm.items.asListItems())
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Because this runs in onResume, the screen view is tracked again each time the fragment
        // comes back to the foreground.
        vm.trackMoreScreenView()
    }

    /**
     * Builds the adapter rows in a fixed order: extended items as full rows, then one section
     * header, then regular items as compact rows. The header is added even when regular is empty.
     * For example, 2 extended and 3 regular items give 6 rows.
     */
    private fun MoreItems.asListItems(): List<ListItem> {
        val adapterItems: MutableList<ListItem> = mutableListOf()

        // Traffic and Weather targets get their own icon; any other target gets a full row without
        // an iconId.
        adapterItems.addAll(extended.map { item ->
            when (item.target) {
                is NavigationTarget.Traffic -> ListItem.Full(
                    title = item.title,
                    text = item.subtitle,
                    srcItem = item,
                    iconId = R.drawable.ic_traffic
                )
                is NavigationTarget.Weather -> ListItem.Full(
                    title = item.title,
                    text = item.subtitle,
                    srcItem = item,
                    iconId = R.drawable.ic_weather
                )
                else -> ListItem.Full(
                    title = item.title,
                    text = item.subtitle,
                    srcItem = item
                )
            }
        })
        adapterItems.add(ListItem.SectionHeader(R.string.more_links_section_header))
        adapterItems.addAll(regular.map { item ->
            ListItem.Compact(title = item.title, srcItem = item)
        })

        return adapterItems
    }
}
