/*
 * Names the four corners where a floating player can sit.
 */
package de.cyvevia.kmp.mediaplayer.core.datasources.preferences.models

enum class FloatingPlayerCorner {
    TOP_LEFT, TOP_RIGHT, BOTTOM_LEFT, BOTTOM_RIGHT;
}
