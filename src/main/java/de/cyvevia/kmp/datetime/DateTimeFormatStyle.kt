/*
 * Platform-neutral styles whose ordinals index the arrays of AbstractDateTimeFormatterCache.
 */
package de.cyvevia.kmp.datetime

enum class DateTimeFormatStyle {
    FULL,
    LONG,
    MEDIUM,
    SHORT
}
