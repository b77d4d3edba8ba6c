/*
 * Turns a map of ratio keys to network variants into ImageVariant models in the map's iteration
 * order, skipping null variants and keys that mapToAspectRatio rejects.
 */
@file:JvmName("ImageVariantKt")

package de.cyvevia.kmp.mediaplayer.core.models.img

import de.cyvevia.kmp.mediaplayer.core.datasources.network.models.img.ApiVariant

/**
 * Map [ApiVariant] to [ImageVariant]
 *
 * Entries without urls or with unsupported aspect ratios are skipped
 *
 */
internal fun Map<String, ApiVariant?>.map(): List<ImageVariant> =
    entries.map { imgVariant ->
        imgVariant.value?.takeUnless { variant ->
            with(variant) {
                // A variant is dropped only when both urls are null, so one url is enough to keep
                // it.
                big == null && small == null
            }
        }?.let { variant ->
            imgVariant
                .mapToAspectRatio()
                ?.let { aspectRatio ->
                    ImageVariant(
                        aspectRatio = aspectRatio,
                        smallUrl = variant.small,
                        bigUrl = variant.big
                    )
                }
        }
    }
        .mapNotNull { it }
