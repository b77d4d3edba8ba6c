/*
 * Registers the weather feature as a nested navigation graph under the caller's route. It starts
 * at the weather screen and puts the search screen above it as a dialog destination. Both
 * fragments use the route constants to navigate and to find the back stack entry that owns their
 * shared view model.
 */
package de.cyvevia.kmp.weather.ui

import androidx.navigation.NavGraphBuilder
import androidx.navigation.fragment.dialog
import androidx.navigation.fragment.fragment
import androidx.navigation.navigation
import de.cyvevia.kmp.weather.ui.features.main.WeatherFragment
import de.cyvevia.kmp.weather.ui.features.search.WeatherSearchFragment

/**
 * Both weather fragments look up their shared view model through the back stack entry of this
 * route, so changing it changes which entry owns that view model.
 */
internal const val WEATHER_MAIN_ROUTE = "weathermain"
internal const val WEATHER_SEARCH_ROUTE = "weathersearch"

fun NavGraphBuilder.weatherModuleNavGraph(route: String, title: String) {
    navigation(startDestination = WEATHER_MAIN_ROUTE, route = route) {
        // The caller's title becomes the label of the nested graph.
        label = title

        fragment<WeatherFragment>(WEATHER_MAIN_ROUTE)

        // A full-screen dialog, so the weather screen stays started below it and gets the search.
        dialog<WeatherSearchFragment>(WEATHER_SEARCH_ROUTE)
    }
}
