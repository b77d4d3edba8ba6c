/*
 * The player actions a tracker can report; play, resume and info also carry whether playback is
 * buffering.
 */
package de.cyvevia.kmp.analytics.core

sealed class MediaEvent {
    object Pause : MediaEvent()
    object RemoveMedia : MediaEvent()
    object Stop : MediaEvent()
    object Move : MediaEvent()
    data class Play(val isBuffering: Boolean) : MediaEvent()
    data class Resume(val isBuffering: Boolean) : MediaEvent()
    data class Info(val isBuffering: Boolean) : MediaEvent()
}
