package de.cyvevia.kmp.mediaplayer.core.viewmodels

/**
 * Private at file level, so code outside this file cannot reference these values.
 */
private enum class TrackingEvent {
    LOADING,
    USER_START,
}
