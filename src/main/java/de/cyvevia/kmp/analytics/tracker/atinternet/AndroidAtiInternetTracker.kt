/*
 * Forwards screen views, publisher impressions and player events to the AT Internet SDK, and
 * switches tracking on or off through the SDK's opt-out. Every call fetches the SDK's default
 * tracker anew. Media calls first add the player by id and pick that player's media collection for
 * the asset type.
 */
package de.cyvevia.kmp.analytics.tracker.atinternet

import com.atinternet.tracker.ATInternet
import com.atinternet.tracker.Medias
import com.atinternet.tracker.Tracker
import de.cyvevia.kmp.analytics.core.AtiMediaType
import de.cyvevia.kmp.analytics.core.MediaEvent
import kotlin.time.Duration

/**
 * Hands the calls on to the AT Internet SDK's default tracker.
 */
class AndroidAtiInternetTracker : AtiInternetTracker {

    /**
     * A getter, not a stored field, so each use goes through ATInternet.getInstance() again.
     */
    private val tracker: Tracker
        get() = ATInternet.getInstance().getDefaultTracker()

    override fun sendEvent(
        eventData: String, level2: Int, chapter1: String, chapter2: String?, chapter3: String?,
        customData: List<Pair<Int, String>>
    ) {
        val screen = tracker.Screens().add(eventData)
            .setLevel2(level2)
            .setChapter1(chapter1)
            .setChapter2(chapter2)
            .setChapter3(chapter3)
        // Each (id, value) pair becomes one custom variable of this screen before the view is
        // sent; for example (3, "x") sets variable 3 to "x".
        customData.forEach { (id, value) -> screen.CustomVars().add(id, value) }
        screen.sendView()
    }

    override fun sendEvent(
        campaignId: String, creation: String?, variant: String?, format: String?, generalPlacement: String?,
        detailedPlacement: String?, advertiserId: String?, url: String?
    ) {
        tracker.Publishers().add(campaignId)
            .setCreation(creation)
            .setVariant(variant)
            .setFormat(format)
            .setGeneralPlacement(generalPlacement)
            .setDetailedPlacement(detailedPlacement)
            .setAdvertiserId(advertiserId)
            .setUrl(url)
            .sendImpression()
    }

    override fun sendMediaEvent(
        playerId: Long, mediaEvent: MediaEvent, assetType: AtiMediaType, duration: Duration, assetLabel: String,
        assetLevel2: Int, assetTheme1: String?, assetTheme2: String?, assetTheme3: String?, embedded: Boolean
    ) {
        // Duration is cut to whole seconds, so 90.9 s is passed as 90. The asset is added and its
        // fields are set before the event is chosen below.
        val media = medias(playerId, assetType).add(assetLabel, duration.inWholeSeconds.toInt())
            .setLevel2(assetLevel2)
            .setChapter1(assetTheme1)
            .setChapter2(assetTheme2)
            .setChapter3(assetTheme3)
            .setIsEmbedded(embedded)
        when (mediaEvent) {
            is MediaEvent.Play -> media.sendPlay(mediaEvent.isBuffering)
            is MediaEvent.Resume -> media.sendResume(mediaEvent.isBuffering)
            is MediaEvent.Info -> media.sendInfo(mediaEvent.isBuffering)
            MediaEvent.Pause -> media.sendPause()
            MediaEvent.Stop -> media.sendStop()
            MediaEvent.Move -> media.sendMove()
            // For RemoveMedia, nothing is sent through the asset above; the asset is removed by
            // label from the same player's collection for its type.
            MediaEvent.RemoveMedia -> medias(playerId, assetType).remove(assetLabel)
        }
    }

    override fun sendRemoveMediaEvent(playerId: Long, mediaType: AtiMediaType, mediaLabel: String) {
        medias(playerId, mediaType).remove(mediaLabel)
    }

    override fun enable(configuration: MutableMap<String, out Any>) {
        // The opt-out is cleared before the configuration is applied.
        ATInternet.optOut(false)
        tracker.setConfig(configuration, true)
    }

    override fun disable() {
        // Only sets the opt-out and leaves the tracker configuration untouched.
        ATInternet.optOut(true)
    }

    override fun userId(callback: (String) -> Unit) {
        // The id is read at once and handed to the callback on the caller's thread.
        callback(tracker.getUserId())
    }

    private fun medias(playerId: Long, type: AtiMediaType): Medias {
        val player = tracker.Players().add(playerId)
        return when (type) {
            // UNKNOWN is handled as on-demand audio.
            AtiMediaType.UNKNOWN, AtiMediaType.AUDIO -> player.Audios()
            AtiMediaType.LIVE_AUDIO -> player.LiveAudios()
            AtiMediaType.VIDEO -> player.Videos()
            AtiMediaType.LIVE_VIDEO -> player.LiveVideos()
        }
    }
}
