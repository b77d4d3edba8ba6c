/*
 * Converts remote-config streams and API menu entries into radio entries. Entries without a title
 * or url are dropped, and a null list becomes an empty one.
 */
package de.cyvevia.app.jump.features.radio.repositories

import de.cyvevia.app.jump.features.radio.datasources.ApiRadioMenuEntry
import de.cyvevia.kmp.remoteconfig.Stream

fun Stream.mapToMenuEntry(playlistId: String, isPlaying: Boolean): RadioEntry.Stream = RadioEntry.Stream(
    playlistId = playlistId,
    title = title,
    text = infoText,
    imageUrl = imgUrl,
    id = id,
    isPlaying = isPlaying
)

fun ApiRadioMenuEntry.mapToMenuEntry(): RadioEntry.Link? {
    // These are copied to locals so the null checks smart-cast them for the constructor.
    val title = title
    val url = url
    val text = text

    return if (title.isNullOrEmpty() || url.isNullOrEmpty()) {
        null
    } else {
        RadioEntry.Link(title, text, url)
    }
}

fun List<ApiRadioMenuEntry?>?.mapToMenuEntries(): List<RadioEntry.Link> {
    return this
        ?.filterNotNull()
        ?.mapNotNull { it.mapToMenuEntry() } ?: emptyList()
}
