/*
 * Bridges the shared AnalyticsTracker interface to an AtiInternetTracker adapter: send unpacks one
 * AnalyticsEvent into page, publisher and media calls on the adapter, and enable and disable
 * switch the adapter on and off. trackerCookies derives cookies from the adapter's user id. The
 * private isEnabled flag is shared by these paths and starts false, so trackerCookies returns only
 * opt-out cookies until enable has run. The flag also keeps repeated enable or disable calls from
 * reaching the adapter.
 */
package de.cyvevia.kmp.analytics.tracker.atinternet

import de.cyvevia.kmp.analytics.core.AnalyticsEvent
import de.cyvevia.kmp.analytics.core.AnalyticsTracker
import de.cyvevia.kmp.analytics.core.Cookie
import de.cyvevia.kmp.analytics.core.MediaEvent
import de.cyvevia.kmp.multiplatform.net.UriComponents

import kotlin.coroutines.suspendCoroutine
import kotlin.time.Duration
import kotlin.time.DurationUnit
import kotlin.time.toDuration

import kotlinx.datetime.Clock

class AnalyticsTrackerAti(
    private val eventsAdapter: AtiInternetTracker,
    private val trackerConfig: Config
) : AnalyticsTracker {

    private var isEnabled: Boolean = false

    /**
     * Site settings that enable copies into the adapter configuration; logSSL falls back to a
     * fixed default, while a null domain or pixelPath is left out.
     */
    data class Config(
        val siteId: String,
        val log: String,
        val logSSL: String?,
        val domain: String?,
        val pixelPath: String?
    )

    override fun send(events: AnalyticsEvent) {
        /**
         * The page-level event is optional, and the publisher and media lists below are still sent
         * when it is null.
         */
        events.event?.let { e ->
            eventsAdapter.sendEvent(
                eventData = e.name,
                level2 = e.level2,
                chapter1 = e.chapter1,
                chapter2 = e.chapter2,
                chapter3 = e.chapter3,
                customData = e.customVars
            )
        }
        events.publisherEvents.forEach { e ->
            eventsAdapter.sendEvent(
                campaignId = e.campaignId,
                creation = e.creation,
                variant = e.variant,
                format = e.format,
                generalPlacement = e.generalPlacement,
                detailedPlacement = e.detailedPlacement,
                advertiserId = e.advertiserId,
                url = e.url
            )
        }
        /**
         * Each media entry can carry several player actions, and each one is sent separately with
         * the entry's shared player and asset fields.
         */
        events.mediaEvents.forEach { e ->
            e.events.forEach { eR ->
                when (eR) {
                    // Removal uses its own adapter call with only the player id, type and label,
                    // while every other action goes to sendMediaEvent with a missing duration sent
                    // as zero.
                    MediaEvent.RemoveMedia -> {
                        eventsAdapter.sendRemoveMediaEvent(
                            playerId = e.playerId,
                            mediaType = e.mediaType,
                            mediaLabel = e.mediaLabel
                        )
                    }

                    else -> {
                        eventsAdapter.sendMediaEvent(
                            playerId = e.playerId,
                            mediaEvent = eR,
                            assetType = e.mediaType,
                            duration = e.duration ?: Duration.ZERO,
                            assetLabel = e.mediaLabel,
                            assetLevel2 = e.mediaLevel2,
                            assetTheme1 = e.mediaTheme1,
                            assetTheme2 = e.mediaTheme2,
                            assetTheme3 = e.mediaTheme3,
                            embedded = e.isEmbedded
                        )
                    }
                }
            }
        }
    }

    override fun enable() {
        // Only the transition from off to on configures the adapter, so a second enable is a
        // no-op.
        if (!isEnabled) {
            isEnabled = true
            eventsAdapter.enable(
                configuration = mutableMapOf(
                    "site" to trackerConfig.siteId,
                    "identifier" to "uuid",
                    "sessionBackgroundDuration" to 60,
                    "enableCrashDetection" to false,
                    "log" to trackerConfig.log,
                    "secure" to true,
                    "hashUserId" to true,
                    "persistIdentifiedVisitor" to true,
                    "campaignLastPersistence" to true,
                    "campaignLifetime" to 30,
                    "logSSL" to (trackerConfig.logSSL ?: "logs1413")
                ).apply {
                    // These keys are added only when set, so the adapter never receives null for
                    // domain or pixelPath.
                    trackerConfig.domain?.let { this["domain"] = it }
                    trackerConfig.pixelPath?.let { this["pixelPath"] = it }
                }
            )
        }
    }

    override fun disable() {
        if (isEnabled) {
            isEnabled = false
            eventsAdapter.disable()
        }
    }

    /**
     * While disabled, fixed opt-out cookies are returned without asking the adapter.
     */
    override suspend fun trackerCookies(): List<Cookie> = if (!isEnabled) {
        listOf(
            Cookie("atoptedout", UriComponents.encode("OPT-OUT".userInfo("atoptedout")), true),
            Cookie("ampuserid", "OPT-OUT")
        )
    } else {
        // Suspends until the adapter's callback delivers the user id. An empty id yields no
        // cookies; otherwise the JSON-wrapped id and the bare id are each URL-encoded into a
        // cookie.
        suspendCoroutine { cont ->
            eventsAdapter.userId { id ->
                if (id.isNotEmpty()) {
                    cont.resumeWith(
                        Result.success(
                            listOf(
                                Cookie(
                                    "atuserid",
                                    UriComponents.encode(id.userInfo("atuserid")),
                                    true
                                ), Cookie("ampuserid", UriComponents.encode(id))
                            )
                        )
                    )
                } else cont.resumeWith(Result.success(emptyList())
                )
            }
        }
    }

    /**
     * Wraps the receiver as a JSON cookie value with the given name, path "/" and an expiry 730
     * days from now (2 days times 365), with the instant written through its toString.
     */
    private fun String.userInfo(name: String): String {
        val expDate = Clock.System.now() + 2.toDuration(DurationUnit.DAYS) * 365

        return "{\"name\":\"$name\",\"val\":\"$this\",\"options\":{\"end\":\"${expDate}\",\"path\":\"/\"}}"
    }
}
