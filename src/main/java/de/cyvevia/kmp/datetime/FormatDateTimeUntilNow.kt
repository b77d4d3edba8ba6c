/*
 * Builds relative time labels for an Instant by comparing it with the current clock in the system
 * default time zone. formatDateTimeUntilNow chooses minutes within the past hour, hours for the
 * rest of today, a yesterday prefix, or date and time. The other functions share the same
 * calendar-day comparison.
 */
package de.cyvevia.kmp.datetime

import kotlin.math.abs
import kotlin.time.Duration
import kotlin.time.DurationUnit
import kotlin.time.toDuration
import kotlinx.datetime.Clock
import kotlinx.datetime.Instant
import kotlinx.datetime.TimeZone
import kotlinx.datetime.daysUntil
import kotlinx.datetime.minus
import kotlinx.datetime.toLocalDateTime

fun Instant.formatDateTimeUntilNow(): String {
    val now = Clock.System.now()
    // diff is this minus now, so past instants give negative durations.
    val diff = minus(now)
    // Only instants strictly within the last hour take this branch. For example, 30 minutes ago
    // gives a diff of -30m and is formatted as 30 minutes.
    return if (diff < Duration.ZERO && diff > (-1).toDuration(DurationUnit.HOURS)) {
        "vor ${abs(diff.inWholeMinutes).formatted(DurationUnit.MINUTES)}"
    } else {
        val tz = TimeZone.currentSystemDefault()
        val instanceLocalDate = toLocalDateTime(tz).date
        val today = now.toLocalDateTime(tz).date
        when (today.daysUntil(instanceLocalDate)) {
            // abs removes the sign. For example, a diff of -150m gives inWholeHours -2, which is
            // shown as 2.
            0 -> "vor ${abs(diff.inWholeHours).formatted(DurationUnit.HOURS)}"
            -1 -> DateRelativeDay.YESTERDAY.title + ", " + this.formatTime(DateTimeFormatStyle.SHORT) + " Uhr"
            else -> this.formatDate(DateTimeFormatStyle.SHORT) + " | " + this.formatTime(DateTimeFormatStyle.SHORT) + " Uhr"
        }
    }
}

fun Instant.formatTimeWithRelativeDay(
    daySeparator: String = ", ",
    dateSeparator: String = " | ",
    dateFormat: DateTimeFormatStyle = DateTimeFormatStyle.SHORT,
    timeFormat: DateTimeFormatStyle = DateTimeFormatStyle.SHORT,
): String {
    val relativeDay = getRelativeDay()
    // A non-null title (yesterday, today or tomorrow) is paired with a fixed SHORT time style and
    // ignores timeFormat. SOMEDAY falls back to date plus time in the given styles.
    return relativeDay.title?.let { it + daySeparator + this.formatTime(DateTimeFormatStyle.SHORT) + " Uhr" }
        ?: (this.formatDate(dateFormat) + dateSeparator + this.formatTime(timeFormat) + " Uhr")
}

fun Instant.getRelativeDay(): DateRelativeDay {
    val now = Clock.System.now()
    val tz = TimeZone.currentSystemDefault()
    val instanceLocalDate = toLocalDateTime(tz).date
    val today = now.toLocalDateTime(tz).date
    // daysUntil counts calendar days in the local zone, so 23:59 yesterday and 00:01 today are one
    // day apart.
    return when (today.daysUntil(instanceLocalDate)) {
        -1 -> DateRelativeDay.YESTERDAY
        0 -> DateRelativeDay.TODAY
        1 -> DateRelativeDay.TOMORROW
        else -> DateRelativeDay.SOMEDAY
    }
}

/**
 * Values above 1 are shown with their number. 1 and anything lower get the singular phrase, so 0
 * minutes also reads as one minute.
 */
private fun Long.formatted(unit: DurationUnit): String {
    return when (unit) {
        DurationUnit.HOURS -> if (this > 1) "$this Stunden" else "einer Stunde"
        else -> if (this > 1) "$this Minuten" else "einer Minute"
    }
}
