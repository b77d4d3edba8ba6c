@file:JvmName("AspectRatioKt")

package de.cyvevia.kmp.mediaplayer.core.models.img

import co.touchlab.kermit.Logger
import de.cyvevia.kmp.mediaplayer.core.datasources.network.models.img.ApiVariant

private const val TAG = "ASPECT_RATIO_MAPPER"

/**
 * Split aspect ratio from network layer and create from [ApiVariant] when possible
 *
 * Additional aspect ratios are not supported except "1xN", "Teaser1xN" which map to a custom aspect ratio
 * taken from the variant
 *
 */
internal fun Map.Entry<String, ApiVariant?>.mapToAspectRatio(): AspectRatio? =
    value?.let { variant ->
        when (key) {
            "1x1" -> AspectRatio.A1x1
            "1xN", "Teaser1xN" -> variant.aspectRatio?.toFloatAspectRatio()?.let { value ->
                AspectRatio.Custom(
                    value = value,
                    stringValue = variant.aspectRatio
                )
            }

            "16x9" -> AspectRatio.A16x9
            "24x9" -> AspectRatio.A24x9

            else -> null
        }
    }

/**
 * Internal function to parse an aspect ratio from the network layer to a [AspectRatio] model
 *
 * Preset [AspectRatio]s are matched by value, any other ratio becomes [AspectRatio.Custom]
 *
 * @see toFloatAspectRatio<String>
 *
 */
internal fun String.toAspectRatio(): AspectRatio? =
    this.toFloatAspectRatio()?.let { value ->
        when (value) {
            // Exact float equality: "32:18" yields the same float as "16:9" and maps to A16x9,
            // while any other value becomes Custom.
            AspectRatio.A16x9.value -> AspectRatio.A16x9
            AspectRatio.A1x1.value -> AspectRatio.A1x1
            AspectRatio.A24x9.value -> AspectRatio.A24x9
            else -> AspectRatio.Custom(value = value, stringValue = this)
        }
    }

/**
 * Internal function for String.toFloatAspectRatio
 *
 * If the format is wrong or parsing fails when using toFloat() the error is logged and null is returned
 *
 */
private fun String.toFloatAspectRatio(): Float? =
    this.split(":").let { wh ->
        if (wh.size != 2) {
            // Exactly one colon is required; "16x9" or "16:9:1" end here.
            Logger.e(TAG, Exception("Image aspect ratio has wrong format"))
            null
        } else {
            try {
                // Only NumberFormatException is caught, so "16:0" returns Infinity rather than
                // null. "16:9" gives about 1.778.
                wh[0].toFloat() / wh[1].toFloat()
            } catch (ex: NumberFormatException) {
                Logger.e(TAG, ex)
                null
            }
        }
    }
