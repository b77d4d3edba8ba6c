/*
 * Closed set of form actions; only SetData carries data, one ReportFormSection, while the others
 * are singletons.
 */
package de.cyvevia.kmp.traffic.features.report

sealed class ReportFormCommand {
    object Submit : ReportFormCommand()
    object SelectLocation : ReportFormCommand()
    object Close : ReportFormCommand()

    data class SetData(val formSection: ReportFormSection) : ReportFormCommand()
}
