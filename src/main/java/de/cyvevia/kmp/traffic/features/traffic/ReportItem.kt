/*
 * Describes one traffic report: street, short text, coordinates, distance and report type.
 */
package de.cyvevia.kmp.traffic.features.traffic

import de.cyvevia.kmp.traffic.repositories.TrafficReportType

data class ReportItem(
    val id: String,
    val streetName: String,
    val shortDesc: String,
    val latitude: Double,
    val longitude: Double,
    val distance: Float?,
    val type: TrafficReportType
)
