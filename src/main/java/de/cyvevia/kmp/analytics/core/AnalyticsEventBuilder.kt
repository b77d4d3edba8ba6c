/*
 * Gathers the parts of one AnalyticsEvent through a builder-style series of calls: a tracker event
 * builder, publisher events, rich media events and an internal name. The constructor values come
 * from AnalyticsTrackerEventFactory's current config. Calling event or defaultEvent replaces the
 * stored event builder, so the last call wins. Publisher events pile up across calls, while each
 * richMediaEvents call replaces the earlier list. build can run at any point, and with no event
 * call the tracker event is null.
 */
package de.cyvevia.kmp.analytics.core

class AnalyticsEventBuilder(
    private val analyticsTrackerConfig: AnalyticsTrackerEventFactory.Config?,
    private val defaultGeneralPlacement: String,
    private val detailedPlacementPrefix: String,
    private val appName: String
) {

    private var eventBuilder: EventBuilder? = null
    private var eventName: String? = null
    private val publisherEvents: MutableList<PublisherEvent> = mutableListOf()
    private var richMediaEvents: List<RichMediaEvent> = emptyList()

    fun eventName(value: String) {
        eventName = value
    }

    fun event(name: String, lambda: EventBuilder.() -> Unit) {
        val builder = EventBuilder(name)
        builder.apply(lambda)
        eventBuilder = builder
    }

    fun defaultEvent(
        name: String, lambda: VariablesListBuilder.() -> Unit
    ): EventBuilder {
        val builder = EventBuilder(name)
        // Without a config the builder keeps only its name, and the lambda is never run, because
        // it is applied only inside the variables block.
        if (analyticsTrackerConfig != null) {
            builder.chapter1(analyticsTrackerConfig.chapter1)
            builder.chapter2(analyticsTrackerConfig.chapter2)
            builder.chapter3(analyticsTrackerConfig.chapter3)
            builder.level2(analyticsTrackerConfig.lvl2Id)
            builder.variables {
                variable(EventVariable.VAR_9, "0")
                variable(EventVariable.VAR_10, "0")
                encodeVariable(EventVariable.VAR_12, appName)
                // For example, name "play" with prefix "lvl2.ch1.ch2" gives VAR_13 =
                // "lvl2.ch1.ch2.[play]".
                val eventId = name.inBrackets
                variable(EventVariable.VAR_13, "$detailedPlacementPrefix.$eventId")
                val lvl2Name = analyticsTrackerConfig.lvl2Name.inBrackets
                val chapter1 = analyticsTrackerConfig.chapter1.inBrackets
                val chapter2 = analyticsTrackerConfig.chapter2.inBrackets

                // Gives the form "[lvl2Name].[chapter1].[chapter2]", with each part bracketed on
                // its own.
                variable(EventVariable.VAR_14, "$lvl2Name.$chapter1.$chapter2")
                encodeVariable(EventVariable.VAR_15, analyticsTrackerConfig.bundleAppId)
                // The caller's lambda runs after the default variables, so its variables are added
                // after them.
                apply(lambda)
            }
        }
        eventBuilder = builder
        return builder
    }

    fun publisherEvents(lambda: PublisherEventListBuilder.() -> Unit) {
        val builder = PublisherEventListBuilder(
            config = analyticsTrackerConfig,
            defaultGeneralPlacement = defaultGeneralPlacement,
            detailedPlacementPrefix = detailedPlacementPrefix
        )
        builder.apply(lambda)
        // addAll keeps the events from earlier publisherEvents calls.
        publisherEvents.addAll(builder.build())
    }

    fun richMediaEvents(lambda: RichMediaEventsBuilder.() -> Unit) {
        val builder = RichMediaEventsBuilder(detailedPlacementPrefix)
        builder.apply(lambda)
        richMediaEvents = builder.build()
    }

    /**
     * toList copies the publisher list, so later publisherEvents calls don't change an event that
     * is already built.
     */
    fun build(): AnalyticsEvent = AnalyticsEvent(eventBuilder?.build(), publisherEvents.toList(), richMediaEvents, eventName)
}
