/*
 * Sealed hierarchy of display metadata. On-demand items add a broadcast channel, a publishing date
 * and a duration, all nullable. Livestreams carry only the shared title, description and image
 * rights.
 */
package de.cyvevia.kmp.mediaplayer.core.models

import kotlin.time.Duration

import kotlinx.datetime.Instant

sealed class MediaInfo(
  open val title: String,
  open val description: String,
  open val imgRights: String?,
) {
  data class OnDemand(
    override val title: String,
    override val description: String,
    override val imgRights: String?,
    val broadcastChannel: String?,
    val publishingDate: Instant?,
    val duration: Duration?,
  ) : MediaInfo(title, description, imgRights)

  data class Livestream(
    override val title: String,
    override val description: String,
    override val imgRights: String?,
  ) : MediaInfo(title, description, imgRights)
}
