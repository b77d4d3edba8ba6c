/*
 * Submits a street report to the traffic data source and wraps the outcome in a Result.
 * Coordinates become fixed-point integers and the enum choices become backend codes. A SHA-1 hex
 * digest of the scaled coordinates plus the constructor's secret travels with the body, and the
 * response is mapped to a ReportResult.
 */
package de.cyvevia.kmp.traffic.repositories

import com.soywiz.krypto.sha1
import de.cyvevia.kmp.traffic.datasources.TrafficDataSource
import de.cyvevia.kmp.traffic.features.report.ReportFormSection
import kotlin.coroutines.cancellation.CancellationException

class ReportRepository(
    private val dataSource: TrafficDataSource,
    private val secret : String
) {

    companion object {
        private const val LOCATION_MULTIPLIER = 100_000
    }

    suspend fun submitReportForm(
        reportType: ReportFormSection.ReportType,
        direction: ReportFormSection.Direction,
        location: ReportFormSection.Location,
        message: String,
        phoneNumber: String
    ): Result<ReportResult> {
        // Any Throwable from the call or the mapping ends up as Failure; only cancellation is rethrown.
        return try {
            // Scaling by 100,000 keeps five decimals, and toInt truncates toward zero, so
            // 52.123456 becomes 5212345.
            val lat = (location.latitude * LOCATION_MULTIPLIER).toInt()
            val long = (location.longitude * LOCATION_MULTIPLIER).toInt()

            // The digest input is latitude, a semicolon, then longitude and the secret with no
            // separator, e.g. "5212345;1340000" followed by the secret.
            val submitResponse = dataSource.submitStreetReport(
                ReportBody(
                    type = reportType.code(),
                    latitude = lat,
                    longitude = long,
                    text = message,
                    phoneNumber = phoneNumber,
                    reporter = "",
                    direction = direction.reference(),
                    secret = "$lat;$long$secret".encodeToByteArray().sha1().hex
                )
            ).map()

            Result.Success(submitResponse)
        } catch (e: CancellationException) {
            throw e
        } catch (e: Throwable) {
            Result.Failure(e)
        }
    }

    private fun ReportFormSection.ReportType.code(): String {
        return when (this) {
            ReportFormSection.ReportType.Radar -> "TBL"
            ReportFormSection.ReportType.Traffic -> "TST"
        }
    }

    /**
     * Directions map to integer codes 0 to 2.
     */
    private fun ReportFormSection.Direction.reference(): Int {
        return when (this) {
            ReportFormSection.Direction.IntoTown -> 0
            ReportFormSection.Direction.OutOfTown -> 1
            ReportFormSection.Direction.Autobahn -> 2
        }
    }
}
