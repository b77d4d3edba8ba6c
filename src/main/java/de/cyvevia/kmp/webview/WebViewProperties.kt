package de.cyvevia.kmp.webview

import de.cyvevia.kmp.webview.linkhandler.UrlHandler

/**
 * The app's own link handlers: the pre-default ones are asked before the sharing and external link
 * handlers, the post-default ones after them.
 */
data class WebViewProperties(
    val preDefaultHandler: List<UrlHandler> = emptyList(),
    val postDefaultHandler: List<UrlHandler> = emptyList()
)
