/*
 * Report categories read from API type codes and mapped back to them.
 */
package de.cyvevia.kmp.traffic.repositories

enum class TrafficReportType {
    TRAFFIC_JAM,
    DISORDER,
    RADAR,
    ROAD_WORK
}
