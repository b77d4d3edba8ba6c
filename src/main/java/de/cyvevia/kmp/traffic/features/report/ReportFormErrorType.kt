/*
 * Lists five error kinds for the report form as a closed enum.
 */
package de.cyvevia.kmp.traffic.features.report

enum class ReportFormErrorType {
    EmptyForm,
    MissingType,
    MissingDirection,
    MissingPhoneNumber,
    RequestFailure,
}
