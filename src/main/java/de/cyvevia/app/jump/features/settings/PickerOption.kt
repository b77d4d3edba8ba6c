/*
 * The two choices each quality picker offers, listed lowest first.
 */
package de.cyvevia.app.jump.features.settings

enum class PickerOption {
    LOW, HIGH
}
