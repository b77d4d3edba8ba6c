/*
 * Each collect subscribes upstream anew and converts every error state to a PlaybackError through
 * PlaybackErrorCollector, one emission per state.
 */
package de.cyvevia.kmp.mediaplayer.core.viewmodels

import de.cyvevia.kmp.mediaplayer.core.player.PlaybackState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class PlaybackErrorFlow(
  private val upstream: Flow<PlaybackState.Error>,
) : Flow<PlaybackError> {
  override suspend fun collect(collector: FlowCollector<PlaybackError>) {
    upstream
      .collect(
        PlaybackErrorCollector(
          collector
        )
      )
  }
}
