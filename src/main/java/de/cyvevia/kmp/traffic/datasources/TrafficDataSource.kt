/*
 * Sends GET requests for traffic messages and for streets with messages, and POSTs a report body
 * as JSON, each against baseUrl through the injected HttpClient, with the response decoded into
 * the declared return type.
 */
package de.cyvevia.kmp.traffic.datasources

import de.cyvevia.kmp.traffic.repositories.ReportBody
import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.plugins.expectSuccess
import io.ktor.client.request.get
import io.ktor.client.request.post
import io.ktor.client.request.setBody
import io.ktor.http.ContentType
import io.ktor.http.contentType

class TrafficDataSource(
    private val client: HttpClient,
    private val baseUrl: String)  {

    /**
     * baseUrl is joined with no separator, so it must end in a slash.
     */
    suspend fun trafficReport(filter: String): ApiTrafficReport = client.get("${baseUrl}traffic/messages?t=${filter}") {
        // A non-2xx status makes the call throw instead of decoding an error body.
        expectSuccess = true
    }. body()

    suspend fun trafficStreetReport(): ApiStreetTrafficReport
        = client.get("${baseUrl}traffic/streetsWithMessages?t=TBS,TBL,TST&reduceGeometry=1&maxStreetType=B") {
            expectSuccess = true
    }.body()


    suspend fun submitStreetReport(body: ReportBody): ReportSubmitResponse
        = client.post("${baseUrl}traffic/report") {
            contentType(ContentType.parse("application/json"))
            setBody(body)
            expectSuccess = true
    }.body()
}
