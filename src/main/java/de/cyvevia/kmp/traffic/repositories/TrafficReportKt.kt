/*
 * Converts an API traffic report into domain TrafficReport items, and turns chosen report types
 * back into API type codes. Each feature passes coordinate, property, type and id checks, and a
 * failed check drops only that feature, not the whole list.
 */
package de.cyvevia.kmp.traffic.repositories

import de.cyvevia.kmp.location.GeoCoordinate
import de.cyvevia.kmp.traffic.datasources.ApiFeatures
import de.cyvevia.kmp.traffic.datasources.ApiProperties
import de.cyvevia.kmp.traffic.datasources.ApiTrafficReport
import de.cyvevia.kmp.traffic.datasources.Point

/**
 * A null feature list yields an empty list rather than failing.
 */
fun ApiTrafficReport.map(): List<TrafficReport> {
    return this.features?.map() ?: emptyList()
}

private fun List<ApiFeatures?>.map(): List<TrafficReport> {
    return this.filterNotNull().map { it.map() }.filterNotNull()
}

/**
 * Uses the first Point geometry and needs exactly two coordinate values; otherwise the feature is
 * skipped.
 */
private fun ApiFeatures.map(): TrafficReport? {
    val point = this.geometry
            ?.geometries
            ?.filterIsInstance<Point>()
            ?.firstOrNull()
            ?.coordinates
            ?.takeIf { it.size == 2 } ?: return null

    val apiProperties = this.properties ?: return null
    val type = apiProperties.getReportType() ?: return null

    // API coordinates are ordered [longitude, latitude]
    return TrafficReport(
            id = this.id ?: return null,
            streetName = apiProperties.message.orEmpty(),
            messageOne = apiProperties.messageOne.orEmpty(),
            shortDesc = apiProperties.messageTwo.orEmpty(),
            messageFive = apiProperties.messageFive.orEmpty(),
            location = GeoCoordinate(latitude = point[1], longitude = point[0]),
            type = type
    )
}

private fun ApiProperties.getReportType(): TrafficReportType? {
    return when {
        // This subtype branch must come before the plain type check, or every feature with that
        // type would map to DISORDER.
        type.equals("TST", ignoreCase = true)
                && subType.equals("trafficJam", ignoreCase = true) -> {
            TrafficReportType.TRAFFIC_JAM
        }
        type.equals("TST", ignoreCase = true) -> {
            TrafficReportType.DISORDER
        }
        type.equals("TBL", ignoreCase = true) -> {
            TrafficReportType.RADAR
        }
        type.equals("TBS", ignoreCase = true) -> {
            TrafficReportType.ROAD_WORK
        }
        else -> null
    }
}

/**
 * TRAFFIC_JAM and DISORDER share one code, so distinct() removes the duplicate; for example
 * {TRAFFIC_JAM, DISORDER, RADAR} gives two codes.
 */
fun Set<TrafficReportType>.getApiReportTypes(): List<String> {
    return this.map {
        when (it) {
            TrafficReportType.TRAFFIC_JAM,
            TrafficReportType.DISORDER -> "TST"
            TrafficReportType.RADAR -> "TBL"
            TrafficReportType.ROAD_WORK -> "TBS"
        }
    }.distinct()
}
