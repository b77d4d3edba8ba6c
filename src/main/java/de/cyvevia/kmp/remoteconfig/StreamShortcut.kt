/*
 * Groups a tag, title and color, each of which may be null.
 */
package de.cyvevia.kmp.remoteconfig

data class StreamShortcut(
    val tag: String?,
    val title: String?,
    val color: String?,
)
