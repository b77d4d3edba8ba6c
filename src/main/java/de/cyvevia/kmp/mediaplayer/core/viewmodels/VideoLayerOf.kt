package de.cyvevia.kmp.mediaplayer.core.viewmodels

import de.cyvevia.kmp.mediaplayer.core.NativePlayerProvider
import de.cyvevia.kmp.mediaplayer.core.models.Media

// Only video media with an available native player gets a video layer.
internal val videoLayerOf: suspend (NativePlayerProvider?, Media?) -> VideoLayer? =
  { provider, media ->
    if (media?.isVideo == true && provider != null) {
      // The isVideo check smart-casts media to non-null here, so aspectRatio reads directly.
      VideoLayer(
        aspectRatio = media.aspectRatio,
        nativePlayer = provider
      )
    } else {
      null
    }
  }
