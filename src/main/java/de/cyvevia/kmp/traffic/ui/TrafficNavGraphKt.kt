/*
 * Registers the traffic module as a nested navigation graph under the caller's route, labelled
 * with the given title and starting at the main traffic screen. The report and filter screens take
 * no arguments, and the location picker reads one path argument through a custom type.
 */
package de.cyvevia.kmp.traffic.ui

import androidx.navigation.NavGraphBuilder
import androidx.navigation.fragment.fragment
import androidx.navigation.navigation
import de.cyvevia.kmp.traffic.ui.feature.filter.TrafficFilterFragment
import de.cyvevia.kmp.traffic.ui.feature.report.ReportFragment
import de.cyvevia.kmp.traffic.ui.feature.report.location.LocationPickerFragment
import de.cyvevia.kmp.traffic.ui.feature.report.location.LocationPickerParamsType
import de.cyvevia.kmp.traffic.ui.feature.traffic.TrafficFragment

fun NavGraphBuilder.trafficModuleNavGraph(route: String, title: String) {
    navigation(startDestination = "trafficmain", route = route) {
        label = title

        fragment<TrafficFragment>("trafficmain")

        fragment<ReportFragment>("report")

        fragment<TrafficFilterFragment>("filter")

        fragment<LocationPickerFragment>(
            route = "location_picker/{location_picker_param}"
        ) {
            // Marked nullable, so the argument may be null when the picker opens.
            argument("location_picker_param") {
                type = LocationPickerParamsType
                nullable = true
            }
        }
    }
}
