package de.cyvevia.kmp.webview.ui

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.TypedValue
import androidx.core.content.ContextCompat

/** The theme's text for attr, or null when the theme does not set it. */
fun Context.resolveString(attr: Int): CharSequence? {
    val value = TypedValue()
    return if (theme.resolveAttribute(attr, value, true)) value.coerceToString() else null
}

/** The theme's drawable for attr, or null when the theme does not set it. */
fun Context.resolveImage(attr: Int): Drawable? {
    val value = TypedValue()
    return if (theme.resolveAttribute(attr, value, true) && value.resourceId != 0) {
        ContextCompat.getDrawable(this, value.resourceId)
    } else {
        null
    }
}
