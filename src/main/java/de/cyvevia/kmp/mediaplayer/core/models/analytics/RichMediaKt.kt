/*
 * Converts network rich media data into the domain model, copying fields directly except the
 * refresh duration map.
 */
@file:JvmName("RichMediaKt")

package de.cyvevia.kmp.mediaplayer.core.models.analytics

import de.cyvevia.kmp.mediaplayer.core.datasources.network.models.analytics.ApiRichMedia

/**
 * A null refresh map becomes an empty one, so the domain field is never null.
 */
fun ApiRichMedia.toAtiRichMedia() = RichMedia(
    mediaType = mediaType,
    mediaLevel2 = mediaLevel2,
    mediaLabel = mediaLabel,
    mediaTheme1 = mediaTheme1,
    mediaTheme2 = mediaTheme2,
    mediaTheme3 = mediaTheme3,
    // entries without a value are dropped
    refreshDuration = refreshDuration.orEmpty().mapNotNull { (key, value) -> value?.let { key to it } }.toMap(),
    duration = duration,
    broadcastMode = broadcastMode,
)
