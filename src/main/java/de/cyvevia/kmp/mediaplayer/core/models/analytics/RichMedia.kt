/*
 * Holds the rich media tracking fields; only the refresh duration map, keyed by integer, is
 * non-nullable.
 */
package de.cyvevia.kmp.mediaplayer.core.models.analytics

data class RichMedia(
    val mediaType: String?,
    val mediaLevel2: String?,
    val mediaLabel: String?,
    val mediaTheme1: String?,
    val mediaTheme2: String?,
    val mediaTheme3: String?,
    val refreshDuration: Map<Int, String>,
    val duration: Int?,
    val broadcastMode: String?,
)
