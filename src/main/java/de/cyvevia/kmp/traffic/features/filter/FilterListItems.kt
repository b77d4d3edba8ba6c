/*
 * Bundles the ordered filter list rows together with an isFiltered flag.
 */
package de.cyvevia.kmp.traffic.features.filter

data class FilterListItems(val items: List<FilterListItem>, val isFiltered: Boolean)
