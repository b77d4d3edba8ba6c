/*
 * Widget sizes, each with the short code used in placements.
 */
package de.cyvevia.kmp.analytics.appstart

enum class WidgetSize(internal val value: String) {
    SMALL("s"),
    MEDIUM("m"),
    LARGE("l"),
}
