/*
 * Forwards link and push hints to the observing tracker and lets the host map widget provider
 * classes to sizes.
 */
package de.cyvevia.kmp.analytics.appstart

import android.appwidget.AppWidgetManager
import android.content.ComponentName
import android.content.Context

public class AppStartTracker(
    private val context: Context,
    private val observingAppStartTracker: ObservingAppStartTracker,
) : AppStartReasonTracker {
    override fun trackStartedByUniversalLink(string: String) {
        observingAppStartTracker.handleUniversalLink(string)
    }

    override fun trackStartedByPush() {
        observingAppStartTracker.handlePushNotification()
    }

    /**
     * Each call replaces the previous provider. The default empty map yields an empty sizes list.
     */
    public fun setWidgetSizeMapping(
        mapping: Map<ComponentName, WidgetSize> = emptyMap(),
    ) {
        // The lambda only queries AppWidgetManager when the tracker invokes it. For example, two
        // placed widgets of a provider mapped to size A and one of another mapped to B give [A, A,
        // B].
        observingAppStartTracker.installedWidgetsProvider = { provider: (widgets: InstalledWidgets) -> Unit ->
            val appWidgetManager = AppWidgetManager.getInstance(context)
            val sizes: List<WidgetSize> =
                mapping.flatMap { (providerClass, size) ->
                    val widgetIds = appWidgetManager.getAppWidgetIds(providerClass)
                    List(widgetIds.size) { size }
                }
            provider.invoke(InstalledWidgets(sizes = sizes))
        }
    }
}
