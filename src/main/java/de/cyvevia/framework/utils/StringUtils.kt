/*
 * Builds icon names by turning hyphens into underscores and adding ic_ and _svg; a null input
 * gives ic_null_svg.
 */
package de.cyvevia.framework.utils

const val WEATHER_TEXT = "vorhersage_mitteldeutschland"
const val PREFIX = "ic_"
const val SUFFIX = "_svg"
const val COMMA = ","
const val POINT = "."

fun convertStringToIconName(input: String?): String {
    return PREFIX + input?.replace("-", "_") + SUFFIX
}
