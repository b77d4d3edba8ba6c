/*
 * Builds the Koin module for the traffic feature from a base URL and an API secret. Data source,
 * repositories, analytics and a serializers module are singletons, so every view model resolving
 * one of them shares the same instance. View models are created per owner through the viewModel
 * DSL. Each get() is resolved by type when the instance is first requested, so the container must
 * already supply settings, connectivity, tracking and location types.
 */
package de.cyvevia.kmp.traffic

import com.russhwolf.settings.ExperimentalSettingsApi
import de.cyvevia.kmp.traffic.datasources.ApiGeometries
import de.cyvevia.kmp.traffic.datasources.MultiPoint
import de.cyvevia.kmp.traffic.datasources.Point
import de.cyvevia.kmp.traffic.datasources.TrafficDataSource
import de.cyvevia.kmp.traffic.features.filter.FilterViewModel
import de.cyvevia.kmp.traffic.features.report.ReportViewModel
import de.cyvevia.kmp.traffic.features.report.location.LocationPickerViewModel
import de.cyvevia.kmp.traffic.features.traffic.TrafficReportsViewModel
import de.cyvevia.kmp.traffic.repositories.ReportRepository
import de.cyvevia.kmp.traffic.repositories.TrafficRepository
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.modules.SerializersModule
import kotlinx.serialization.modules.polymorphic
import kotlinx.serialization.modules.subclass
import org.koin.core.module.Module
import org.koin.core.module.dsl.viewModel
import org.koin.dsl.module

object TrafficModule {

    /**
     * Both opt-in markers carry over to callers, so code that calls module() must opt in to the
     * experimental settings and serialization APIs too.
     */
    @ExperimentalSettingsApi
    @ExperimentalSerializationApi
    fun module(
        baseUrl: String,
        apiSecret: String
    ): Module = module {
        // The first constructor argument is resolved by type, and baseUrl is captured from the
        // enclosing module() call.
        single { TrafficDataSource(get(), baseUrl) }
        single {
            TrafficRepository(
                trafficDataSource = get(),
                settings = get(),
                networkConnectivity = get()
            )
        }
        // apiSecret goes to the report repository, which signs each report with it. baseUrl goes only to the
        // traffic data source.
        single { ReportRepository(dataSource = get(), secret = apiSecret) }
        single {
            // Only Point is registered as a subclass, so the MultiPoint fallback covers decoding
            // only, not polymorphic encoding.
            SerializersModule {
                polymorphic(ApiGeometries::class) {
                    subclass(Point::class)
                    // Any geometry type other than Point is decoded as MultiPoint
                    defaultDeserializer { MultiPoint.serializer() }
                }
            }
        }
        single { TrafficAnalytics(tracker = get(), eventFactory = get()) }
        // Each owner gets its own view model instance, while the repositories and analytics it
        // receives are the shared singletons above.
        viewModel { FilterViewModel(repository = get(), analytics = get()) }
        viewModel {
            TrafficReportsViewModel(
                trafficRepository = get(),
                savedState = get(),
                locationManager = get(),
                trackingManager = get()
            )
        }
        viewModel {
            ReportViewModel(reportRepository = get(), trackingManager = get())
        }
        viewModel {
            LocationPickerViewModel(reverseGeoCoder = get(), locationResolver = get())
        }
    }

}
