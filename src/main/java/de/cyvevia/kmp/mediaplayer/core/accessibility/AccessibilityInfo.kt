package de.cyvevia.kmp.mediaplayer.core.accessibility

/**
 * Whether a screen reader is on; the player then keeps its controls visible.
 */
interface AccessibilityInfo {
    fun isSpokenFeedbackEnabled(): Boolean
}
