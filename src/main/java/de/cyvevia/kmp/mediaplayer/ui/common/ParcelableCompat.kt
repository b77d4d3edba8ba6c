/*
 * Reads a Parcelable of type T from a Bundle, using the class-typed getter from API 33 and an
 * untyped getter with a safe cast before that.
 */
package de.cyvevia.kmp.mediaplayer.ui.common

import android.os.Build
import android.os.Bundle
import android.os.Parcelable

/**
 * Version-dependent Parcelable lookup in a [Bundle].
 */
inline fun <reified T : Parcelable> Bundle.parcelable(key: String): T? = when {
    Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU -> getParcelable(key, T::class.java)
    else -> @Suppress("DEPRECATION") getParcelable(key) as? T
}
