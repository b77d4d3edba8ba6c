/*
 * Models one track with its times, credits and artist images, and derives display values from
 * them; the formatted strings are recomputed on every read.
 */
package de.cyvevia.kmp.mediaplayer.core.models.songs

import de.cyvevia.kmp.mediaplayer.core.models.DurationFormatStyle
import de.cyvevia.kmp.mediaplayer.core.models.toString
import de.cyvevia.kmp.mediaplayer.core.models.img.AspectRatio
import de.cyvevia.kmp.mediaplayer.core.models.img.ImageVariant

import kotlin.time.Duration

import kotlinx.datetime.Instant
import kotlinx.datetime.TimeZone
import kotlinx.datetime.toLocalDateTime

data class Song(
    val title: String,
    val interpret: String?,
    val status: SongStatus,
    val composer: String?,
    val label: String?,
    val startTime: Instant,
    val endTime: Instant,
    val duration: Duration,
    val artistImg: ArtistImg?,
    val imgUrl: String?
) {
    /**
     * Uses the device time zone at read time and keeps only the calendar date, in ISO
     * year-month-day form.
     */
    val formattedStartTime: String
        get() {
            val localDate = startTime.toLocalDateTime(TimeZone.currentSystemDefault())
            return localDate.date.toString()
        }

    val formattedDuration: String
        get() = duration.toString(
            DurationFormatStyle.MEDIUM,
        )

    fun imageVariant(isWidescreen: Boolean): ImageVariant? {
        // Returns null when artistImg or the chosen URL is missing; the one URL fills both
        // ImageVariant fields.
        val image = (if (isWidescreen) artistImg?.widescreen else artistImg?.square) ?: return null
        val aspectRatio = if (isWidescreen) AspectRatio.A16x9 else AspectRatio.A1x1
        return ImageVariant(aspectRatio, image, image)
    }
}
