/*
 * Narrows an untyped stream to playback errors, forwarding each one as it arrives; every other
 * value, null included, is dropped.
 */
package de.cyvevia.kmp.mediaplayer.core.viewmodels

import de.cyvevia.kmp.mediaplayer.core.player.PlaybackState

import kotlinx.coroutines.flow.FlowCollector

class FilterIsInstanceCollector(
    private val collector: FlowCollector<PlaybackState.Error>,
) : FlowCollector<Any?> {

    override suspend fun emit(value: Any?) {
        // Only playback errors are passed downstream.
        if (value is PlaybackState.Error) {
            collector.emit(value)
        }
    }
}
