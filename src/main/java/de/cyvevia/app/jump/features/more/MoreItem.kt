/*
 * Holds one menu entry's title, destination and optional subtitle and image.
 */
package de.cyvevia.app.jump.features.more

import de.cyvevia.app.jump.features.NavigationTarget

data class MoreItem(
    val title: String,
    val target: NavigationTarget,
    val subtitle: String? = null,
    val image: String? = null,
)
