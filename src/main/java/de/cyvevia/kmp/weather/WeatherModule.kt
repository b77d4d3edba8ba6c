/*
 * Builds a Koin module for the weather feature, in which data sources feed the repositories, the
 * repositories feed the use case, and the use case and analytics feed the view model. Settings,
 * the HTTP client, connectivity, tracker and event factory are resolved by get() and must be
 * registered elsewhere in the same Koin graph.
 */
package de.cyvevia.kmp.weather

import com.russhwolf.settings.ExperimentalSettingsApi
import de.cyvevia.kmp.weather.datasources.LocationDataSource
import de.cyvevia.kmp.weather.datasources.WeatherDataSource
import de.cyvevia.kmp.weather.features.main.WeatherViewModel
import de.cyvevia.kmp.weather.repositories.SearchHistoryRepository
import de.cyvevia.kmp.weather.repositories.WeatherForecastRepository
import de.cyvevia.kmp.weather.usecases.WeatherUseCase
import org.koin.core.module.dsl.viewModel
import org.koin.dsl.module

object WeatherModule {

    /**
     * Callers must opt in to the experimental settings API, and baseUrl is captured by the closure
     * for every WeatherDataSource built.
     */
    @ExperimentalSettingsApi
    fun module(baseUrl: String) = module {

        // factory builds a new instance on each resolution.
        factory {
            LocationDataSource(settings = get())
        }

        factory {
            WeatherDataSource(
                client = get(),
                baseUrl = baseUrl
            )
        }

        // single keeps one shared instance, so its LocationDataSource is resolved only once.
        single {
            SearchHistoryRepository(
                locationDataSource = get()
            )
        }

        single {
            WeatherForecastRepository(
                weatherDataSource = get()
            )
        }

        factory {
            WeatherUseCase(
                weatherRepository = get(),
                searchRepository = get(),
                networkConnectivity = get()
            )
        }

        single {
            WeatherAnalytics(
                tracker = get(),
                eventFactory = get()
            )
        }

        // get() matches constructor parameters by type, so each argument receives whichever
        // registered definition has that type.
        viewModel {
            WeatherViewModel(
                weatherUseCase = get(),
                repository = get(),
                locationMan = get(),
                analytics = get()
            )
        }
    }
}
