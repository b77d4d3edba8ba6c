/*
 * Wraps the list of radio stations as a single value.
 */
package de.cyvevia.kmp.mediaplayer.core.viewmodels

data class RadioStationsContainer(
    val stations: List<RadioStation>
)
