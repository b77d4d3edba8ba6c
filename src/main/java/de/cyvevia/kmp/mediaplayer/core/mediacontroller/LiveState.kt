/*
 * Three live-position states, whose declaration order fixes each constant's ordinal and comparison
 * order.
 */
package de.cyvevia.kmp.mediaplayer.core.mediacontroller

enum class LiveState {
    Start,
    Between,
    Live
}
