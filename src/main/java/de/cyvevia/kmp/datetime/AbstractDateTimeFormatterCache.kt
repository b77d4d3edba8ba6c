/*
 * Keeps one lazily built formatter for each date style, each time style and each date/time style
 * pair, indexed by enum ordinal. styledFormatter picks the right slot, and subclasses supply the
 * three factory methods that fill the slots.
 */
package de.cyvevia.kmp.datetime

abstract class AbstractDateTimeFormatterCache<T> {

    /**
     * One slot per style ordinal. Each lazy runs its factory on first access and returns the same
     * instance afterwards, using Kotlin's default synchronized lazy mode.
     */
    private val dateFormatter: Array<Lazy<T>> =
        Array(DateTimeFormatStyle.values().size) { ordinal ->
            lazy { ofLocalizedDate(DateTimeFormatStyle.values()[ordinal]) }
        }

    private val timeFormatter: Array<Lazy<T>> =
        Array(DateTimeFormatStyle.values().size) { ordinal ->
            lazy { ofLocalizedTime(DateTimeFormatStyle.values()[ordinal]) }
        }

    /**
     * Indexed as [date ordinal][time ordinal], so four styles give sixteen slots, each built only
     * when first requested.
     */
    private val dateTimeFormatter: Array<Array<Lazy<T>>> =
        Array(DateTimeFormatStyle.values().size) { ordinalDate ->
            Array(DateTimeFormatStyle.values().size) { ordinalTime ->
                lazy { ofLocalizedDateTime(DateTimeFormatStyle.values()[ordinalDate], DateTimeFormatStyle.values()[ordinalTime]) }
            }
        }

    /**
     * With both styles set it uses the pair table, with only a date style the date table, and
     * otherwise the time table. Passing two nulls throws NullPointerException at timeStyle!!.
     */
    open fun styledFormatter(dateStyle: DateTimeFormatStyle?, timeStyle: DateTimeFormatStyle?): T {
        return when {
            dateStyle != null && timeStyle != null -> dateTimeFormatter[dateStyle.ordinal][timeStyle.ordinal].value
            dateStyle != null -> dateFormatter[dateStyle.ordinal].value
            else -> timeFormatter[timeStyle!!.ordinal].value
        }
    }

    protected abstract fun ofLocalizedDate(dateStyle: DateTimeFormatStyle): T

    protected abstract fun ofLocalizedTime(timeStyle: DateTimeFormatStyle): T

    protected abstract fun ofLocalizedDateTime(dateStyle: DateTimeFormatStyle, timeStyle: DateTimeFormatStyle): T
}
