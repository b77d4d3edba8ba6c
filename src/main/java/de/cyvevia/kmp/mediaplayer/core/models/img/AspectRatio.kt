/*
 * Models image aspect ratios as a sealed hierarchy of three fixed objects plus Custom, each
 * pairing a width-divided-by-height float with its label.
 */
package de.cyvevia.kmp.mediaplayer.core.models.img

sealed class AspectRatio(
    open val value: Float,
    open val stringValue: String,
) {
    object A16x9 : AspectRatio(
        value = (16f / 9f),
        stringValue = "16:9"
    )

    object A1x1 : AspectRatio(
        value = (1f / 1f),
        stringValue = "1:1"
    )

    object A24x9 : AspectRatio(
        value = (24f / 9f),
        stringValue = "24:9"
    )

    /**
     * Custom's equality compares both value and stringValue.
     */
    data class Custom(
        override val value: Float,
        override val stringValue: String,
    ) : AspectRatio(value, stringValue)
}
