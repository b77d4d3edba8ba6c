/*
 * Outcome type: Success carries a value, and Failure carries the thrown error.
 */
package de.cyvevia.kmp.traffic.repositories

sealed class Result<out T> {
    data class Success<out T>(val value: T) : Result<T>()
    data class Failure(val error: Throwable) : Result<Nothing>()
}
