package de.cyvevia.kmp.mediaplayer.core.accessibility

import android.content.Context
import android.view.accessibility.AccessibilityManager

/**
 * Spoken feedback is on while the accessibility service explores by touch (TalkBack).
 */
internal class AndroidAccessibilityInfo(context: Context) : AccessibilityInfo {
    private val accessibilityManager =
        context.getSystemService(Context.ACCESSIBILITY_SERVICE) as AccessibilityManager

    override fun isSpokenFeedbackEnabled(): Boolean =
        accessibilityManager.isEnabled && accessibilityManager.isTouchExplorationEnabled
}
