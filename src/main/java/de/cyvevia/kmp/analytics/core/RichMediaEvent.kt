/*
 * Holds one batch of media events for a player together with the media's label, type and optional
 * descriptive settings.
 */
package de.cyvevia.kmp.analytics.core

import kotlin.time.Duration

/**
 * Every optional field defaults to null, zero or false.
 */
data class RichMediaEvent(
    val events: List<MediaEvent>,
    val playerId: Long,
    var mediaLabel: String,
    val mediaType: AtiMediaType,
    var duration: Duration? = null,
    var mediaLevel2: Int = 0,
    var mediaTheme1: String? = null,
    var mediaTheme2: String? = null,
    var mediaTheme3: String? = null,
    var broadcastMode: String? = null,
    var isEmbedded: Boolean = false,
    val webDomain: String? = null,
    val linkedContent: String? = null
)
