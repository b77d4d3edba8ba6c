/*
 * Sends app-start analytics events at most once per instance. trackAppStart checks
 * isAppStartTracked, then sends an app_start event whose placement encodes the start type, the
 * light or dark theme and an optional widget size. On cold starts it also sends an
 * app_start_environment event listing installed widget sizes. Subclasses supply isDarkMode.
 * reasonFromUrl maps a launch URL to a widget or deeplink reason.
 */
package de.cyvevia.kmp.analytics.appstart

import de.cyvevia.kmp.analytics.core.AnalyticsTracker
import de.cyvevia.kmp.analytics.core.AnalyticsTrackerEventFactory
import de.cyvevia.kmp.analytics.core.encodeValue
import de.cyvevia.kmp.multiplatform.net.UriComponents

abstract class SharedAppStartTracker(
    private val eventFactory: AnalyticsTrackerEventFactory,
    private val analyticsTracker: AnalyticsTracker
) {

    /**
     * When set, the cold-start environment event is sent only once this provider invokes its
     * callback, so it may arrive later than the app_start event.
     */
    internal var installedWidgetsProvider: ((installedWidgets: (InstalledWidgets) -> Unit) -> Unit)? =
        null

    protected var isAppStartTracked: Boolean = false

    internal var appStartReason: AppStartReason = AppStartReason.User

    internal var appStartMethod: StartType = StartType.COLD

    /**
     * The query value must equal an enum name: "?widgetSize=MEDIUM" gives Widget(MEDIUM), while
     * "?widgetSize=m" or no parameter falls through to Deeplink.
     */
    internal fun reasonFromUrl(url: String): AppStartReason {
        val uri = UriComponents(url)
        uri.getQueryParameter(WidgetSizeParameter)?.let { widgetSizeString ->
            WidgetSize.entries.firstOrNull { it.name == widgetSizeString }?.let { size ->
                return AppStartReason.Widget(size)
            }
        }

        return AppStartReason.Deeplink
    }

    internal fun trackAppStart(method: StartType, appStartReason: AppStartReason) {
        // Repeat calls send nothing; the flag is set only after both sends are issued.
        if (isAppStartTracked) return

        trackAppStart(
            startType = method,
            isDarkMode = isDarkMode(),
            fromWidget = (appStartReason as? AppStartReason.Widget)?.widgetKind
        )

        // Warm starts skip the environment event entirely.
        if (method == StartType.COLD) {
            if (installedWidgetsProvider != null) {
                installedWidgetsProvider?.invoke {
                    trackAppStartEnv(it.sizes)
                }
            } else {
                trackAppStartEnv()
            }
        }

        isAppStartTracked = true
    }

    private fun trackAppStart(
        startType: StartType,
        isDarkMode: Boolean,
        fromWidget: WidgetSize? = null
    ) {
        analyticsTracker.send(
            eventFactory.eventBuilder {
                publisherEvents {
                    event(encodeValue("app_start")) {
                        variant(encodeValue("App-Start"))
                        // For example, a cold dark start from a small widget yields
                        // "app_start.kalt.dark.fromwidget_s", and a null widget segment is
                        // dropped.
                        prefixedDetailedPlacement(
                            listOfNotNull(
                                "app_start",
                                startType.value,
                                if (isDarkMode) "dark" else "light",
                                fromWidget?.let { "fromwidget_${it.value}" }
                            ).joinToString(".")
                        )
                    }
                }
            }
        )
    }

    private fun trackAppStartEnv(installedWidgets: List<WidgetSize> = emptyList()) {
        analyticsTracker.send(
            eventFactory.eventBuilder {
                publisherEvents {
                    event(encodeValue("app_start_environment")) {
                        variant(encodeValue("App-Start Environment"))
                        // Small and large widgets give "app_start_environment.widget_s.widget_l";
                        // an empty list leaves just the prefix.
                        prefixedDetailedPlacement(
                            (listOf("app_start_environment") +
                                    installedWidgets.map {
                                        "widget_${it.value}"
                                    }
                                    ).joinToString(".")
                        )
                    }
                }
            }
        )
    }

    internal abstract fun isDarkMode(): Boolean

    private companion object {
        const val WidgetSizeParameter = "widgetSize"
    }
}
