package de.cyvevia.kmp.viewmodel

import kotlinx.coroutines.flow.Flow

/**
 * A flow of a value kept in the saved state; setting [value] emits it.
 */
interface SaveStateFlow<T> : Flow<T> {
    var value: T
}
