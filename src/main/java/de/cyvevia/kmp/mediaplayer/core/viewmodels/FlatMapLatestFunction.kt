package de.cyvevia.kmp.mediaplayer.core.viewmodels

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow

/**
 * Implements a suspend function type that takes the collector as its first invoke parameter.
 */
internal class FlatMapLatestFunction : suspend (FlowCollector<Any?>, ControlsVisibilityState) -> Unit {
    override suspend operator fun invoke(
        collector: FlowCollector<Any?>,
        state: ControlsVisibilityState,
    ) {
        // Switches to the controls flow for the latest visibility state.
        val flow: Flow<Boolean> = flow { emitControlsVisibility(state) }
        // Suspends until the inner flow completes before this call returns.
        collector.emitAll(flow)
    }
}
