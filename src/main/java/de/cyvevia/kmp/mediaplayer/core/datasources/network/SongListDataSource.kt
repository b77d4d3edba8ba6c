/*
 * Downloads a song list from a full URL and decodes the body into ApiSongs. With expectSuccess
 * set, an error status throws rather than decoding an error body.
 */
package de.cyvevia.kmp.mediaplayer.core.datasources.network

import de.cyvevia.kmp.mediaplayer.core.datasources.network.models.songs.ApiSongs
import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.plugins.expectSuccess
import io.ktor.client.request.get
import io.ktor.client.request.url

class SongListDataSource(private val client: HttpClient) {
    suspend fun fetchSongList(url: String): ApiSongs {
        return client.get {
            url(url)
            expectSuccess = true
        }.body()
    }
}
