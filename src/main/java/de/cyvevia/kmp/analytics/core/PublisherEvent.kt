/*
 * One publisher impression: a required campaign id plus optional creative, placement, advertiser
 * and link fields.
 */
package de.cyvevia.kmp.analytics.core

data class PublisherEvent(
    val campaignId: String,
    val creation: String? = null,
    val variant: String? = null,
    val format: String? = null,
    val generalPlacement: String? = null,
    val detailedPlacement: String? = null,
    val advertiserId: String? = null,
    val url: String? = null
)
