package de.cyvevia.kmp.mediaplayer.core.viewmodels

/**
 * The visibility behaviour of the player controls.
 */
internal enum class ControlsVisibilityState {
    ALWAYS_VISIBLE,     // Controls are visible and do not behave like controls that can be hidden. These controls can not be hidden.
    TEMPORARY_VISIBLE,  // Controls are visible and behave like controls that can be hidden. These controls can be hidden after a certain period of time if the user does not interact with the controls.
    HIDDEN              // Controls are hidden and none of the controls can be interacted with. Only actual media content is visible at time.
}
