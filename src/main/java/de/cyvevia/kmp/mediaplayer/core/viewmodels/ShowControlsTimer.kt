package de.cyvevia.kmp.mediaplayer.core.viewmodels

import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector

// Emits the controls visibility; temporarily visible controls are hidden again after three seconds.
internal suspend fun FlowCollector<Boolean>.emitControlsVisibility(
    state: ControlsVisibilityState,
) {
    emit(state != ControlsVisibilityState.HIDDEN)
    if (state == ControlsVisibilityState.TEMPORARY_VISIBLE) {
        // Cancelling the collecting coroutine during this delay skips the hide emission.
        delay(3000)
        emit(false)
    }
}
