package de.cyvevia.kmp.traffic.repositories

import de.cyvevia.kmp.traffic.datasources.ReportSubmitResponse

/**
 * Wrapped in Result.Success even when success is false.
 */
data class ReportResult(val success: Boolean)

/**
 * The backend's own result flag decides success; its echo of the report is not needed.
 */
fun ReportSubmitResponse.map(): ReportResult = ReportResult(success = result)
