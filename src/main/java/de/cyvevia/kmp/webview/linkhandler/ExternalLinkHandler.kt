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
        return !url.contains(WHITE_LIST_BASE_URL) && !contains(filters, url)
    }

    private fun contains(filters: List<UrlFilter>, url: String): Boolean {
        return filters.any { filter -> filter.contains(url) }
    }
}
