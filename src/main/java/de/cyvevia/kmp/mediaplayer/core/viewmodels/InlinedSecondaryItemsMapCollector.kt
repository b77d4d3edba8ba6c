/*
 * Passes each progress value on as its live state, so a progress without a live state reaches the
 * downstream collector as null.
 */
package de.cyvevia.kmp.mediaplayer.core.viewmodels

import de.cyvevia.kmp.mediaplayer.core.mediacontroller.LiveState
import de.cyvevia.kmp.mediaplayer.core.mediacontroller.PlayerProgress

import kotlinx.coroutines.flow.FlowCollector

class InlinedSecondaryItemsMapCollector(
    private val collector: FlowCollector<LiveState?>,
) : FlowCollector<PlayerProgress> {
    override suspend fun emit(value: PlayerProgress) = collector.emit(value.liveState)
}
