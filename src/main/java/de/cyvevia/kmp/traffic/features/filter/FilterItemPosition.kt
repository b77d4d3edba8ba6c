/*
 * Position of a row within its group, held by Street and Filter items.
 */
package de.cyvevia.kmp.traffic.features.filter

enum class FilterItemPosition {
    Top,
    Middle,
    Bottom,
    Single,
}
