package de.cyvevia.kmp.analytics.core

/**
 * Builds one tracker event. Unset chapters stay empty or null, an unset level2 is 0.
 */
class EventBuilder(private val name: String) {
    private var chapter1: String = ""
    private var chapter2: String? = null
    private var chapter3: String? = null
    private var level2: Int = 0
    private val variables = VariablesListBuilder()

    fun chapter1(value: String) { chapter1 = value }
    fun chapter2(value: String) { chapter2 = value }
    fun chapter3(value: String?) { chapter3 = value }
    fun level2(value: Int) { level2 = value }

    fun variables(lambda: VariablesListBuilder.() -> Unit) {
        variables.apply(lambda)
    }

    /** customVars holds the set variables only, as (id, value), in id order. */
    fun build(): AnalyticsTrackerEvent = AnalyticsTrackerEvent(
        name = name,
        level2 = level2,
        chapter1 = chapter1,
        chapter2 = chapter2,
        chapter3 = chapter3,
        customVars = variables.build().mapIndexedNotNull { index, value -> value?.let { index + 1 to it } }
    )
}
