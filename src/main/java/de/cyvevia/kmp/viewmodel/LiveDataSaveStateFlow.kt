/*
 * Wraps a MutableLiveData as a SaveStateFlow: collecting uses the LiveData's flow adapter, while
 * value reads and writes the LiveData directly.
 */
package de.cyvevia.kmp.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.asFlow
import kotlinx.coroutines.flow.Flow

internal class LiveDataSaveStateFlow<T : Any?>(
  private val livedata: MutableLiveData<T>
) : Flow<T> by livedata.asFlow(), SaveStateFlow<T> {
  @Suppress("UNCHECKED_CAST")
  override var value: T
    get() = livedata.value as T
    set(value) {
      // LiveData's setValue must be called on the main thread.
      livedata.value = value
    }
}
