/*
 * Immutable snapshot of a report form; every field defaults to null, so an empty form is
 * ReportForm().
 */
package de.cyvevia.kmp.traffic.features.report

data class ReportForm(
    val reportType: ReportFormSection.ReportType? = null,
    val direction: ReportFormSection.Direction? = null,
    val location: ReportFormSection.Location? = null,
    val message: String? = null,
    val phoneNumber: String? = null,
    val isPhoneNumberValid: Boolean? = null,
)
