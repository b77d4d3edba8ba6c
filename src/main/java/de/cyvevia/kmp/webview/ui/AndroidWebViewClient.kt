/*
 * Bridges WebView page-load callbacks to the WebViewViewModel and lets it intercept navigation.
 * onPageStarted clears the recorded error and marks a load as running; main-frame errors seen
 * during that load are kept in lastError. onPageFinished then hands either that error or null to
 * setError. Separately, each committed page is reported with its back-forward index, and URLs that
 * have a matching handler are taken away from the WebView.
 */
package de.cyvevia.kmp.webview.ui

import android.graphics.Bitmap
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import android.webkit.WebViewClient

import de.cyvevia.kmp.webview.WebViewViewModel
import de.cyvevia.kmp.webview.WebViewViewModel.WebError

internal class AndroidWebViewClient(private val viewModel: WebViewViewModel) : WebViewClient() {

    private var lastError: WebError? = null
    private var isLoading: Boolean = false

    override fun onReceivedError(
        view: WebView?,
        request: WebResourceRequest?,
        error: WebResourceError?
    ) {
        // Only main-frame failures during a running load count, so broken subresources or late
        // errors never turn the page into an error.
        if (request?.isForMainFrame == true && isLoading) {
            lastError =
                if (error?.errorCode == ERROR_HOST_LOOKUP || error?.errorCode == ERROR_CONNECT) WebError.CONNECTION else WebError.SERVER
        }
    }

    override fun onReceivedHttpError(
        view: WebView?,
        request: WebResourceRequest?,
        errorResponse: WebResourceResponse?
    ) {
        if (request?.isForMainFrame == true && isLoading) {
            lastError = WebError.SERVER
        }
    }

    override fun onPageCommitVisible(view: WebView?, url: String?) {
        if (url == null) return
        val backForwardList = view?.copyBackForwardList() ?: return

        viewModel.didCommit(url, backForwardList.currentIndex)
    }

    override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
        lastError = null
        isLoading = true
    }

    override fun onPageFinished(view: WebView?, url: String?) {
        // Reports when an error was recorded or the load reached progress 100; clearing isLoading
        // stops errors arriving after this point from being recorded.
        if (lastError != null || (isLoading && view?.progress == 100)) {
            viewModel.setError(lastError)
            isLoading = false
        }
    }

    override fun shouldOverrideUrlLoading(
        view: WebView?,
        request: WebResourceRequest?
    ): Boolean {
        val url = request?.url?.toString() ?: return false
        val handler = viewModel.findHandler(url)
        // Returning true cancels the WebView's own navigation, so the handler fully owns matching
        // URLs.
        return if (handler != null) {
            handler.handleUrl(url)
            true
        } else {
            false
        }
    }
}
