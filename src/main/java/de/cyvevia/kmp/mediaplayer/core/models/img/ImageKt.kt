@file:JvmName("ImageKt")

package de.cyvevia.kmp.mediaplayer.core.models.img

import de.cyvevia.kmp.mediaplayer.core.datasources.network.models.img.ApiImg

/**
 * Maps [ApiImg] to the [Image] model, null when it has no variants
 *
 */
internal fun ApiImg.map(): Image? =
    variants?.takeUnless { it.isEmpty() }?.run {
        // Title and rights default to empty strings, and the mapped variants can still be empty.
        Image(
            title = title ?: "",
            imgRights = rights ?: "",
            variants = map()
        )
    }
