package de.cyvevia.kmp.mediaplayer.core.viewmodels

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Turns a stream of optional numbers into presence flags, one Boolean per value.
 */
class PlaylistPlayerViewModelSpecialInlinedMap6(
  private val upstream: Flow<Double?>,
) : Flow<Boolean> {
  override suspend fun collect(collector: FlowCollector<Boolean>) {
    upstream
      .collect(
        PlaylistPlayerViewModelSpecialInlinedMap62(
          collector
        )
      )
  }
}
