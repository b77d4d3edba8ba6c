/*
 * Fetches the forecast for a location from the base URL and deserializes it into ApiWeather,
 * translating HTTP error responses into RemoteApiException.
 */
package de.cyvevia.kmp.weather.datasources

import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.plugins.ResponseException
import io.ktor.client.plugins.expectSuccess
import io.ktor.client.request.get
import io.ktor.client.request.headers
import io.ktor.client.statement.bodyAsText
import io.ktor.http.HttpStatusCode
import io.ktor.http.encodeURLParameter

class WeatherDataSource(
    private val client: HttpClient,
    private val baseUrl: String
) {
    suspend fun getWeatherForLocation(location: String): ApiWeather {
        try {
            // The path is appended directly, so baseUrl needs a trailing slash; the location is
            // URL-encoded so spaces and umlauts survive.
            return client.get(
                urlString = "${baseUrl}weather/appcontent/vorhersage_mitteldeutschland/${location.encodeURLParameter()}",
                block = {
                    // Non-2xx responses are raised as ResponseException
                    expectSuccess = true
                    headers {
                        append("Connection", "close")
                    }
                }
            ).body()
        } catch (e: Exception) {
            // Only HTTP error responses are translated; network and deserialization failures
            // propagate unchanged.
            if (e !is ResponseException) throw e

            // A 404 means the location is unknown; any other non-2xx status becomes
            // ServerException carrying the response body.
            if (e.response.status == HttpStatusCode.NotFound)
                throw RemoteApiException.LocationNotFoundException()
            throw RemoteApiException.ServerException(e.response.bodyAsText())
        }
    }
}
