/*
 * Playback progress value with optional passed and remaining time texts.
 */
package de.cyvevia.kmp.mediaplayer.core.viewmodels

data class PlaybackInfo(val progress: Float, val timePassed: String?, val timeLeft: String?)
