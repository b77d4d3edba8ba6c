/*
 * Tints a Lottie animation by registering a SRC_ATOP color filter on every layer that matches the
 * key path, which by default matches all layers through "**". When no color is given, the theme's
 * colorAccent is used.
 */
package de.cyvevia.kmp.mediaplayer.ui.common

import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.util.TypedValue

import androidx.annotation.ColorInt

import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.LottieProperty
import com.airbnb.lottie.model.KeyPath

import de.cyvevia.kmp.mediaplayer.ui.R

fun LottieAnimationView.withColorFilter(
    keyPath: KeyPath = KeyPath("**"),
    @ColorInt color: Int? = null
) {
    // The theme color is resolved once at call time, and the callback keeps returning that same
    // value.
    val resolvedColor = color ?: let {
        val typedValue = TypedValue()
        context.theme.resolveAttribute(R.attr.colorAccent, typedValue, true)
        typedValue.data
    }
    addValueCallback(keyPath, LottieProperty.COLOR_FILTER) {
        PorterDuffColorFilter(
            resolvedColor,
            PorterDuff.Mode.SRC_ATOP
        )
    }
}
