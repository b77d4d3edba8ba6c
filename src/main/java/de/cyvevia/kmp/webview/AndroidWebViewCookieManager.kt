/*
 * Writes each cookie into the platform CookieManager as a cookie string stored under an https URL
 * for its domain, then flushes the store.
 */
package de.cyvevia.kmp.webview

import android.webkit.CookieManager
import de.cyvevia.kmp.analytics.core.AnalyticsTracker

/**
 * Puts the cookies into the web views' cookie store, one per domain.
 */
class AndroidWebViewCookieManager(analyticsTracker: AnalyticsTracker) : WebViewCookieManager(analyticsTracker) {
    override suspend fun setCookies(cookies: List<WebViewViewModel.WebViewCookie>) {
        val cookieManager = CookieManager.getInstance()
        cookies.forEach { cookie ->
            val secure = if (cookie.isSecure) "; Secure" else ""
            cookieManager.setCookie(
                "https://${cookie.domain.trimStart('.')}",
                "${cookie.name}=${cookie.value}; Domain=${cookie.domain}; Path=/$secure"
            )
        }
        // flush makes the platform write the cookie store to persistent storage at this point.
        cookieManager.flush()
    }
}
