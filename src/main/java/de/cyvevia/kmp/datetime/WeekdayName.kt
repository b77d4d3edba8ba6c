/*
 * Full weekday name in the JVM default locale, which is read on each call.
 */
package de.cyvevia.kmp.datetime

import java.time.DayOfWeek
import java.time.format.TextStyle
import java.util.Locale

fun DayOfWeek.displayName(): String = getDisplayName(TextStyle.FULL, Locale.getDefault())
