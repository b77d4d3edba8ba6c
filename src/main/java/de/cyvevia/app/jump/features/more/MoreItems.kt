/*
 * Splits the menu entries into an extended list and a regular list.
 */
package de.cyvevia.app.jump.features.more

data class MoreItems(
    val extended: List<MoreItem>,
    val regular: List<MoreItem>,
)
