/*
 * Pairs an aspect ratio with a native player provider for one video layer.
 */
package de.cyvevia.kmp.mediaplayer.core.viewmodels

import de.cyvevia.kmp.mediaplayer.core.NativePlayerProvider
import de.cyvevia.kmp.mediaplayer.core.models.img.AspectRatio

data class VideoLayer(
    val aspectRatio: AspectRatio,
    val nativePlayer: NativePlayerProvider
)
