/*
 * Pairs an optional title list URL with the grouped radio songs.
 */
package de.cyvevia.kmp.mediaplayer.core.viewmodels

data class RadioSongsContainer(
    val titleListUrl: String?,
    val groups: RadioSongsGroups
)
