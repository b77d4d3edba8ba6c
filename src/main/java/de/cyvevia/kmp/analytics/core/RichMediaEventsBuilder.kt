/*
 * Builds a list of rich media events through four entry points that differ only in the media type
 * they pass. Each call builds one event from its lambda and appends it, in call order.
 */
package de.cyvevia.kmp.analytics.core

/**
 * Collects rich media events, one per call, each built with the given media type.
 */
class RichMediaEventsBuilder(private val defaultPrefix: String) {
    private val events: MutableList<RichMediaEvent> = mutableListOf()

    fun audio(id: Long, label: String, event: RichMediaEventBuilder.() -> Unit) =
        add(id, label, AtiMediaType.AUDIO, event)

    fun liveAudio(id: Long, label: String, event: RichMediaEventBuilder.() -> Unit) =
        add(id, label, AtiMediaType.LIVE_AUDIO, event)

    fun video(id: Long, label: String, event: RichMediaEventBuilder.() -> Unit) =
        add(id, label, AtiMediaType.VIDEO, event)

    fun liveVideo(id: Long, label: String, event: RichMediaEventBuilder.() -> Unit) =
        add(id, label, AtiMediaType.LIVE_VIDEO, event)

    private fun add(id: Long, label: String, type: AtiMediaType, event: RichMediaEventBuilder.() -> Unit) {
        // Each event builder gets the same default prefix given to this list builder.
        events.add(RichMediaEventBuilder(defaultPrefix, id, label, type).apply(event).build())
    }

    /**
     * A copy, so events added after build do not appear in the returned list.
     */
    fun build(): List<RichMediaEvent> = events.toList()
}
