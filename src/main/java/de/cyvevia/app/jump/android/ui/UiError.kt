/*
 * Maps a UI error type, which may be null, to the image and message shown for it.
 */
package de.cyvevia.app.jump.android.ui

import android.content.Context
import android.graphics.drawable.Drawable
import androidx.core.content.ContextCompat
import de.cyvevia.app.jump.android.R
import de.cyvevia.app.jump.features.UiErrorType

fun UiErrorType?.getImage(context: Context): Drawable? =
    when (this) {
        // Only connection errors get the no-internet image; every other type and null share the
        // no-data image.
        UiErrorType.ConnectionError -> ContextCompat.getDrawable(context, R.drawable.ic_no_internet)
        else -> ContextCompat.getDrawable(context, R.drawable.ic_no_data)
    }

fun UiErrorType?.getMessage(context: Context) =
    context.getString(
        when (this) {
            UiErrorType.ConnectionError -> R.string.error_connection
            UiErrorType.LoadingError -> R.string.error_loading
            else -> R.string.generic_error
        }
    )
