/*
 * Classifies a date against today's date; title is null only for SOMEDAY.
 */
package de.cyvevia.kmp.datetime

enum class DateRelativeDay(val title: String?) {
    TODAY("Heute"),
    TOMORROW("Morgen"),
    YESTERDAY("Gestern"),
    SOMEDAY(null)
}
