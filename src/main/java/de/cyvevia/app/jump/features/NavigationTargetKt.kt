@file:JvmName("NavigationTargetKt")

package de.cyvevia.app.jump.features

import de.cyvevia.kmp.multiplatform.net.UriComponents
import de.cyvevia.kmp.remoteconfig.MenuTarget

/**
 * Maps a [MenuTarget] to an in-app [NavigationTarget].
 * Targets without a dedicated screen open their fallback URL in the WebView,
 * or yield null when there is none.
 */
fun MenuTarget.asNavigationTarget(title: String): NavigationTarget? {
    // The WebView branches use only the encoded title as path, not the "webview/..." form of the
    // secondary constructor, and leave isDeeplink false.
    return when (this) {
        is MenuTarget.Custom101 -> NavigationTarget.Podcasts(title)
        is MenuTarget.Custom102 -> NavigationTarget.Radio(title)
        is MenuTarget.Custom103 -> NavigationTarget.More(title)
        is MenuTarget.Info -> NavigationTarget.AppInfo(title)
        is MenuTarget.Settings -> NavigationTarget.Settings(title)
        is MenuTarget.Weather -> NavigationTarget.Weather(title)
        is MenuTarget.Traffic -> NavigationTarget.Traffic(title)
        is MenuTarget.WebView -> NavigationTarget.WebView(
            path = UriComponents.encode(title),
            title = title,
            url = url
        )
        else -> {
            // This is the only case where the function returns null.
            this.fallbackUrl?.let { fallbackUrl ->
                NavigationTarget.WebView(
                    path = UriComponents.encode(title),
                    title = title,
                    url = fallbackUrl
                )
            }
        }
    }
}
