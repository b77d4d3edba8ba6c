/*
 * Base route segments that NavigationRoute extends with a slash and a value.
 */
package de.cyvevia.app.jump.android.features.main

internal object NavigationRoutes {
    const val PodcastEpisodes = "podcast"
    const val Settings = "settings"
}
