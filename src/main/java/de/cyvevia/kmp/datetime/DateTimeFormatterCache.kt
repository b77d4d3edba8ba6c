/*
 * Binds the cache to java.time. Each style maps one-to-one onto FormatStyle, the factories build
 * localized DateTimeFormatters, and styledFormatter attaches the system default zone to whatever
 * it returns.
 */
package de.cyvevia.kmp.datetime

import java.time.ZoneId
import java.time.format.DateTimeFormatter
import java.time.format.FormatStyle

object DateTimeFormatterCache : AbstractDateTimeFormatterCache<DateTimeFormatter>() {

    override fun ofLocalizedDate(dateStyle: DateTimeFormatStyle): DateTimeFormatter =
        DateTimeFormatter.ofLocalizedDate(dateStyle.getFormatStyle())

    override fun ofLocalizedTime(timeStyle: DateTimeFormatStyle): DateTimeFormatter =
        DateTimeFormatter.ofLocalizedTime(timeStyle.getFormatStyle())

    override fun ofLocalizedDateTime(
        dateStyle: DateTimeFormatStyle,
        timeStyle: DateTimeFormatStyle
    ): DateTimeFormatter =
        DateTimeFormatter.ofLocalizedDateTime(dateStyle.getFormatStyle(), timeStyle.getFormatStyle())

    /**
     * withZone is applied on every call and not cached, so a change of the system default zone
     * takes effect on the next call. The zone is what lets these formatters format Instant values.
     */
    override fun styledFormatter(dateStyle: DateTimeFormatStyle?, timeStyle: DateTimeFormatStyle?): DateTimeFormatter =
        super.styledFormatter(dateStyle, timeStyle).withZone(ZoneId.systemDefault())

    /**
     * The when is exhaustive, so adding a DateTimeFormatStyle constant breaks compilation here
     * until it is mapped.
     */
    private fun DateTimeFormatStyle.getFormatStyle(): FormatStyle {
        return when (this) {
            DateTimeFormatStyle.FULL -> FormatStyle.FULL
            DateTimeFormatStyle.LONG -> FormatStyle.LONG
            DateTimeFormatStyle.MEDIUM -> FormatStyle.MEDIUM
            DateTimeFormatStyle.SHORT -> FormatStyle.SHORT
        }
    }
}
