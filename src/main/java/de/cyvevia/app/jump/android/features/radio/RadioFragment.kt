/*
 * Shows the radio tab as a list of streams, followed by an optional section of links, and keeps it
 * in step with the state and navigation flows of RadioTabViewModel. onCreate starts both
 * collectors, and they run only while the fragment is at least STARTED. They reach the UI through
 * the binding that onCreateView stores, and binding-based updates are skipped while it is null.
 * onViewCreated wires the adapter and the refresh triggers, and onDestroyView clears the snackbar
 * and the binding. A links error shows as a retry snackbar when streams are listed, or otherwise
 * as a full error view in place of the list.
 */
package de.cyvevia.app.jump.android.features.radio

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager

import com.google.android.material.snackbar.Snackbar

import de.cyvevia.app.jump.android.R
import de.cyvevia.app.jump.android.databinding.FragmentActionbarListBinding
import de.cyvevia.app.jump.android.features.ListItemAdapter
import de.cyvevia.app.jump.android.ui.getImage
import de.cyvevia.app.jump.android.ui.getMessage
import de.cyvevia.app.jump.android.ui.setupWithArgs
import de.cyvevia.app.jump.features.NavigationTarget
import de.cyvevia.app.jump.features.radio.RadioTabViewModel
import de.cyvevia.app.jump.features.radio.repositories.RadioEntry
import de.cyvevia.app.jump.features.radio.repositories.RadioTabState

import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

import org.koin.androidx.viewmodel.ext.android.viewModel

class RadioFragment : Fragment() {

    /**
     * Non-null only between onCreateView and onDestroyView, which is why every use goes through a
     * safe call.
     */
    private var binding: FragmentActionbarListBinding? = null
    /**
     * Kept so that a later error-free state, or destruction of the view, can dismiss it.
     */
    private var snackbar: Snackbar? = null

    private val vm: RadioTabViewModel by viewModel()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        lifecycleScope.launch {
            // Cancels both collectors when the fragment drops below STARTED and relaunches them on
            // return, so the current state is rendered again after each restart.
            lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                launch {
                    // collectLatest abandons rendering of an older state if a newer one arrives
                    // first.
                    vm.state.collectLatest { state ->
                        binding?.swiperefresh?.isRefreshing = state.links.isLoading
                        when {
                            state.links.error != null -> {
                                // Example: a links error while two streams are listed keeps the
                                // list and adds an indefinite snackbar whose action refreshes. The
                                // same error with no streams hides the list behind the error view.
                                if (state.streams.isNotEmpty()) {
                                    snackbar = Snackbar.make(
                                        requireView(),
                                        R.string.generic_error,
                                        Snackbar.LENGTH_INDEFINITE
                                    ).setAction(R.string.generic_error_retry) {
                                        vm.refresh()
                                    }
                                    snackbar?.show()
                                } else {
                                    binding?.errorView?.let {
                                        it.root.isVisible = true
                                        it.image.setImageDrawable(state.links.error.getImage(requireContext()))
                                        it.title.text = state.links.error.getMessage(requireContext())
                                    }
                                    binding?.rcv?.isGone = true
                                }
                            }

                            // Any state without an error removes the snackbar and restores the
                            // list in place of the error view.
                            state.links.error == null -> {
                                snackbar?.dismiss()
                                snackbar = null
                                binding?.rcv?.isVisible = true
                                binding?.errorView?.root?.isGone = true
                            }
                        }
                        (binding?.rcv?.adapter as? ListItemAdapter<*>)?.submitList(state.asListItems())
                    }
                }
                launch {
                    vm.navigation
                        .collectLatest { target ->
                            when (target) {
                                is NavigationTarget.WebView -> {
                                    // WebView is the only target handled, and its path goes
                                    // straight to the nav controller.
                                    findNavController().navigate(target.path)
                                }
                            }
                        }
                }
            }
        }
    }

    /**
     * The binding is stored before the root is returned, so onViewCreated and the collectors can
     * find it.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): CoordinatorLayout =
        FragmentActionbarListBinding.inflate(inflater, container, false).also { binding = it }.root

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)
        binding?.apply {
            appbar.toolbar.setupWithArgs(arguments, parentFragmentManager, findNavController())
            rcv.layoutManager = LinearLayoutManager(requireContext())
            // A tap on a row hands that row's source item to vm.onClick.
            rcv.adapter = ListItemAdapter<RadioEntry> { vm.onClick(it) }
            // The error view's retry button and pull-to-refresh both trigger the same refresh as
            // the snackbar action.
            errorView.retry.setOnClickListener {
                vm.refresh()
            }
            swiperefresh.setOnRefreshListener {
                vm.refresh()
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so returning to this screen is tracked again each time.
        vm.trackRadioScreenView()
    }

    override fun onDestroyView() {
        // The snackbar is anchored to this view, so it is dismissed along with it.
        snackbar?.dismiss()
        snackbar = null
        binding = null
        super.onDestroyView()
    }

    /**
     * Example: three streams and two links give six rows: three streams, a header, then two links.
     * With no links there are three rows and no header.
     */
    private fun RadioTabState.asListItems(): List<ListItemAdapter.ListItem> = buildList {
        streams.forEach { stream ->
            add(
                ListItemAdapter.ListItem.Full(
                    stream.title,
                    stream.text,
                    stream.imageUrl,
                    null,
                    stream.isPlaying,
                    stream
                )
            )
        }
        // takeUnless turns an empty list into null, so a header never appears without links below
        // it.
        val links = links.valueOrNull?.links?.takeUnless { it.isEmpty() }
        if (links != null) {
            add(
                ListItemAdapter.ListItem.SectionHeader(
                    R.string.radio_links_section_title
                )
            )
            addAll(links.map { link ->
                ListItemAdapter.ListItem.Full(
                    title = link.title,
                    text = link.text,
                    srcItem = link
                )
            })
        }
    }
}
