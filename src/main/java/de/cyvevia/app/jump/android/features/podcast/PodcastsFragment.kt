/*
 * Shows podcasts in a two-column grid that reloads on pull-to-refresh or retry and opens a podcast
 * when the view model emits a route. In onCreate, while the fragment is at least started, one
 * coroutine renders each state from vm.data into the views and another passes vm.navigation routes
 * to the nav controller. The binding exists only between onCreateView and onDestroyView, so state
 * rendering goes through a nullable binding and skips views that don't exist. The full error view
 * appears only when there is no data, and otherwise an error shows a snackbar with retry.
 */
package de.cyvevia.app.jump.android.features.podcast

import android.graphics.Rect
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.snackbar.Snackbar
import de.cyvevia.app.jump.android.R
import de.cyvevia.app.jump.android.databinding.FragmentPodcastsBinding
import de.cyvevia.app.jump.android.features.main.NavigationRoute
import de.cyvevia.app.jump.android.ui.getImage
import de.cyvevia.app.jump.android.ui.getMessage
import de.cyvevia.app.jump.android.ui.setupWithArgs
import de.cyvevia.app.jump.features.podcast.PodcastData
import de.cyvevia.app.jump.features.podcast.PodcastListItem
import de.cyvevia.app.jump.features.podcast.PodcastsViewModel
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel

class PodcastsFragment : Fragment() {

    private val vm: PodcastsViewModel by viewModel()

    /**
     * Set to null in onDestroyView, so the fragment holds no views after they are destroyed.
     */
    private var binding: FragmentPodcastsBinding? = null
    /**
     * Kept so that a later state without an error can dismiss the snackbar.
     */
    private var snackbar: Snackbar? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // repeatOnLifecycle cancels both collectors when the fragment stops and restarts them on
        // start, and collectLatest drops a render still running when a newer value arrives.
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                launch {
                    vm.data.collectLatest { state ->
                        binding?.swiperefresh?.isRefreshing = state.isLoading

                        // With no loaded value the full error view replaces the grid; with a value
                        // already present, the list stays visible and only a snackbar reports the
                        // error.
                        if (state.error != null && state.data?.value == null) {
                            binding?.errorView?.run {
                                root.isVisible = true
                                image.setImageDrawable(state.error!!.getImage(requireContext()))
                                title.text = state.error!!.getMessage(requireContext())
                            }
                        } else if (state.error != null) {
                            // LENGTH_INDEFINITE keeps the snackbar until the retry action or the
                            // dismiss in the error-free branch.
                            snackbar = Snackbar.make(requireView(), R.string.generic_error, Snackbar.LENGTH_INDEFINITE)
                                .setAction(R.string.generic_error_retry) {
                                    vm.refresh()
                                }
                                .also { it.show() }
                        } else {
                            // A state without an error clears both error surfaces.
                            snackbar?.dismiss()
                            binding?.errorView?.root?.isVisible = false
                            this@PodcastsFragment.snackbar = null
                        }

                        binding?.rcv?.let {
                            // A recreated view brings a new RecyclerView with no adapter, so the
                            // adapter is attached on the first state rendered after that.
                            if (it.adapter == null) {
                                it.adapter = PodcastsAdapter { command -> vm.onCommand(command) }
                            }
                            (it.adapter as? PodcastsAdapter)?.submitList(
                                state.valueOrNull?.asListItems() ?: emptyList()
                            )
                        }
                    }
                }

                launch {
                    vm.navigation.collectLatest { route ->
                        findNavController().navigate(NavigationRoute.toPodcast(route))
                    }
                }
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): CoordinatorLayout {
        binding = FragmentPodcastsBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding?.run {
            appbar.toolbar.setupWithArgs(arguments, parentFragmentManager, findNavController())

            rcv.addItemDecoration(GridItemDecoration(resources.getDimension(R.dimen.padding_big).toInt()))
            // With two spans, GridSpanSizeLookup gives compact items one span (half width) and
            // every other item both spans.
            rcv.layoutManager = GridLayoutManager(requireContext(), 2).also {
                it.spanSizeLookup = GridSpanSizeLookup()
            }

            swiperefresh.setOnRefreshListener { vm.refresh() }
            errorView.retry.setOnClickListener { vm.refresh() }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onResume() {
        super.onResume()
        // Called in onResume, so each return to the foreground counts as another screen view.
        vm.trackPodcastsScreenView()
    }

    /**
     * Builds the optional header, then a fixed section item, then the podcasts; for example a
     * header and three podcasts give five items.
     */
    private fun PodcastData.asListItems(): List<PodcastListItem> = buildList {
        header?.let { add(it) }

        add(
            PodcastListItem(
                id = "section",
                title = getString(R.string.podcasts_section_all_series),
                subtitle = getString(R.string.podcasts_section_all_series),
                viewType = PodcastListItem.ViewTypes.Section,
            )
        )

        addAll(podcasts)
    }

    /**
     * Adds bottom spacing under every item except section rows.
     */
    private class GridItemDecoration(private val padding: Int) : RecyclerView.ItemDecoration() {

        override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
            outRect.setEmpty()

            // View types are compared to enum ordinals, so the adapter must report a type's
            // ordinal as its view type.
            if (parent.layoutManager?.getItemViewType(view) == PodcastListItem.ViewTypes.Section.ordinal) {
                return
            }

            outRect.bottom = padding
        }

    }

    /**
     * Inner class so that it can read the fragment's binding.
     */
    private inner class GridSpanSizeLookup : GridLayoutManager.SpanSizeLookup() {

        override fun getSpanSize(position: Int): Int {
            // If the binding or adapter is null, the comparison is false and the item takes the
            // full width of two spans.
            val isCompactItem = binding?.rcv?.adapter?.getItemViewType(position) == PodcastListItem.ViewTypes.Compact.ordinal

            return if (isCompactItem) 1 else 2
        }

    }

}
