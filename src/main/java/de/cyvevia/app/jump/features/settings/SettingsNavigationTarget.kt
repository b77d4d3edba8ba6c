package de.cyvevia.app.jump.features.settings

/**
 * Enumerates the settings destinations that navigation can be directed to.
 */
enum class SettingsNavigationTarget {
    Overview,
    AudioVideo,
    Developer,
}
