package de.cyvevia.kmp.mediaplayer.core.viewmodels

import de.cyvevia.kmp.mediaplayer.core.analytics.RichMediaEventsGenerator
import de.cyvevia.kmp.mediaplayer.core.mediacontroller.PlayerType

// Starts the rich media events generator for the current player type.
internal suspend fun PlaylistPlayerViewModel.launchRichMedia() {
    // The generator receives the player type read at call time.
    mediaPlayer.richMediaEventsGenerator.launch(playerType)
}
