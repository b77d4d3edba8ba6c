package de.cyvevia.kmp.mediaplayer.core.models.img

import de.cyvevia.kmp.mediaplayer.core.common.Variant

/**
 * Model containing title and an i.e. [ImageVariant] in different aspect ratios and optional variants
 * which are available for all aspect ratios
 *
 * @see ImageVariant
 *
 */
data class Image(
    val title: String,
    val imgRights: String,
    val variants: List<ImageVariant>
) {

    /**
     * These are computed once from variants and take the first match, so later duplicates of a
     * ratio are ignored.
     */
    val square: ImageVariant? = variants.firstOrNull { it.aspectRatio == AspectRatio.A1x1 }
    val widescreen: ImageVariant? = variants.firstOrNull { it.aspectRatio == AspectRatio.A16x9 }
    val ultrawidescreen: ImageVariant? = variants.firstOrNull { it.aspectRatio == AspectRatio.A24x9 }

    /**
     * Exact float comparison, so pass the same computation the ratio was built from, e.g. 16f /
     * 9f.
     */
    fun other(ratio: Float): ImageVariant? =
        variants.firstOrNull { it.aspectRatio.value == ratio }

    fun getImageUrl(aspectRatio: AspectRatio, width: Int, variant: Variant? = null): String? =
        variants.firstOrNull { it.aspectRatio == aspectRatio }?.getImageUrl(width = width, variant)

    /**
     * Convenience function which picks the variant matching the preferred format
     *
     * Fallback:
     * - for widescreen: Image.widescreen --> image.ultrawidescreen (--> Image.square)
     * - for square: Image.square --> image.widescreen (--> Image.ultrawidescreen)
     *
     */
    fun findVariant(preferWidescreen: Boolean): ImageVariant =
        if (preferWidescreen) {
            // This needs at least one preset variant; an image holding only Custom ratios makes !!
            // throw.
            widescreen
                ?: ultrawidescreen
                ?: square!!
        } else {
            square
                ?: widescreen
                ?: ultrawidescreen!!
        }
}
