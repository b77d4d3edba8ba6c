/*
 * Presents a PlayerProgress flow as a flow of live states by routing collection through a
 * LiveStateCollector; each collect call collects the source anew.
 */
package de.cyvevia.kmp.mediaplayer.core.viewmodels

import de.cyvevia.kmp.mediaplayer.core.mediacontroller.LiveState
import de.cyvevia.kmp.mediaplayer.core.mediacontroller.PlayerProgress

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class LiveStateFlow(
    private val flow: Flow<PlayerProgress>,
) : Flow<LiveState?> {

    override suspend fun collect(collector: FlowCollector<LiveState?>) {
        flow.collect(LiveStateCollector(collector))
    }
}
