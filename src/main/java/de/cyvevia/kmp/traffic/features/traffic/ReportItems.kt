/*
 * Wraps a list of ReportItem values in one object.
 */
package de.cyvevia.kmp.traffic.features.traffic

data class ReportItems(
    val items: List<ReportItem>
)
