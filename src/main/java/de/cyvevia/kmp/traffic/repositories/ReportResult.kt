package de.cyvevia.kmp.traffic.repositories

/**
 * Wrapped in Result.Success even when success is false.
 */
data class ReportResult(val success: Boolean)
