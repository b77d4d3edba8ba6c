/*
 * Carries three optional contact strings; any key missing from serialized input decodes to null.
 */
package de.cyvevia.kmp.remoteconfig

import kotlinx.serialization.Serializable

@Serializable
data class ApiConfigContact(
    val mailContent: String? = null,
    val mailSupport: String? = null,
    val numberWhatsApp: String? = null
)
