package de.cyvevia.kmp.network

/**
 * State class to represent the different states of different [T] like
 * - loading
 * - error of type Failed [Failed]
 * - data
 *
 * Every case is independent from the others and a combination is possible.
 *
 * @property data the content of [T] or null
 * @property isLoading true if it shall be loaded or false in any other case
 * @property error A error of type [Failed] or null.
 *
 */
data class UIState<T, Failed>(
        val data: Value<T>? = null,
        val isLoading: Boolean = false,
        val error: Failed? = null
) {
    /**
     * Computed once at construction from the immutable fields.
     */
    val isError: Boolean = error != null
    val hasData: Boolean = data != null
    val valueOrNull: T? = data?.value

    /**
     * Wrapping lets a null T still count as data, so hasData tells "no data" from "data that is
     * null".
     */
    data class Value<T>(val value: T)
}
