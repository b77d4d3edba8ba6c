/*
 * Concrete Flow wrapper that passes all collection to the wrapped flow.
 */
package de.cyvevia.kmp.viewmodel

import kotlinx.coroutines.flow.Flow

class PlatformFlow<T>(flow: Flow<T>) : Flow<T> by flow
