/*
 * Adapts a collector of AsyncResource<S> so it accepts AsyncResource<T>, converting each value
 * with mapSuccess before passing it on.
 */
package de.cyvevia.kmp.mediaplayer.core.viewmodels

import de.cyvevia.kmp.network.AsyncResource
import de.cyvevia.kmp.network.mapSuccess

import kotlinx.coroutines.flow.FlowCollector

class AsyncResourceCollector<T, S>(
    private val collector: FlowCollector<AsyncResource<S>>,
) : FlowCollector<AsyncResource<T>> {

    override suspend fun emit(value: AsyncResource<T>) {
        // Each emission gets a fresh UiStateSuccessMapper and is forwarded in arrival order.
        collector.emit(value.mapSuccess(UiStateSuccessMapper<T, S>()))
    }
}
