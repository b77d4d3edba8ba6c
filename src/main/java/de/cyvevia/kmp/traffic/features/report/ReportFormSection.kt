/*
 * Models each part of the report form in one sealed hierarchy, so a single SetData command can
 * carry any part; Direction has three fixed values, while Location, Message and PhoneNumber hold
 * data.
 */
package de.cyvevia.kmp.traffic.features.report

import de.cyvevia.kmp.traffic.repositories.TrafficReportType

sealed class ReportFormSection {
    /**
     * Each subtype fixes its repository type at construction, e.g. Radar always maps to
     * TrafficReportType.RADAR.
     */
    sealed class ReportType(val type: TrafficReportType) : ReportFormSection() {
        object Radar : ReportType(TrafficReportType.RADAR)
        object Traffic : ReportType(TrafficReportType.TRAFFIC_JAM)
    }

    sealed class Direction : ReportFormSection() {
        object IntoTown : Direction()
        object OutOfTown : Direction()
        object Autobahn : Direction()
    }

    data class Location(
        val latitude: Double,
        val longitude: Double,
        val address: String,
    ) : ReportFormSection()

    data class Message(val text: String?) : ReportFormSection()

    data class PhoneNumber(val text: String?) : ReportFormSection()
}
