/*
 * Renders a drawable resource into a fixed-size bitmap so it can be used as a Google Maps marker
 * icon.
 */
package de.cyvevia.kmp.traffic.ui.ext

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import androidx.annotation.DimenRes
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import com.google.android.gms.maps.model.BitmapDescriptor
import com.google.android.gms.maps.model.BitmapDescriptorFactory

object MarkerHelper {
    /**
     * The drawable drawn into a square bitmap of the given size, as a marker icon.
     */
    fun getIconBitmapDescriptor(context: Context, @DrawableRes drawableRes: Int, @DimenRes sizeRes: Int): BitmapDescriptor {
        // Converts the dimension resource to whole pixels, and the same value is used for both
        // width and height.
        val size = context.resources.getDimensionPixelSize(sizeRes)
        val bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888)
        // If the drawable resource cannot be loaded, nothing is drawn, and the transparent
        // ARGB_8888 bitmap is still returned as the icon.
        ContextCompat.getDrawable(context, drawableRes)?.run {
            setBounds(0, 0, size, size)
            draw(Canvas(bitmap))
        }
        return BitmapDescriptorFactory.fromBitmap(bitmap)
    }
}
