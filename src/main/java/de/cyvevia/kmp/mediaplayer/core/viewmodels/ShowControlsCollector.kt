package de.cyvevia.kmp.mediaplayer.core.viewmodels

import kotlinx.coroutines.flow.FlowCollector

// Controls start out visible.
internal suspend fun FlowCollector<Boolean>.emitControlsShown() = emit(true)
