/*
 * Loads an ImageVariant through Coil's shared loader and turns the image's dominant palette color
 * into a two-stop vertical gradient. Both public functions go through the private
 * generateVibrantColor, which runs on Dispatchers.Default and starts from the fallback background
 * color resource. That color is replaced only when the loaded drawable is a BitmapDrawable whose
 * palette can be built. loadImageWithVibrantColor loads without a size limit and returns the
 * drawable together with the gradient. The other overload requests a small, inexact size and keeps
 * only the gradient.
 */
package de.cyvevia.kmp.mediaplayer.ui.common

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable

import androidx.annotation.ColorInt
import androidx.core.content.ContextCompat
import androidx.core.graphics.ColorUtils
import androidx.palette.graphics.Palette

import coil.Coil
import coil.request.ImageRequest
import coil.size.Precision

import de.cyvevia.kmp.mediaplayer.core.models.img.ImageVariant
import de.cyvevia.kmp.mediaplayer.ui.R

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.withContext

import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

suspend fun loadImageWithVibrantColor(context: Context, variant: ImageVariant): Pair<Drawable?, GradientDrawable> {
    return generateVibrantColor(context, variant, null).let { (drawable, color) ->
        drawable to createGradientDrawable(color)
    }
}

/**
 * The image is requested at 64 with inexact precision because only its color is used, and the
 * drawable itself is discarded.
 */
suspend fun generateVibrantColor(context: Context, variant: ImageVariant): Drawable {
    return generateVibrantColor(context, variant, 64).let { (_, color) ->
        createGradientDrawable(color)
    }
}

private suspend fun generateVibrantColor(
    context: Context,
    variant: ImageVariant,
    size: Int?
): Pair<Drawable?, Int> = coroutineScope {
    withContext(Dispatchers.Default) {
        var color = ContextCompat.getColor(
            context,
            R.color.mpm_audio_player_fallback_background_color
        )
        val loader = Coil.imageLoader(context)
        // Hardware bitmaps are disabled because Palette must read pixels from the bitmap, which
        // hardware bitmaps do not allow.
        loader.execute(
            ImageRequest.Builder(context)
                .data(variant)
                .run {
                    // With a null size the builder is returned unchanged, so Coil chooses the size
                    // itself.
                    if (size != null) {
                        this.size(size).precision(Precision.INEXACT)
                    } else {
                        this
                    }
                }
                .allowHardware(false)
                .build()
        ).drawable.also { drawable ->
            if (drawable != null) {
                val palette = drawable.generatePalette()
                if (palette != null) {
                    // getDominantColor returns the passed default when there is no dominant
                    // swatch, so the fallback color survives in that case.
                    color = palette.getDominantColor(color)
                }
            }
        } to color
    }
}

private suspend fun Drawable.generatePalette(): Palette? {
    // Only a BitmapDrawable supplies a bitmap here; any other drawable type yields null, which
    // keeps the fallback color.
    val bitmap = (this as? BitmapDrawable)?.bitmap ?: return null
    // Converts Palette's asynchronous generate callback into a suspending result.
    return suspendCoroutine { continuation ->
        Palette.from(bitmap).generate { palette ->
            continuation.resume(palette)
        }
    }
}

/**
 * The top stop blends the color 10 % toward black and the bottom stop 70 %. For example, pure
 * white gives channel values of about 229 at the top and 76 at the bottom.
 */
private fun createGradientDrawable(
    @ColorInt color: Int
): GradientDrawable = GradientDrawable(
    GradientDrawable.Orientation.TOP_BOTTOM,
    intArrayOf(
        // 10 % black
        ColorUtils.blendARGB(color, Color.BLACK, 0.1f),
        // 70 % black
        ColorUtils.blendARGB(color, Color.BLACK, 0.7f)
    )
)
