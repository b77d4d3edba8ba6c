package de.cyvevia.kmp.analytics.core

/**
 * A cookie a tracker wants in the web pages; without a domain it is set for every known domain.
 */
data class Cookie(
    val name: String,
    val value: String,
    val isSecure: Boolean = false,
    val domain: String? = null
)
