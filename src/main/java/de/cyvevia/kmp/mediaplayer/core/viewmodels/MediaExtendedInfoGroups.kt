/*
 * Sorts extended media info entries into display groups, where only the title group must be given.
 */
package de.cyvevia.kmp.mediaplayer.core.viewmodels

data class MediaExtendedInfoGroups(
    val title: List<MediaExtendedInfo>,
    val desc: List<MediaExtendedInfo> = emptyList(),
    val facts: List<MediaExtendedInfo> = emptyList(),
    val imgRights: List<MediaExtendedInfo> = emptyList()
)
