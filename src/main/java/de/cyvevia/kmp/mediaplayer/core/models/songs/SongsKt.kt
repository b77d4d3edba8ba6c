/*
 * Converts network song responses into Song models. The public map removes duplicate entries and
 * hands each one to the private mapper. That mapper skips entries missing a title, duration or
 * start time, parses both strings, and sets status against the clock once, at mapping time.
 */
package de.cyvevia.kmp.mediaplayer.core.models.songs

import de.cyvevia.kmp.mediaplayer.core.datasources.network.models.songs.ApiSong
import de.cyvevia.kmp.mediaplayer.core.datasources.network.models.songs.ApiSongs

import kotlin.time.Duration
import kotlin.time.DurationUnit
import kotlin.time.toDuration

import kotlinx.datetime.Clock
import kotlinx.datetime.Instant
import kotlinx.datetime.LocalDateTime
import kotlinx.datetime.TimeZone
import kotlinx.datetime.toInstant

/**
 * Duplicates share the same title and raw start string, and the first one wins; a null song is
 * dropped afterwards.
 */
fun ApiSongs.map(mediaId: String) =
    Songs(
        tracks = (songs ?: emptyList())
            .distinctBy { "${it?.title}${it?.startTime}" }
            .mapNotNull { it?.map() },
        stationMediaId = mediaId,
    )

private fun ApiSong.map(): Song? {
    val title = title ?: return null
    val duration = duration?.toDuration() ?: return null
    val startTime = startTime?.startTime() ?: return null
    val currentTime = Clock.System.now()
    val endTime = startTime.plus(duration)
    return Song(
        title = title,
        interpret = interpret ?: author?.takeIf { it.isNotBlank() },
        status =
            when {
                // The range is inclusive, so both boundaries count as CURRENT; only times after
                // endTime reach FORMER.
                currentTime in startTime..endTime -> SongStatus.CURRENT
                currentTime > startTime -> SongStatus.FORMER
                else -> SongStatus.FUTURE
            },
        composer = composer?.takeIf { it.isNotBlank() },
        label = label?.takeIf { it.isNotBlank() },
        startTime = startTime,
        endTime = endTime,
        duration = duration,
        artistImg =
            artistImages?.images?.map { it.image }?.run {
                // Prefers the small variant and falls back to the big one; an ArtistImg is built
                // even if both are missing.
                val small1x1 =
                    firstOrNull { it?.name == "variantSmall1x1" }?.url
                        ?: firstOrNull { it?.name == "variantBig1x1" }?.url
                val small16x9 =
                    firstOrNull { it?.name == "variantSmall16x9" }?.url
                        ?: firstOrNull { it?.name == "variantBig16x9" }?.url
                ArtistImg(small16x9, small1x1)
            },
        imgUrl = artistImages?.images?.map { it.image }?.firstOrNull { it?.name == "variantSmall1x1" }?.url,
    )
}

/**
 * Swaps the space for T to fit ISO local date-time, then reads it as Europe/Berlin time.
 */
private fun String.startTime(): Instant =
    LocalDateTime
        .parse(replace(" ", "T"))
        .toInstant(TimeZone.of("Europe/Berlin"))

/**
 * Parts count from hours, so "00:03:25.50" gives 180 + 25 + 0.5 = 205.5 seconds; more than four
 * parts gives zero.
 */
private fun String.toDuration(): Duration =
    replace(".", ":")
        .split(":")
        .let { durationList ->
            if (durationList.size <= FACTORS.size) {
                var seconds = 0.0
                for ((index, value) in durationList.withIndex()) {
                    seconds += FACTORS[index] * value.toDouble()
                }
                seconds.toDuration(DurationUnit.SECONDS)
            } else {
                Duration.ZERO
            }
        }

// Multiplikationsfaktoren für das jeweils entsprechende Zeitformat
private val FACTORS = listOf(3600.0, 60.0, 1.0, 1.0 / 100.0).toDoubleArray()
