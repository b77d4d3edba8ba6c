/*
 * Holds the analytics tracking settings; any of its sections may be null.
 */
package de.cyvevia.kmp.mediaplayer.core.models.analytics

data class AtiAnalytics(
    val site: String?,
    val page: AtiPage?,
    val customVars: AtiCustomVars?,
    val richMedia: RichMedia?,
)
