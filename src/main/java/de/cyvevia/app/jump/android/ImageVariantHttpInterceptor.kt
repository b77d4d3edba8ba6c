/*
 * Rewrites Coil image requests whose data is an ImageVariant into an OkHttp URL chosen for the
 * requested width, then continues the chain; requests with any other data pass through unchanged.
 */
package de.cyvevia.app.jump.android

import coil.intercept.Interceptor
import coil.request.ImageRequest
import coil.request.ImageResult
import coil.size.Dimension
import coil.size.Size
import de.cyvevia.kmp.mediaplayer.core.models.img.ImageVariant
import okhttp3.HttpUrl
import okhttp3.HttpUrl.Companion.toHttpUrl

class ImageVariantHttpInterceptor : Interceptor {
    override suspend fun intercept(chain: Interceptor.Chain): ImageResult {
        val data = chain.request.data
        val newRequest = if (data is ImageVariant) {
            // When the variant yields no URL, map returns null and the rebuilt request carries
            // null data.
            val newUrl = map(data, chain.size)
            chain.request.newBuilder().data(newUrl).build()
        } else {
            chain.request
        }

        return chain.proceed(newRequest)
    }

    private fun map(imageVariant: ImageVariant, size: Size): HttpUrl? {
        val imageUrl = imageVariant.getImageUrl(size.width.pxOrDefaultWidth())
        return imageUrl?.toHttpUrl()
    }

    private fun Dimension.pxOrDefaultWidth(): Int {
        // Only a fixed pixel width is used; an undefined width falls back to 640, so the variant
        // is asked for a 640-pixel image.
        return (this as? Dimension.Pixels)?.px ?: LARGE_WIDTH
    }

    private companion object {
        private const val LARGE_WIDTH = 640
    }
}
