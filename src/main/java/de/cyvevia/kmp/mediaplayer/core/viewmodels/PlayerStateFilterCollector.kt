/*
 * Wraps a downstream collector and forwards each accepted playback state in arrival order on the
 * same coroutine. Rejected states never reach the downstream collector.
 */
package de.cyvevia.kmp.mediaplayer.core.viewmodels

import de.cyvevia.kmp.mediaplayer.core.player.PlaybackState

import kotlinx.coroutines.flow.FlowCollector

// Passes on only the Idle and Playing states.
internal class PlayerStateFilterCollector(
    private val innerCollector: FlowCollector<PlaybackState>,
) : FlowCollector<PlaybackState> {

    override suspend fun emit(value: PlaybackState) {
        if (value == PlaybackState.Idle || value == PlaybackState.Playing) {
            innerCollector.emit(value)
        }
    }
}
