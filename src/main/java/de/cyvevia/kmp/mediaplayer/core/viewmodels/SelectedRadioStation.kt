package de.cyvevia.kmp.mediaplayer.core.viewmodels

import de.cyvevia.kmp.mediaplayer.core.models.Media
import de.cyvevia.kmp.mediaplayer.core.models.Playlist
import de.cyvevia.kmp.mediaplayer.core.models.img.ImageVariant

import kotlin.Pair

// Title and image of the current radio station, only when the playlist offers more than one station.
internal fun selectedRadioStation(
    currentMedia: Media,
    playlist: Playlist,
): Pair<String, ImageVariant?>? {
    val radioStations = playlist.medias.filterIsInstance<Media.LivestreamAudio>()
    // A single station needs no selector, so zero or one livestream returns null.
    if (radioStations.size <= 1) return null

    // Stations without a selector title never match, so the result is then null.
    val currentRadioStation = radioStations.find {
        it.selectorTitle != null && it.id == currentMedia.id
    } ?: return null
    return Pair(
        currentRadioStation.selectorTitle ?: "",
        currentRadioStation.img?.findVariant(false)
    )
}
