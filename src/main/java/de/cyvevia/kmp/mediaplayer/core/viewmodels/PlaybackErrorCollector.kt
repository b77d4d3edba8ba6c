/*
 * Maps player error states to error kinds by the type of their throwable. NoConnectionException
 * becomes InternetConnection, GeoBlockingException becomes GeoBlocking, and anything else becomes
 * General. One kind is emitted downstream per upstream state, so repeated errors pass through
 * unchanged.
 */
package de.cyvevia.kmp.mediaplayer.core.viewmodels

import de.cyvevia.kmp.mediaplayer.core.player.GeoBlockingException
import de.cyvevia.kmp.mediaplayer.core.player.PlaybackState
import de.cyvevia.kmp.network.connectivity.NoConnectionException
import kotlinx.coroutines.flow.FlowCollector

class PlaybackErrorCollector(
  private val downstream: FlowCollector<PlaybackError>,
) : FlowCollector<PlaybackState.Error> {
  override suspend fun emit(value: PlaybackState.Error) {
    val error: PlaybackError = when(value.throwable) {
      is NoConnectionException -> PlaybackError.InternetConnection
      is GeoBlockingException -> PlaybackError.GeoBlocking
      else -> PlaybackError.General
    }
    downstream.emit(error)
  }
}
