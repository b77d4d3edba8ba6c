/*
 * Builds routes from the base route segments, for example toPodcast("42") gives "podcast/42";
 * toSettings appends settings.name.
 */
package de.cyvevia.app.jump.android.features.main

import de.cyvevia.app.jump.features.settings.SettingsNavigationTarget

object NavigationRoute {
    fun toPodcast(playlistId: String): String = "${NavigationRoutes.PodcastEpisodes}/$playlistId"
    fun toSettings(settings: SettingsNavigationTarget): String = "${NavigationRoutes.Settings}/${settings.name}"
}
