/*
 * Builds webview cookies from the analytics tracker's cookies and passes them to the subclass's
 * setCookies only when the list differs from the last one applied. Cookies with a null or empty
 * domain are copied once for each of the fixed domains, while the others keep their own domain.
 */
package de.cyvevia.kmp.webview

import de.cyvevia.kmp.analytics.core.AnalyticsTracker

abstract class WebViewCookieManager(
    private val analyticsTracker: AnalyticsTracker
) {
    private var currentCookies: List<WebViewViewModel.WebViewCookie> = emptyList()

    suspend fun updateCookies() {
        val trackerCookies = analyticsTracker.trackerCookies()
        // partition keeps the tracker's order within each group.
        val (noDomainCookies, domainCookies) = trackerCookies.partition { it.domain.isNullOrEmpty() }

        // Cookies without a domain are set for every known domain
        val newCookies = domains
            .flatMap { domain ->
                noDomainCookies.map { cookie ->
                    WebViewViewModel.WebViewCookie(
                        name = cookie.name,
                        value = cookie.value,
                        domain = domain,
                        isSecure = cookie.isSecure
                    )
                }
            }
            .plus(
                domainCookies.map { cookie ->
                    WebViewViewModel.WebViewCookie(
                        name = cookie.name,
                        value = cookie.value,
                        domain = cookie.domain!!,
                        isSecure = cookie.isSecure
                    )
                }
            )

        // List equality compares elements in order, so a reordering alone also triggers
        // setCookies. For example, two domainless cookies plus one with a domain give 2 × 3 + 1 =
        // 7 entries.
        if (currentCookies != newCookies) {
            setCookies(newCookies)
            currentCookies = newCookies
        }
    }

    protected abstract suspend fun setCookies(cookies: List<WebViewViewModel.WebViewCookie>)

    companion object {
        private val domains = listOf(
            ".cyvevia.de",
            ".jumpradio.de",
            ".sputnik.de"
        )
    }
}
