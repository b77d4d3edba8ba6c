/*
 * Exposes a player progress flow as a flow of its live states. Each collect wraps the downstream
 * collector in a map collector and collects the upstream through it.
 */
package de.cyvevia.kmp.mediaplayer.core.viewmodels

import de.cyvevia.kmp.mediaplayer.core.mediacontroller.LiveState
import de.cyvevia.kmp.mediaplayer.core.mediacontroller.PlayerProgress

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class InlinedSecondaryItemsFlow(
    private val upstream: Flow<PlayerProgress>,
) : Flow<LiveState?> {
    override suspend fun collect(collector: FlowCollector<LiveState?>) = upstream.collect(InlinedSecondaryItemsMapCollector(collector))
}
