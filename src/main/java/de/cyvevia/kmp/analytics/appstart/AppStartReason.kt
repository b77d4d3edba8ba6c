/*
 * Closed set of start causes; only Widget carries extra data, the widget size.
 */
package de.cyvevia.kmp.analytics.appstart

public sealed class AppStartReason {
    public object User : AppStartReason()

    public object Deeplink : AppStartReason()

    public data class Widget(
        val widgetKind: WidgetSize,
    ) : AppStartReason()

    public object Notification : AppStartReason()
}
