/*
 * Fetches player media and podcast containers by id under baseUrl, decoded into models, plus raw
 * playlist text from an absolute URL. With expectSuccess set, an error status throws instead of
 * being decoded.
 */
package de.cyvevia.kmp.mediaplayer.core.datasources.network

import de.cyvevia.kmp.mediaplayer.core.datasources.network.models.ApiAvMedia
import de.cyvevia.kmp.mediaplayer.core.datasources.network.models.ApiPodcastContainer
import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.plugins.expectSuccess
import io.ktor.client.request.get
import io.ktor.client.request.url
import io.ktor.client.statement.bodyAsText

class MediaDataSource(private val client: HttpClient, private val baseUrl: String) {
    suspend fun fetchMedia(id: String): ApiAvMedia =
        client.get {
            // The path is concatenated to baseUrl directly, so baseUrl needs a trailing slash for
            // the path to join correctly.
            url(baseUrl + "appcontent/avplayer/$id")
            expectSuccess = true
        }.body()

    suspend fun fetchPodcastLibrary(id: String): ApiPodcastContainer =
        client.get {
            url(baseUrl + "appcontent/podcasts/listfromdocument/$id")
            expectSuccess = true
        }.body()

    suspend fun fetchPlaylist(url: String): String =
        client.get {
            // The URL is used exactly as given and is not joined to baseUrl.
            url(url)
            expectSuccess = true
        }.bodyAsText()
}
