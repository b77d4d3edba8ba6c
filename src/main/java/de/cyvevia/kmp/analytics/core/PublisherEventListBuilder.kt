/*
 * Builds an ordered list of publisher impressions through a small DSL. Each event call runs its
 * lambda on a fresh inner builder and appends the result. The inner builder reads the outer
 * default general placement and detailed placement prefix.
 */
package de.cyvevia.kmp.analytics.core

/**
 * Collects publisher events in call order. Each event gets the default general placement unless
 * it sets its own.
 */
class PublisherEventListBuilder(
    private val config: AnalyticsTrackerEventFactory.Config?,
    private val defaultGeneralPlacement: String,
    private val detailedPlacementPrefix: String
) {
    /**
     * build returns a copy, so later event calls do not change a list already handed out.
     */
    private val events: MutableList<PublisherEvent> = mutableListOf()

    fun event(eventName: String, lambda: PublisherEventBuilder.() -> Unit) {
        // Setters called more than once in the lambda overwrite each other; the last value wins.
        events.add(PublisherEventBuilder(eventName).apply(lambda).build())
    }

    fun build(): List<PublisherEvent> = events.toList()

    inner class PublisherEventBuilder(private val campaignId: String) {
        private var creation: String? = null
        private var variant: String? = null
        private var format: String? = null
        // The only field that starts non-null, so generalPlacement is never null in a built event.
        private var generalPlacement: String = defaultGeneralPlacement
        private var detailedPlacement: String? = null
        private var advertiserId: String? = null
        private var url: String? = null

        fun creation(creation: String) { this.creation = creation }
        fun variant(variant: String) { this.variant = variant }
        fun format(format: String) { this.format = format }
        fun generalPlacement(placement: String) { generalPlacement = placement }
        fun detailedPlacement(placement: String) { detailedPlacement = placement }
        fun advertiserId(advertiserId: String) { this.advertiserId = advertiserId }
        fun url(url: String) { this.url = url }

        /** For example, prefix "a.b" and placement "c" give "a.b.c". */
        fun prefixedDetailedPlacement(placement: String) {
            detailedPlacement = "$detailedPlacementPrefix.$placement"
        }

        /** Prefixed like the detailed placement. */
        fun prefixedCreation(creation: String) {
            // A later creation call overwrites this prefixed value with an unprefixed one, and the
            // reverse.
            this.creation = "$detailedPlacementPrefix.$creation"
        }

        fun build(): PublisherEvent = PublisherEvent(
            campaignId, creation, variant, format, generalPlacement, detailedPlacement, advertiserId, url
        )
    }
}
