/*
 * Maps network analytics into the domain models and reads custom variables by index.
 */
@file:JvmName("AtiAnalyticsKt")

package de.cyvevia.kmp.mediaplayer.core.models.analytics

import de.cyvevia.kmp.mediaplayer.core.datasources.network.models.analytics.ApiAnalytics

fun ApiAnalytics.toAtiAnalytics(): AtiAnalytics? {
    // Without an analytics block, the whole result is null.
    val analytics = this.atiAnalytics ?: return null

    return AtiAnalytics(
        site = analytics.site,
        page = analytics.page?.toAtiPage(),
        customVars = analytics.customVars?.toAtiCustomVars(),
        richMedia = analytics.richMedia?.toAtiRichMedia(),
    )
}

/**
 * Returns null when custom variables are absent or the index has no entry.
 */
fun AtiAnalytics.getCustomVar(index: Int): String? = customVars?.variables?.get(index)
