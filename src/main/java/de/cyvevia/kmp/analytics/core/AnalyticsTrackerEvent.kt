/*
 * Holds a tracker event's name, level2, chapters and numbered custom variables. After creation,
 * only level2 can change.
 */
package de.cyvevia.kmp.analytics.core

data class AnalyticsTrackerEvent(
    val name: String,
    var level2: Int,
    val chapter1: String,
    val chapter2: String? = null,
    val chapter3: String? = null,
    val customVars: List<Pair<Int, String>>
)
