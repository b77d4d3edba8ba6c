package de.cyvevia.kmp.webview

import de.cyvevia.kmp.viewmodel.ViewModel
import de.cyvevia.kmp.viewmodel.viewModelScope
import de.cyvevia.kmp.webview.linkhandler.ExternalLinkHandler
import de.cyvevia.kmp.webview.linkhandler.SharingHandler
import de.cyvevia.kmp.webview.linkhandler.UrlHandler
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch

/**
 * State of one in-app web page: which page to load (once the tracker cookies are set), its history
 * position, its error and which handler takes a link.
 */
class WebViewViewModel(
    val url: String,
    properties: WebViewProperties,
    sharingHandler: SharingHandler,
    externalLinkHandler: ExternalLinkHandler,
    private val cookieManager: WebViewCookieManager,
    private val eventTracker: WebviewEventTracker
) : ViewModel() {

    data class WebViewCookie(val name: String, val value: String, val domain: String, val isSecure: Boolean)

    enum class WebError { CONNECTION, SERVER }

    /** Sharing comes before the external handler, which would otherwise take share links too. */
    private val handlers: List<UrlHandler> =
        properties.preDefaultHandler + sharingHandler + externalLinkHandler + properties.postDefaultHandler

    private val historyIndex = MutableStateFlow(0)
    private val _error = MutableStateFlow<WebError?>(null)
    private val _pageToLoad = MutableStateFlow<String?>(null)
    private val goBackCommands = Channel<Unit>(Channel.CONFLATED)

    val canGoBack: Flow<Boolean> = historyIndex.map { it > 0 }
    val error: StateFlow<WebError?> = _error

    /** The url to load; null until the cookies are in place. */
    val pageToLoad: StateFlow<String?> = _pageToLoad

    /** Each value asks the web view to go one page back in its history, or leave when there is none. */
    val goBackRequests: Flow<Unit> = goBackCommands.receiveAsFlow()

    init {
        viewModelScope.launch {
            cookieManager.updateCookies()
            _pageToLoad.value = url
        }
    }

    fun goBack() {
        goBackCommands.trySend(Unit)
    }

    fun didCommit(url: String, index: Int) {
        historyIndex.value = index
        eventTracker.trackPageView(url)
    }

    fun setError(error: WebError?) {
        _error.value = error
    }

    fun findHandler(url: String): UrlHandler? = handlers.firstOrNull { it.canHandle(url) }
}
