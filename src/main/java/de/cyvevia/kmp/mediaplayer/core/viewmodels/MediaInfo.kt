/*
 * Holds an optional title, subtitle and image for a media item, plus a required aspect ratio.
 */
package de.cyvevia.kmp.mediaplayer.core.viewmodels

import de.cyvevia.kmp.mediaplayer.core.models.img.AspectRatio
import de.cyvevia.kmp.mediaplayer.core.models.img.ImageVariant

data class MediaInfo(
    val title: String?,
    val subtitle: String?,
    val image: ImageVariant?,
    val aspectRatio: AspectRatio
)
