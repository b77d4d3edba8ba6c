package de.cyvevia.kmp.mediaplayer.core.analytics

import de.cyvevia.kmp.mediaplayer.core.models.Media

/**
 * The ATI player id of a media: the same media always gets the same, non-negative id.
 */
internal fun getRichMediaTrackingId(media: Media): Long = media.id.hashCode().toLong() and 0xFFFFFFFFL
