/*
 * Immutable record of one traffic report with its street, messages, coordinate and category.
 */
package de.cyvevia.kmp.traffic.repositories

import de.cyvevia.kmp.location.GeoCoordinate

data class TrafficReport(
    val id: String,
    val streetName: String,
    val messageOne: String,
    val shortDesc: String,
    val messageFive: String,
    val location: GeoCoordinate,
    val type: TrafficReportType
)
