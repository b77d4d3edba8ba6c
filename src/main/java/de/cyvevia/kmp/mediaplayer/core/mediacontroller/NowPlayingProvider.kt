/*
 * Exposes the player currently active, or null, plus a stream of now-playing snapshots.
 */
package de.cyvevia.kmp.mediaplayer.core.mediacontroller

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow

interface NowPlayingProvider {
    val activePlayer: StateFlow<MediaPlayer?>
    val nowPlayingInfo: Flow<Array<NowPlayingInfo>>
}
