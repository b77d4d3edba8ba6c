/*
 * The calls made on the AT Internet SDK, with an SDK-backed implementation and one that does
 * nothing.
 */
package de.cyvevia.kmp.analytics.tracker.atinternet

import de.cyvevia.kmp.analytics.core.AtiMediaType
import de.cyvevia.kmp.analytics.core.MediaEvent
import kotlin.time.Duration

/**
 * The calls [AnalyticsTrackerAti] makes on the AT Internet SDK.
 */
interface AtiInternetTracker {
    /** A screen view. customData holds (variable id, value) pairs. */
    fun sendEvent(
        eventData: String,
        level2: Int,
        chapter1: String,
        chapter2: String?,
        chapter3: String?,
        customData: List<Pair<Int, String>>
    )

    /** A publisher impression. */
    fun sendEvent(
        campaignId: String,
        creation: String?,
        variant: String?,
        format: String?,
        generalPlacement: String?,
        detailedPlacement: String?,
        advertiserId: String?,
        url: String?
    )

    /**
     * Reports one player event for an asset identified by player id, asset type and label; the
     * duration and the level2 and theme fields describe the asset.
     */
    fun sendMediaEvent(
        playerId: Long,
        mediaEvent: MediaEvent,
        assetType: AtiMediaType,
        duration: Duration,
        assetLabel: String,
        assetLevel2: Int,
        assetTheme1: String?,
        assetTheme2: String?,
        assetTheme3: String?,
        embedded: Boolean
    )

    /**
     * Removes the asset with this label from the player's media of the given type.
     */
    fun sendRemoveMediaEvent(playerId: Long, mediaType: AtiMediaType, mediaLabel: String)

    /**
     * Switches tracking on with the given SDK configuration; disable switches it off.
     */
    fun enable(configuration: MutableMap<String, out Any>)

    fun disable()

    /**
     * The id is delivered through a callback rather than returned.
     */
    fun userId(callback: (String) -> Unit)
}
