package de.cyvevia.kmp.mediaplayer.core.models.img

import de.cyvevia.kmp.mediaplayer.core.common.Variant

/**
 * Image in one aspect ratio with optional small and big urls
 *
 */
data class ImageVariant(
    val aspectRatio: AspectRatio,
    private val smallUrl: String?,
    private val bigUrl: String?
) {
    fun getImageUrl(
        width: Int,
        variant: Variant? = null
    ): String? =
        when (variant) {
            // A call passing only width resolves to the one-parameter overload, so this
            // small-first branch runs only for an explicit null variant.
            null -> smallUrl ?: bigUrl
            Variant.SMALL -> smallUrl
            Variant.BIG -> bigUrl
        }?.run {
            widthAwareUrl(width = width)
        }

    // Prefers the big url, falling back to the small one
    fun getImageUrl(
        width: Int
    ): String? =
        (bigUrl ?: smallUrl)?.run {
            widthAwareUrl(width = width)
        }

    private companion object {

        const val IMAGE_MAX_WIDTH = 1920

        const val IMAGE_WIDTH_STEP = 64

        const val IMAGE_URL_WIDTH_PLACEHOLDER = "**width**"

        /**
         * Replaces [IMAGE_URL_WIDTH_PLACEHOLDER] with appropriate width for image url
         *
         * @param width [Int] containing the width which should be set in the image url
         *
         */
        fun String.widthAwareUrl(width: Int): String {
            // Rounds to the nearest multiple of 64 and clamps to 64..1920: 100 -> 128, 90 -> 64, 0
            // -> 64, 3000 -> 1920. Ties round to even, so 160 -> 128.
            val calculatedWidth = kotlin.math.round(width.toFloat() / IMAGE_WIDTH_STEP)
                .times(IMAGE_WIDTH_STEP)
                .toInt()
                .coerceIn(IMAGE_WIDTH_STEP, IMAGE_MAX_WIDTH)
            // A url without the placeholder comes back unchanged.
            return replace(IMAGE_URL_WIDTH_PLACEHOLDER, calculatedWidth.toString())
        }
    }
}
