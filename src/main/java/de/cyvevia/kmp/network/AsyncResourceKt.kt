/*
 * Transforms only successful AsyncResource values, either for a single resource or for each
 * element a Flow emits.
 */
package de.cyvevia.kmp.network

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

fun <T, R> AsyncResource<T>.mapSuccess(
    transform: (T) -> R,
): AsyncResource<R> =
    when (this) {
        is AsyncResource.Failed -> this.copy()
        AsyncResource.Loading -> AsyncResource.Loading
        is AsyncResource.Success<T> -> AsyncResource.Success(transform(value))
    }

inline fun <T, R> Flow<AsyncResource<T>>.mapSuccess(
    crossinline transform: (T) -> R,
): Flow<AsyncResource<R>> = map { it.mapSuccess { value -> transform(value) } }
