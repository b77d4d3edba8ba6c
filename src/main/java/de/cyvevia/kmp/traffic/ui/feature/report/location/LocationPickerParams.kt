/*
 * Carries optional start coordinates and the report type to the location picker, both as a
 * Parcelable and as serializable JSON.
 */
package de.cyvevia.kmp.traffic.ui.feature.report.location

import android.os.Parcelable
import de.cyvevia.kmp.traffic.repositories.TrafficReportType
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

@Parcelize
@Serializable
data class LocationPickerParams(
	val latitude: Double?,
	val longitude: Double?,
	val reportType: TrafficReportType
) : Parcelable
