/*
 * Forwards true downstream for each non-null seek position and false for null.
 */
package de.cyvevia.kmp.mediaplayer.core.viewmodels

import kotlinx.coroutines.flow.FlowCollector

class IsSeekingCollector(
  private val downstream: FlowCollector<Boolean>,
) : FlowCollector<Double?> {
  override suspend fun emit(value: Double?) {
    downstream.emit(value != null)
  }
}
