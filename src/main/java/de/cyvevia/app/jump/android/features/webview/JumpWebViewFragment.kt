/*
 * Hosts a web page inside the app through a WebViewViewModel that Koin builds from the "url"
 * argument. A nested ChildWebViewFragment uses that same view model by taking this fragment as its
 * owner. A click on the toolbar navigation calls goBack on the view model. A coroutine watches
 * canGoBack while the view is started and shows or hides the back arrow to match. The binding is
 * only non-null between onCreateView and onDestroyView, so every use of it goes through safe
 * calls.
 */
package de.cyvevia.app.jump.android.features.webview

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import de.cyvevia.app.jump.android.R
import de.cyvevia.app.jump.android.databinding.FragmentWebviewBinding
import de.cyvevia.app.jump.android.ui.setupWithArgs
import de.cyvevia.kmp.webview.WebViewViewModel
import de.cyvevia.kmp.webview.ui.WebViewFragment
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

class JumpWebViewFragment : Fragment() {
    object Arguments {
        const val URL = "url"
        const val DEEP_LINK = "deeplink"
    }

    /**
     * The view model is resolved lazily on first access. A missing URL argument becomes an empty
     * string instead of null.
     */
    private val viewModel: WebViewViewModel by viewModel {
        val url = arguments?.getString(Arguments.URL) ?: ""
        parametersOf(url)
    }

    private var binding: FragmentWebviewBinding? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): ConstraintLayout {
        // attachToParent is false because the fragment framework adds the returned root to the
        // container itself.
        return FragmentWebviewBinding.inflate(inflater, container, false).apply {
            binding = this
        }.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding here keeps the fragment from holding views after they are
        // destroyed. Any later access through binding?. then does nothing.
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // No navController is passed here; navigation clicks go only to viewModel.goBack.
        binding?.appbar?.toolbar?.setupWithArgs(
            arguments = arguments,
            fragmentManager = parentFragmentManager,
            navigationOnClickListener = {
                viewModel.goBack()
            },
        )

        val arrowBackIcon = ResourcesCompat.getDrawable(resources, R.drawable.ic_arrow_back_24, null)
        val backButtonContentDescription = resources.getString(R.string.accessibility_back_button_cd)

        // A missing key or null arguments both give false.
        val deeplink = arguments?.getBoolean(Arguments.DEEP_LINK) ?: false

        // The job is tied to the view lifecycle, so it is cancelled in onDestroyView.
        // flowWithLifecycle stops collecting below STARTED and restarts when the view is started
        // again.
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.canGoBack.flowWithLifecycle(viewLifecycleOwner.lifecycle, Lifecycle.State.STARTED).collectLatest { canGoBack ->
                binding?.appbar?.toolbar?.apply {
                    // Only show back button if there is something to go back to (either with history, or an underlying back stack)
                    if (canGoBack || parentFragmentManager.backStackEntryCount > 1 || deeplink) {
                        // For example, with canGoBack false, deeplink false and a back stack count
                        // of 1, the arrow is hidden. The same state with a count of 2 shows it.
                        navigationIcon = arrowBackIcon
                        setNavigationContentDescription(backButtonContentDescription)
                    } else {
                        navigationIcon = null
                        setNavigationContentDescription(null)
                    }
                }
            }
        }
    }

    /**
     * Provide specialized default WebViewFragment implementation that shares
     * the WebViewViewModel of the parent fragment.
     */
    class ChildWebViewFragment : WebViewFragment() {
        /**
         * ownerProducer points at the parent, so this resolves the same ViewModel instance as
         * JumpWebViewFragment.viewModel. requireParentFragment throws if this fragment is not
         * nested in a parent.
         */
        override val webViewViewModel: WebViewViewModel by viewModel(
            ownerProducer = {
                requireParentFragment()
            },
            // The child may ask first (its view is created inside the parent's), so it hands on the
            // parent's URL the same way.
            parameters = {
                parametersOf(requireParentFragment().arguments?.getString(Arguments.URL) ?: "")
            },
        )
    }
}
