/*
 * Builds the secondary control items for inline playback. Non-video media gets an empty list.
 */
package de.cyvevia.kmp.mediaplayer.core.viewmodels

import de.cyvevia.kmp.mediaplayer.core.mediacontroller.CloseCaption
import de.cyvevia.kmp.mediaplayer.core.mediacontroller.LiveState
import de.cyvevia.kmp.mediaplayer.core.models.Media

internal class InlinedSecondaryItemsLambda {
    suspend operator fun invoke(
        state: LiveState?,
        captions: CloseCaption,
        volumeControl: Boolean,
        media: Media,
    ): List<MediaItem> {
        val items = mutableListOf<MediaItem>()
        if (media.isVideo) {
            items += MediaItem.Volume(volumeControl)
            // The captions item appears when captions are available or the stream has any live
            // state, so live video shows it even without captions.
            if (captions.isAvailable || state != null) {
                items += MediaItem.CloseCaption(captions.isAvailable, captions.isEnabled)
            }
        }
        return items
    }
}
