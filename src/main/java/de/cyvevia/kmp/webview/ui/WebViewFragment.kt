/*
 * Hosts a WebView for the WebViewViewModel created with the ARG_URL argument. The first load waits
 * until the view model publishes pageToLoad. History, errors and back requests reach the view
 * through view model flows collected on the view lifecycle. The binding exists only between
 * onCreateView and onDestroyView.
 */
package de.cyvevia.kmp.webview.ui

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebChromeClient
import android.webkit.WebView
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import de.cyvevia.kmp.webview.WebViewViewModel
import de.cyvevia.kmp.webview.WebViewViewModel.WebError
import de.cyvevia.kmp.webviewui.databinding.WvmFragmentWebViewBinding
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

/**
 * Shows the view model's page. Back goes back in the page history first; links go through the
 * view model's handlers.
 */
open class WebViewFragment : Fragment() {

    open val webViewViewModel: WebViewViewModel by viewModel {
        // A missing ARG_URL gives the view model an empty url.
        parametersOf(arguments?.getString(ARG_URL) ?: "")
    }

    private var binding: WvmFragmentWebViewBinding? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        WvmFragmentWebViewBinding.inflate(inflater, container, false).also { binding = it }.root

    @SuppressLint("SetJavaScriptEnabled")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val binding = binding ?: return
        val viewModel = webViewViewModel
        val webView = binding.webview

        webView.settings.javaScriptEnabled = true
        webView.settings.domStorageEnabled = true
        webView.webViewClient = AndroidWebViewClient(viewModel)
        webView.webChromeClient = object : WebChromeClient() {
            override fun onProgressChanged(view: WebView?, newProgress: Int) {
                binding.progress.progress = newProgress
                // The bar shows until progress reaches 100, for example visible at 40; at 100 it
                // hides and the pull-to-refresh spinner stops.
                binding.progress.visibility = if (newProgress < 100) View.VISIBLE else View.GONE
                if (newProgress == 100) binding.swiperefresh.isRefreshing = false
            }
        }
        binding.swiperefresh.setOnRefreshListener { webView.reload() }
        binding.errorView.onRetryClick { webView.reload() }
        // A restored state gives the web view a url, so the first load below is skipped and the
        // restored history is kept.
        savedInstanceState?.let { webView.restoreState(it) }

        // The callback starts disabled and follows canGoBack. While it is disabled, back presses
        // go to the other callbacks; it is tied to viewLifecycleOwner, so it is removed with the
        // view.
        val backInHistory = object : OnBackPressedCallback(false) {
            override fun handleOnBackPressed() = webView.goBack()
        }
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, backInHistory)

        viewLifecycleOwner.lifecycleScope.launch {
            // canGoBack is true once didCommit has reported a history index above 0, for example
            // 2.
            viewModel.canGoBack.collect { backInHistory.isEnabled = it }
        }
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.error.collect { error ->
                when (error) {
                    WebError.CONNECTION -> binding.errorView.showNoConnectionError()
                    WebError.SERVER -> binding.errorView.showGeneralError()
                    null -> binding.errorView.hideError()
                }
                // Every error change, including a cleared error, stops the pull-to-refresh
                // spinner.
                binding.swiperefresh.isRefreshing = false
            }
        }
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.goBackRequests.collect {
                // With no page history, the request is passed on to the activity's back
                // dispatcher.
                if (webView.canGoBack()) webView.goBack()
                else requireActivity().onBackPressedDispatcher.onBackPressed()
            }
        }
        // Only a web view with no url loads the page. It waits for the first non-null pageToLoad,
        // which the view model sets after updating the cookies.
        if (webView.url == null) {
            viewLifecycleOwner.lifecycleScope.launch {
                // The coroutine suspends until the url arrives and is cancelled if the view is
                // destroyed before then.
                webView.loadUrl(viewModel.pageToLoad.filterNotNull().first())
            }
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // After onDestroyView the binding is null, so no page state is saved.
        binding?.webview?.saveState(outState)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    companion object {
        const val ARG_URL = "url"
    }
}
