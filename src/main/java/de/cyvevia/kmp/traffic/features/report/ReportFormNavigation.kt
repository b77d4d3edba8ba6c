/*
 * Closed set of navigation targets; only SelectLocation carries data, a required report type and
 * an optional preselectedLocation.
 */
package de.cyvevia.kmp.traffic.features.report

sealed class ReportFormNavigation {
    object Close : ReportFormNavigation()
    object Success : ReportFormNavigation()

    data class SelectLocation(
        val reportType: ReportFormSection.ReportType,
        val preselectedLocation: ReportFormSection.Location?
    ) : ReportFormNavigation()
}
