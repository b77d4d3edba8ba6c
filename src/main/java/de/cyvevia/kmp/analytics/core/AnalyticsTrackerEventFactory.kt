/*
 * Holds the current Config and derives from it the app name, the general placement and the
 * detailed prefix that each new AnalyticsEventBuilder receives. activateNewConfig recomputes all
 * three, and init runs it once so they match the constructor's config. Each eventBuilder call
 * makes a fresh builder from the current values, runs the lambda on it and returns the built
 * event. The inBrackets helper wraps strings in square brackets for these placement values.
 */
package de.cyvevia.kmp.analytics.core

class AnalyticsTrackerEventFactory(
    config: Config?,
    private val platformName: String,
    private val platformSpecs: List<String>
) {
    data class Config(
        val lvl2Id: Int,
        val lvl2Name: String,
        val chapter1: String,
        val chapter2: String,
        val chapter3: String?,
        val bundleAppId: String
    )

    private var config: Config? = config
    private var appName: String = ""
    private var defaultGeneralPlacement: String = ""
    private var detailedPlacementPrefix: String = ""

    init {
        activateNewConfig(config)
    }

    fun activateNewConfig(config: Config?) {
        this.config = config
        if (config != null) {
            appName = createAppName(config, platformName)
            // For example, appName "app_mdrnews_ios" with specs ["phone","12"] gives
            // "[app_mdrnews_ios|phone|12]".
            defaultGeneralPlacement =
                listOf(appName, *platformSpecs.toTypedArray())
                    .joinToString("|").inBrackets
            // A null chapter3 is dropped, which gives for example "lvl2.ch1.ch2" with no trailing
            // dot.
            detailedPlacementPrefix = listOfNotNull(
                config.lvl2Name, config.chapter1, config.chapter2, config.chapter3
            ).joinToString(".")
        } else {
            // Clearing these values keeps builders from getting values left over from an earlier
            // config.
            appName = ""
            defaultGeneralPlacement = ""
            detailedPlacementPrefix = ""
        }
    }

    fun eventBuilder(lambda: AnalyticsEventBuilder.() -> Unit): AnalyticsEvent = AnalyticsEventBuilder(
        analyticsTrackerConfig = config,
        defaultGeneralPlacement = defaultGeneralPlacement,
        detailedPlacementPrefix = detailedPlacementPrefix,
        appName = appName
    ).apply(lambda).build()

    companion object {

        // "app_mdr" is kept as is, giving "app_mdr_ios". Otherwise "app_news" becomes
        // "app_mdrnews_ios", and a chapter2 without "app_" stays unchanged, so "news" gives
        // "news_ios".
        private fun createAppName(config: Config, platformName: String): String =
            if ("app_mdr" == config.chapter2) {
                config.chapter2 + "_" + platformName
            } else {
                config.chapter2.replace(oldValue = "app_", newValue = "app_mdr") +
                        "_" + platformName
            }
    }
}

/**
 * The builder is not used here, and the value is only bracketed.
 */
fun AnalyticsEventBuilder.encodeValue(value: String): String = value.inBrackets

/**
 * Both functions compile to a static method that takes the builder and then the value, so this one
 * needs its own JVM name.
 */
@JvmName("encodeValueOf")
fun encodeValue(builder: AnalyticsEventBuilder, value: String): String = builder.encodeValue(value)

internal val String.inBrackets: String
    get() = "[$this]"
