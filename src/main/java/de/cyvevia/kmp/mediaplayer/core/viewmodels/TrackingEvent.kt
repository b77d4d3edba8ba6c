package de.cyvevia.kmp.mediaplayer.core.viewmodels

/**
 * The player events that are tracked.
 */
internal enum class TrackingEvent {
    LOADING,
    USER_START,
}
