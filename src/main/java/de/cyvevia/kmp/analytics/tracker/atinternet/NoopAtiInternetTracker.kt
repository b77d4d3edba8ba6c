/*
 * Every call does nothing except userId, whose callback runs at once inside the call. Callers
 * waiting on the id therefore get an answer even though nothing is tracked.
 */
package de.cyvevia.kmp.analytics.tracker.atinternet

import de.cyvevia.kmp.analytics.core.AtiMediaType
import de.cyvevia.kmp.analytics.core.MediaEvent
import kotlin.time.Duration

/**
 * Sends nothing; its user id is empty, so it gives no tracker cookies.
 */
class NoopAtiInternetTracker : AtiInternetTracker {
    override fun sendEvent(
        eventData: String, level2: Int, chapter1: String, chapter2: String?, chapter3: String?,
        customData: List<Pair<Int, String>>
    ) {}

    override fun sendEvent(
        campaignId: String, creation: String?, variant: String?, format: String?, generalPlacement: String?,
        detailedPlacement: String?, advertiserId: String?, url: String?
    ) {}

    override fun sendMediaEvent(
        playerId: Long, mediaEvent: MediaEvent, assetType: AtiMediaType, duration: Duration, assetLabel: String,
        assetLevel2: Int, assetTheme1: String?, assetTheme2: String?, assetTheme3: String?, embedded: Boolean
    ) {}

    override fun sendRemoveMediaEvent(playerId: Long, mediaType: AtiMediaType, mediaLabel: String) {}

    /**
     * The configuration is ignored, so enabling changes nothing and disable has no state to undo.
     */
    override fun enable(configuration: MutableMap<String, out Any>) {}

    override fun disable() {}

    override fun userId(callback: (String) -> Unit) {
        // Runs synchronously, before userId returns.
        callback("")
    }
}
