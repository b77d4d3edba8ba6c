/*
 * Wraps an untyped flow so that collecting it yields only PlaybackState.Error values; the source
 * is collected only when this flow is collected.
 */
package de.cyvevia.kmp.mediaplayer.core.viewmodels

import de.cyvevia.kmp.mediaplayer.core.player.PlaybackState

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class FilterIsInstanceFlow(
    private val flow: Flow<Any?>,
) : Flow<PlaybackState.Error> {

    override suspend fun collect(collector: FlowCollector<PlaybackState.Error>) {
        flow.collect(FilterIsInstanceCollector(collector))
    }
}
