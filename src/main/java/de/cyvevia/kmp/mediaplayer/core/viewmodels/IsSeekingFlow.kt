/*
 * Each collect subscribes upstream anew, passing every nullable position through
 * IsSeekingCollector to emit a seeking flag.
 */
package de.cyvevia.kmp.mediaplayer.core.viewmodels

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class IsSeekingFlow(
  private val upstream: Flow<Double?>,
) : Flow<Boolean> {
  override suspend fun collect(collector: FlowCollector<Boolean>) {
    upstream
      .collect(
        IsSeekingCollector(
          collector
        )
      )
  }
}
