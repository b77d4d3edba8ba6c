package de.cyvevia.kmp.network

/**
 * Loading and Failed extend AsyncResource<Nothing>; because T is covariant, they fit any
 * AsyncResource<T>.
 */
sealed class AsyncResource<out T> {
    /**
     * The deferred has not been determined yet.
     */
    object Loading : AsyncResource<Nothing>()

    /**
     * The deferred has been determined.
     *
     * @param value The value of the deferred.
     */
    data class Success<T>(val value: T) : AsyncResource<T>()

    /**
     * The deferred has been determined, but an error occurred.
     *
     * @param error The error if it is known.
     * @param message An optional message describing the error.
     */
    data class Failed(val error: Throwable?, val message: String? = null) : AsyncResource<Nothing>()

    fun isLoading() = when (this) {
        Loading -> true
        is Success<*>, is Failed -> false
    }

    /**
     * Yields null both for non-success states and for a Success holding null.
     */
    fun dataOrNull() = when (this) {
        is Success<T> -> value
        is Loading, is Failed -> null
    }

    fun errorMessageOrNull() = when (this) {
        is Failed -> {
            // Joins the message, the throwable's message and its runtime class, one per line, skipping absent ones.
            listOf(
                message,
                error?.message,
                (if (error != null)
                    "exception: ${error::class}"
                else
                    null)
            )
                .filterNotNull()
                .joinToString("\n")
        }

        is Loading, is Success<T> -> null
    }
}
