/*
 * Supplies a random placeholder drawable id in square or 16:9 shape, each picked from four colour
 * variants.
 */
package de.cyvevia.app.jump.android.ui

import de.cyvevia.app.jump.android.R

private val placeholders1x1 = arrayOf(
    R.drawable.ic_placeholder_red_1x1,
    R.drawable.ic_placeholder_green_1x1,
    R.drawable.ic_placeholder_blue_1x1,
    R.drawable.ic_placeholder_yellow_1x1
)
private val placeholders16x9 = arrayOf(
    R.drawable.ic_placeholder_red_16x9,
    R.drawable.ic_placeholder_green_16x9,
    R.drawable.ic_placeholder_blue_16x9,
    R.drawable.ic_placeholder_yellow_16x9
)

/**
 * Each read picks again, so two reads can return different ids.
 */
val randomPlaceholderImageId1x1
get() = placeholders1x1.random()

val randomPlaceholderImageId16x9
get() = placeholders16x9.random()
