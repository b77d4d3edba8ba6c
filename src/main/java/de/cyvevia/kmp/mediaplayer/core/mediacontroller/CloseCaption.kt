/*
 * Pairs caption availability with caption enablement; as a data class, instances compare by both
 * flags.
 */
package de.cyvevia.kmp.mediaplayer.core.mediacontroller

data class CloseCaption(
    val isAvailable: Boolean,
    val isEnabled: Boolean
)
