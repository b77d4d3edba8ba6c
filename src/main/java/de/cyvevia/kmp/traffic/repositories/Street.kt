/*
 * Turns the API's traffic report into per-category lists of parsed streets. Each street string is
 * split into a prefix, a number and trailing letters, and unparsable or duplicate entries are
 * dropped.
 */
package de.cyvevia.kmp.traffic.repositories

import de.cyvevia.kmp.traffic.datasources.ApiStreetTrafficReport
import de.cyvevia.kmp.traffic.datasources.ApiTrafficStreet

data class Street(
    val prefix: String,
    val no: Int,
    val suffix: String
) {
    val name = prefix + no + suffix
}

fun ApiStreetTrafficReport.map(): List<Pair<TrafficReportType, List<Street>>> {
    // A null report gives an empty list; otherwise all four categories appear. A disorder street
    // with subtypes but no trafficJam count lands in both DISORDER and TRAFFIC_JAM.
    return report?.let {
        listOf(
            TrafficReportType.RADAR to (report.radar?.map() ?: emptyList()),
            TrafficReportType.ROAD_WORK to (report.roadworks?.map() ?: emptyList()),
            TrafficReportType.DISORDER to (
                    report.disorder
                        ?.filter { street -> street.subtypes?.trafficJam?.let { trafficJam -> trafficJam < street.msgCount } ?: true }
                        ?.map() ?: emptyList()
                    ),
            TrafficReportType.TRAFFIC_JAM to (report.disorder?.filter { street -> street.subtypes != null }?.map() ?: emptyList())
        )
    } ?: emptyList()
}

internal fun List<ApiTrafficStreet>.map(): List<Street> {
    return mapNotNull { trafficStreet ->
        trafficStreet.street?.let { s ->
            // Prefix before the first digit, the number itself and the trailing letters
            val numberIndex = s.indexOfFirst { char -> char.isDigit() }
            val number = s.drop(numberIndex.coerceAtLeast(0)).takeWhile { char -> char.isDigit() }.toIntOrNull()
            // indexOfFirst gives -1 without a digit and 0 for a leading digit, and both are
            // skipped: "B96a" yields "B", 96, "a".
            if (numberIndex <= 0 || number == null) {
                null
            } else {
                Street(
                    prefix = s.take(numberIndex),
                    no = number,
                    suffix = s.takeLastWhile { char -> char.isLetter() }
                )
            }
        }
    }.distinct()
}
