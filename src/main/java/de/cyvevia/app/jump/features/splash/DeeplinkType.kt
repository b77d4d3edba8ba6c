/*
 * Distinguishes whether a deep link arrived through sharing or through a push.
 */
package de.cyvevia.app.jump.features.splash

enum class DeeplinkType {
    SHARING,
    PUSH
}
