package de.cyvevia.kmp.datetime

import kotlinx.datetime.Instant
import kotlinx.datetime.toJavaInstant

/**
 * Localized formatting of an instant in the system's zone, with the cached formatters.
 */
fun Instant.format(dateStyle: DateTimeFormatStyle?, timeStyle: DateTimeFormatStyle? = null): String =
    DateTimeFormatterCache.styledFormatter(dateStyle, timeStyle).format(toJavaInstant())

fun Instant.formatDate(style: DateTimeFormatStyle): String = format(dateStyle = style)

fun Instant.formatTime(style: DateTimeFormatStyle): String = format(dateStyle = null, timeStyle = style)
