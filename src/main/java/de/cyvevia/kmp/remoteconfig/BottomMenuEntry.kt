/*
 * Bottom navigation entry with a title, a resolved menu target and an optional icon name.
 */
package de.cyvevia.kmp.remoteconfig

data class BottomMenuEntry(
    val title: String,
    val target: MenuTarget,
    val iconName: String?,
)
