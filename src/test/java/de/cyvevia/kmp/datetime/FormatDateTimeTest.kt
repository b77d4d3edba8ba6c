/*
 * Checks relative date wording under a German locale and the Berlin zone. An instant now reads as
 * today, one a day back as yesterday, and five minutes back as minutes ago. A month back, or a
 * fixed past date, reads as a formatted date with a time.
 */
package de.cyvevia.kmp.datetime

import kotlinx.datetime.Clock
import kotlinx.datetime.DateTimeUnit
import kotlinx.datetime.Instant
import kotlinx.datetime.LocalDateTime
import kotlinx.datetime.minus
import kotlinx.datetime.toInstant
import kotlinx.datetime.toLocalDateTime
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.util.Locale
import java.util.TimeZone
import kotlin.time.Duration.Companion.days
import kotlin.time.Duration.Companion.minutes

@RunWith(RobolectricTestRunner::class)
class FormatDateTimeTest {
    @Test
    fun namesTodayAndYesterdayAndFormatsOtherDates() {
        // set here, not at construction: Robolectric sets the default locale before each test
        Locale.setDefault(Locale.GERMANY)
        // The fixed date's expected 12:15 depends on this zone: 10:15 UTC on 27 March 2023 falls
        // after the switch to summer time, so Berlin is UTC+2.
        TimeZone.setDefault(TimeZone.getTimeZone("Europe/Berlin"))
        val now = Clock.System.now()
        assertEquals("Heute, ${now.formatTime(DateTimeFormatStyle.SHORT)} Uhr", now.formatTimeWithRelativeDay())
        val yesterday = now - 1.days
        assertEquals("Gestern, ${yesterday.formatTime(DateTimeFormatStyle.SHORT)} Uhr", yesterday.formatDateTimeUntilNow())
        assertEquals("vor 5 Minuten", (now - 5.minutes).formatDateTimeUntilNow())
        // a month ago is a date, even on the same day of the month
        val zone = kotlinx.datetime.TimeZone.currentSystemDefault()
        // Subtracts one calendar month from the local date, keeps the local time and converts back
        // to an instant in the same zone.
        val monthAgo = now.toLocalDateTime(zone).let { LocalDateTime(it.date.minus(1, DateTimeUnit.MONTH), it.time) }.toInstant(zone)
        val monthAgoText = "${monthAgo.formatDate(DateTimeFormatStyle.SHORT)} | ${monthAgo.formatTime(DateTimeFormatStyle.SHORT)} Uhr"
        assertEquals(monthAgoText, monthAgo.formatDateTimeUntilNow())
        assertEquals(monthAgoText, monthAgo.formatTimeWithRelativeDay())
        val date = Instant.parse("2023-03-27T10:15:00Z")
        assertEquals("27.03.23 | 12:15 Uhr", date.formatTimeWithRelativeDay())
        assertEquals("27.03.2023", date.formatDate(DateTimeFormatStyle.MEDIUM))
    }
}
