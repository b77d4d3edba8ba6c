/*
 * Lists the failures a push subscription change can report.
 */
package de.cyvevia.app.jump.features.push

enum class PushError {
    NO_PERMISSIONS, PERMISSIONS_DENIED, PUSH_NOT_AVAILABLE
}
