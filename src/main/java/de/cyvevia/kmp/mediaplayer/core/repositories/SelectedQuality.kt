/*
 * The two quality levels a caller can choose between.
 */
package de.cyvevia.kmp.mediaplayer.core.repositories

enum class SelectedQuality {
    LOW,
    HIGH,
}
