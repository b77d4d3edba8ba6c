/*
 * Describes one playlist entry: a required mediaId, nullable title, desc, date-and-duration text
 * and image, plus three non-null flags for selected, playing and buffering.
 */
package de.cyvevia.kmp.mediaplayer.core.viewmodels

import de.cyvevia.kmp.mediaplayer.core.models.img.ImageVariant

data class PlaylistInfo (
    val mediaId: String,
    val title: String?,
    val desc: String?,
    val startDateAndDuration: String?,
    val image: ImageVariant?,
    val isSelected: Boolean,
    val isPlaying: Boolean,
    val isBuffering: Boolean
    )
