/*
 * Tells an address that was parsed apart from one that was selected; each case carries a
 * LocationAddress.
 */
package de.cyvevia.kmp.traffic.features.report.location

sealed class LocationPickerState {
    data class LocationParsed(val locationAddress: LocationAddress) : LocationPickerState()

    data class LocationSelected(val locationAddress: LocationAddress) : LocationPickerState()
}
