/*
 * Shows the episodes of one podcast playlist in a screen with a collapsing toolbar and
 * swipe-to-refresh. The view model is created with the "playlistId" argument and exposes a data
 * flow, which onCreate collects while the fragment is started. Each emitted model updates the
 * refresh spinner, the error UI, the list adapter, the toolbar icon, and the header image and
 * title. The binding is created in onCreateView and always read null-safely, so UI updates are
 * dropped when no binding exists. onViewCreated connects the list layout, item spacing, and swipe
 * and retry actions to vm.refresh, and onResume reports a screen view each time the fragment
 * resumes.
 */
package de.cyvevia.app.jump.android.features.podcast

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.content.res.ResourcesCompat
import androidx.core.view.doOnNextLayout
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import coil.load
import com.google.android.material.snackbar.Snackbar
import de.cyvevia.app.jump.android.R
import de.cyvevia.app.jump.android.databinding.FragmentPodcastEpisodesBinding
import de.cyvevia.app.jump.android.features.ItemOffsetDecoration
import de.cyvevia.app.jump.android.ui.getImage
import de.cyvevia.app.jump.android.ui.getMessage
import de.cyvevia.app.jump.android.ui.randomPlaceholderImageId16x9
import de.cyvevia.app.jump.android.ui.setupWithArgs
import de.cyvevia.app.jump.features.podcast.PodcastData
import de.cyvevia.app.jump.features.podcast.PodcastEpisodesViewModel
import de.cyvevia.app.jump.features.podcast.PodcastListItem
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

class PodcastEpisodesFragment : Fragment() {

    /**
     * Assigned in onCreateView; every other use goes through safe calls, so code must tolerate it
     * being null.
     */
    private var binding: FragmentPodcastEpisodesBinding? = null
    /**
     * Kept so that a later model without an error can dismiss the indefinite snackbar.
     */
    private var snackbar: Snackbar? = null

    /**
     * Resolved lazily by Koin on first access; requireArguments throws if the fragment was created
     * without an arguments bundle.
     */
    private val vm by viewModel<PodcastEpisodesViewModel> {
        parametersOf(requireArguments().getString("playlistId"))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        lifecycleScope.launch {
            // Collection runs only while the fragment is at least STARTED and restarts on each new
            // start; collectLatest cancels handling of an older model once a newer one arrives.
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                launch {
                    vm.data.collectLatest { model ->
                        binding?.swiperefresh?.isRefreshing = model.isLoading

                        model.error?.let { error ->
                            val podcastList = model.data?.value
                            // If episodes are already loaded, the error appears as an indefinite
                            // snackbar with retry so the list stays visible; with no data, the
                            // full-screen error view shows instead.
                            if (podcastList != null) {
                                snackbar = Snackbar
                                    .make(requireView(), R.string.generic_error, Snackbar.LENGTH_INDEFINITE)
                                    .setAction(R.string.generic_error_retry) { vm.refresh() }
                                    .also { it.show() }
                            } else {
                                binding?.errorView?.apply {
                                    this.root.isVisible = true
                                    image.setImageDrawable(error.getImage(requireContext()))
                                    title.text = error.getMessage(requireContext())
                                }
                            }
                        } ?: run {
                            snackbar?.dismiss()
                            binding?.errorView?.root?.isGone = true
                            snackbar = null
                        }

                        binding?.rcv?.apply {
                            // The adapter is created only on the first emission, and later models
                            // just submit a new list, so the adapter's click routing to vm.onClick
                            // is set once.
                            if (adapter == null) {
                                adapter = PodcastEpisodesAdapter { command -> vm.onClick(command) }
                            }
                            (adapter as? PodcastEpisodesAdapter)?.submitList(model.valueOrNull.asListItems())
                        }

                        binding?.toolbar?.let { toolbar ->
                            toolbar.navigationIcon = ResourcesCompat.getDrawable(
                                toolbar.resources,
                                R.drawable.ic_arrow_back_24_podcast_detail,
                                null
                            )
                        }

                        // When no data is loaded, the header is null, so the collapsing title is
                        // cleared.
                        val header = model.valueOrNull?.header
                        binding?.expandedImage?.load(header?.image) {
                            placeholder(randomPlaceholderImageId16x9)
                        }
                        binding?.collapsingToolbarLayout?.title = header?.title
                    }
                }
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): CoordinatorLayout =
        FragmentPodcastEpisodesBinding.inflate(inflater, container, false)
            .apply { binding = this }
            .root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding?.apply {
            toolbar.setupWithArgs(arguments, parentFragmentManager, findNavController())

            rcv.layoutManager = LinearLayoutManager(requireContext())
            val smallPadding = resources.getDimension(R.dimen.padding_small).toInt()
            // Every list item gets padding_small as its bottom offset.
            rcv.addItemDecoration(ItemOffsetDecoration { _, _, outRect ->
                outRect.bottom = smallPadding
            })

            // Swipe-to-refresh and the error view's retry button both trigger the same reload.
            swiperefresh.setOnRefreshListener { vm.refresh() }
            errorView.retry.setOnClickListener { vm.refresh() }

            collapsingToolbarLayout.doOnNextLayout { it.requestLayout() }
        }
    }

    override fun onResume() {
        super.onResume()
        vm.trackPodcastDetailScreenView()
    }

    /**
     * Builds the adapter rows in a fixed order: the header if present, then a fixed "section" row
     * for all episodes, then every episode. For example, a header plus 3 episodes gives 5 rows,
     * and null data gives an empty list.
     */
    private fun PodcastData?.asListItems(): List<PodcastListItem> =
        this?.let {
            buildList {
                header?.let { add(it) }
                add(
                    PodcastListItem(
                        id = "section",
                        title = getString(R.string.podcast_section_all_episodes),
                        text = getString(R.string.podcast_section_all_episodes),
                        viewType = PodcastListItem.ViewTypes.Section
                    )
                )
                addAll(podcasts)
            }
        } ?: emptyList()
}
