/*
 * Wraps a playback-state source in a flow whose states pass through the filtering collector.
 */
package de.cyvevia.kmp.mediaplayer.core.viewmodels

import de.cyvevia.kmp.mediaplayer.core.player.PlaybackState

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class PlayerStateFilterFlow(private val source: Flow<PlaybackState>) :
    Flow<PlaybackState> {
    override suspend fun collect(collector: FlowCollector<PlaybackState>) {
        // Each collection subscribes to the source again with a new filtering collector.
        source.collect(PlayerStateFilterCollector(collector))
    }
}
