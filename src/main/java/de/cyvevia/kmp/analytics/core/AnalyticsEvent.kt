package de.cyvevia.kmp.analytics.core

/**
 * The final result of an [AnalyticsEventBuilder].
 *
 * @param event a tracker event
 * @param publisherEvents a list of publisher events
 * @param mediaEvents a list of media events
 * @param eventName an internal name of the event
 */
data class AnalyticsEvent(
    val event: AnalyticsTrackerEvent?,
    val publisherEvents: List<PublisherEvent>,
    val mediaEvents: List<RichMediaEvent>,
    val eventName: String?
)
