/*
 * Describes the app's navigation destinations as a sealed hierarchy in which each destination
 * carries a route path and a title. Fixed screens use a constant path. WebView and PushError build
 * their path in secondary constructors, passing their arguments through UriComponents.encode
 * before joining them with slashes.
 */
package de.cyvevia.app.jump.features

import de.cyvevia.kmp.multiplatform.net.UriComponents

/**
 * Capsules possible targets navigable within the app.
 */
sealed class NavigationTarget(
    open val path: String,
    open val title: String
) {
    /**
     * The primary constructor takes the path as given and does not check it against url or
     * isDeeplink.
     */
    data class WebView(
        override val path: String,
        override val title: String,
        val url: String,
        val isDeeplink: Boolean = false
    ) : NavigationTarget(
        path = path,
        title = title
    ) {
        /**
         * For example, title "News", a url and the default isDeeplink give "webview/<encoded
         * News>/<encoded url>/false".
         */
        constructor(title: String, url: String, isDeeplink: Boolean = false) : this(
            path = "webview/${UriComponents.encode(title)}/${UriComponents.encode(url)}/$isDeeplink",
            title = title,
            url = url,
            isDeeplink = isDeeplink
        )
    }

    data class Podcasts(override val title: String) : NavigationTarget("podcasts", title)
    data class Radio(override val title: String) : NavigationTarget("radio", title)
    data class More(override val title: String) : NavigationTarget("more", title)
    data class Weather(override val title: String) : NavigationTarget("weather", title)
    data class Traffic(override val title: String) : NavigationTarget("traffic", title)
    data class AppInfo(override val title: String) : NavigationTarget("appinfo", title)
    data class Settings(override val title: String) : NavigationTarget("settings", title)

    /**
     * The title is always empty here, so the given title and message exist only inside the path.
     */
    data class PushError(override val path: String) : NavigationTarget(path, "") {
        /**
         * Builds "pushError/<encoded title>/<encoded message>".
         */
        constructor(title: String, message: String) : this(
            "pushError/${UriComponents.encode(title)}/${UriComponents.encode(message)}"
        )
    }
}
