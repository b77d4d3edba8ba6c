/*
 * Base for URL handlers that claim a URL only when both its host and its scheme equal the
 * subclass's uriHost and uriScheme.
 */
package de.cyvevia.kmp.webview.linkhandler

import de.cyvevia.kmp.multiplatform.net.UriComponents

abstract class BaseUrlHandler {
    open val uriScheme: String = ""
    open val uriHost: String = ""

    open fun canHandle(url: String): Boolean {
        val uriComponents = UriComponents(url)

        return uriComponents.host == uriHost && uriComponents.scheme == uriScheme
    }

    abstract fun handleUrl(url: String)
}
