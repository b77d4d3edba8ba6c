/*
 * Replaces each PlayerProgress with its liveState and forwards it, so downstream receives one
 * LiveState? per progress update, repeats included.
 */
package de.cyvevia.kmp.mediaplayer.core.viewmodels

import de.cyvevia.kmp.mediaplayer.core.mediacontroller.LiveState
import de.cyvevia.kmp.mediaplayer.core.mediacontroller.PlayerProgress

import kotlinx.coroutines.flow.FlowCollector

class LiveStateCollector(
    private val collector: FlowCollector<LiveState?>,
) : FlowCollector<PlayerProgress> {

    override suspend fun emit(value: PlayerProgress) {
        collector.emit(value.liveState)
    }
}
