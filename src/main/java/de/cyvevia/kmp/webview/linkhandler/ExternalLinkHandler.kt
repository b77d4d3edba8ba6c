/*
 * Claims URLs using the current remote config filter lists. A URL matching any blocked filter is
 * claimed, and so is one whose host is neither the constant host nor a subdomain of it and that
 * matches no allowed filter.
 */
package de.cyvevia.kmp.webview.linkhandler

import de.cyvevia.kmp.remoteconfig.RemoteConfig
import de.cyvevia.kmp.remoteconfig.UrlFilter

private const val WHITE_LIST_BASE_URL = "www.cyvevia.de"

abstract class ExternalLinkHandler(
    private val remoteConfig: RemoteConfig
) : UrlHandler() {
    override val uriScheme: String = ""
    override val uriHost: String = ""

    override fun canHandle(url: String): Boolean {
        val urlFilterLists = remoteConfig.current.urlFilterLists

        return contains(urlFilterLists.blocked, url) || isNotOnAllowed(urlFilterLists.allowed, url)
    }

    private fun isNotOnAllowed(filters: List<UrlFilter>, url: String): Boolean {
        val host = hostOf(url)
        val isTrustedHost = host == WHITE_LIST_BASE_URL || host.endsWith(".$WHITE_LIST_BASE_URL")
        return !isTrustedHost && !contains(filters, url)
    }

    private fun hostOf(url: String): String {
        return url.substringAfter("://")
            .substringBefore('/').substringBefore('\\').substringBefore('?').substringBefore('#')
            .substringAfterLast('@').substringBefore(':').lowercase()
    }

    private fun contains(filters: List<UrlFilter>, url: String): Boolean {
        return filters.any { filter -> filter.contains(url) }
    }
}
