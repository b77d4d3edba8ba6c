/*
 * Contact channels copied from the remote config, each null when absent.
 */
package de.cyvevia.kmp.remoteconfig

data class Contact(
    val mailContent: String?,
    val mailSupport: String?,
    val numberWhatsApp: String?,
)
