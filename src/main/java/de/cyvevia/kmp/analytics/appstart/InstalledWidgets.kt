/*
 * Holds one size entry per placed widget instance, so sizes repeat.
 */
package de.cyvevia.kmp.analytics.appstart

public data class InstalledWidgets(
    val sizes: List<WidgetSize>,
)
