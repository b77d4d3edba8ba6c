/*
 * Returns the chosen coordinates and their address as a Parcelable.
 */
package de.cyvevia.kmp.traffic.ui.feature.report.location

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class LocationPickerResult(
	val latitude: Double,
	val longitude: Double,
	val address: String
) : Parcelable
