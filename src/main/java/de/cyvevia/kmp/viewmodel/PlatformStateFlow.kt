/*
 * Concrete StateFlow wrapper that passes value and collection through to the wrapped StateFlow.
 */
package de.cyvevia.kmp.viewmodel

import kotlinx.coroutines.flow.StateFlow

class PlatformStateFlow<T>(flow: StateFlow<T>) : StateFlow<T> by flow
