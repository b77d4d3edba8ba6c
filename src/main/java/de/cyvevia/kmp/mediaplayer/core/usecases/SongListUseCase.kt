/*
 * Polls a song store for one radio station and emits a parsed song list each time round, as a cold
 * flow running on Dispatchers.Default. Each pass reads the cached entry and fetches a fresh one
 * only when the cached list has no current song. It then sleeps until just after the current song
 * ends, or 20–30 seconds when that time is unknown. Failures are logged and retried after the same
 * long wait, so the flow keeps going until its collector cancels it.
 */
package de.cyvevia.kmp.mediaplayer.core.usecases

import co.touchlab.kermit.Logger

import com.dropbox.kmp.external.store4.ResponseOrigin
import com.dropbox.kmp.external.store4.StoreRequest
import com.dropbox.kmp.external.store4.StoreResponse
import com.dropbox.kmp.external.store4.fresh

import de.cyvevia.kmp.mediaplayer.core.models.songs.Song
import de.cyvevia.kmp.mediaplayer.core.models.songs.SongStatus
import de.cyvevia.kmp.mediaplayer.core.models.songs.Songs
import de.cyvevia.kmp.mediaplayer.core.models.songs.map
import de.cyvevia.kmp.mediaplayer.core.repositories.SongListRepository

import io.ktor.client.plugins.ClientRequestException

import java.io.IOException
import java.util.concurrent.CancellationException

import kotlin.time.Duration
import kotlin.time.DurationUnit
import kotlin.time.toDuration

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.filterNot
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.isActive
import kotlinx.coroutines.yield
import kotlinx.datetime.Clock

class SongListUseCase(
    private val songListRepository: SongListRepository,
) {
    fun getSongList(
        url: String,
        stationMediaId: String,
    ): Flow<Songs?> =
        flow {
            // The loop only stops through cancellation of the collecting coroutine; delay and
            // yield throw on cancellation, which ends the loop.
            while (currentCoroutineContext().isActive) {
                try {
                    // Loading and NoNewData are skipped, so first() waits for the first response
                    // that carries data or an error.
                    val response =
                        songListRepository.songsStore
                            .stream(StoreRequest.cached(url, false))
                            .filterNot { it is StoreResponse.Loading || it is StoreResponse.NoNewData }
                            .first()
                    // An error response yields null here, so a null list may be emitted.
                    var songs: Songs? = response.dataOrNull()?.map(stationMediaId)
                    yield()

                    // a cached list without a current song is outdated, so fetch a fresh one
                    if (songs?.tracks?.any { it.status == SongStatus.CURRENT } != true && response.origin == ResponseOrigin.Cache) {
                        // A failing fresh fetch throws and lands in one of the catch blocks below.
                        songs = songListRepository.songsStore.fresh(url).map(stationMediaId)
                    }
                    yield()
                    emit(songs)
                    // With a current song ending in 90 seconds and a jitter of 3, the next poll
                    // comes after 93 seconds.
                    delay(
                        songs?.tracks?.firstOrNull { it.status == SongStatus.CURRENT }?.let {
                            getDelayUntilNextSong(it)
                        } ?: getRandomBigDelay(),
                    )
                } catch (se: CancellationException) {
                    // This exception is a RuntimeException, so without this rethrow the last catch
                    // would log it and keep polling after cancellation.
                    throw se
                } catch (io: IOException) {
                    Logger.e("Exception while polling songs list for radio livestream with url: $url:", io)
                    delay(getRandomBigDelay())
                } catch (cre: ClientRequestException) {
                    Logger.e("Exception while polling songs list for radio livestream with url: $url:", cre)
                    delay(getRandomBigDelay())
                } catch (re: RuntimeException) {
                    Logger.e("Exception while polling songs list for radio livestream with url: $url:", re)
                    delay(getRandomBigDelay())
                }
            }
        }.flowOn(Dispatchers.Default)

    /**
     * Song ended 10 s ago with jitter 2 gives −8 s, so the 20–30 s fallback is used instead.
     */
    private fun getDelayUntilNextSong(song: Song): Duration {
        val delayUntilNextSong =
            song.endTime.minus(Clock.System.now())
                .plus(getRandomSmallDelay())

        // if the end time has already passed, fall back to a random big delay
        return if (delayUntilNextSong <= Duration.ZERO) {
            getRandomBigDelay()
        } else {
            delayUntilNextSong
        }
    }

    private fun getRandomBigDelay() = (20..30).random().toDuration(DurationUnit.SECONDS)

    /**
     * Both ranges are inclusive, so the jitter is 0 to 4 whole seconds.
     */
    private fun getRandomSmallDelay() = (0..4).random().toDuration(DurationUnit.SECONDS)
}
