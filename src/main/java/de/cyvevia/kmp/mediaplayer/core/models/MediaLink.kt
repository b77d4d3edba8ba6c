package de.cyvevia.kmp.mediaplayer.core.models

import de.cyvevia.kmp.mediaplayer.core.models.img.Image

/**
 * Text and image default to null, so only the id, title and subtitle are required.
 */
data class MediaLink(
  val playlistId: String,
  val title: String,
  val subtitle: String,
  val text: String? = null,
  val image: Image? = null,
)
