/*
 * Lists the error cases the location picker can signal, with one case.
 */
package de.cyvevia.kmp.traffic.features.report.location

enum class LocationPickerError {
    NoStreetFound
}
