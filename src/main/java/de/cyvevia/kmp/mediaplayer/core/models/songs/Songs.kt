/*
 * A station's mapped track list, tagged with the station media id.
 */
package de.cyvevia.kmp.mediaplayer.core.models.songs

data class Songs(
    val tracks: List<Song>,
    val stationMediaId: String,
)
