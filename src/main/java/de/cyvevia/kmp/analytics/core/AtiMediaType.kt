/*
 * Lists the kinds of media: UNKNOWN, plus audio and video in on-demand and live forms.
 */
package de.cyvevia.kmp.analytics.core

enum class AtiMediaType {
    UNKNOWN,
    AUDIO,
    LIVE_AUDIO,
    VIDEO,
    LIVE_VIDEO
}
