/*
 * Maps each load failure kind to its string resource. The when has no else branch, so every
 * UiErrorType case must be listed here.
 */
package de.cyvevia.kmp.traffic.ui.ext

import androidx.annotation.StringRes
import de.cyvevia.kmp.traffic.features.UiErrorType
import de.cyvevia.kmp.traffic.ui.R

/**
 * The text shown for a failed load.
 */
@get:StringRes
val UiErrorType.message: Int
    get() = when (this) {
        UiErrorType.ConnectionError -> R.string.tfm_error_no_connection
        UiErrorType.LoadingError -> R.string.tfm_error_loading
    }
