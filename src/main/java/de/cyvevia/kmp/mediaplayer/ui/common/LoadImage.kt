/*
 * Adds a one-call Coil load of an ImageVariant into an ImageView. The caller's placeholder, or
 * otherwise the default media placeholder, is shown both while loading and on error. The caller's
 * builder block runs last, so it can override these defaults.
 */
package de.cyvevia.kmp.mediaplayer.ui.common

import android.widget.ImageView

import androidx.annotation.DrawableRes

import coil.Coil
import coil.request.Disposable
import coil.request.ImageRequest

import de.cyvevia.kmp.mediaplayer.core.models.img.ImageVariant
import de.cyvevia.kmp.mediaplayer.ui.R

fun ImageView.load(
    img: ImageVariant?,
    @DrawableRes placeholderImageId: Int? = null,
    builder: (ImageRequest.Builder.() -> Unit) = {}
): Disposable {
    val loader = Coil.imageLoader(context)
    val request = ImageRequest.Builder(context)
        .data(img)
        .target(this)
        .apply {
            placeholder(placeholderImageId ?: R.drawable.mpm_media_placeholder)
            error(placeholderImageId ?: R.drawable.mpm_media_placeholder)
            builder()
        }
        .build()
    // The returned Disposable lets the caller cancel the queued request.
    return loader.enqueue(request)
}
