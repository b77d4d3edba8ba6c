/*
 * Declares the scheme and host of share links and hands their title and url query parameters, each
 * possibly null, to a platform-specific callback.
 */
package de.cyvevia.kmp.webview.linkhandler

import de.cyvevia.kmp.multiplatform.net.UriComponents

abstract class SharingHandler : UrlHandler() {
    override val uriScheme = "mdrframework"
    override val uriHost = "share"

    fun handleUrl(url: String, lambda: (String?, String?) -> Unit) {
        val uriComponents = UriComponents(url)
        val title = uriComponents.getQueryParameter("title")
        val shareUrl = uriComponents.getQueryParameter("url")
        lambda(title, shareUrl)
    }
}
