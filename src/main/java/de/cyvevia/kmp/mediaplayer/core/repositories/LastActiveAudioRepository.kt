/*
 * Saves and reads the last played playlist, media item and position through a preferences data
 * source, and offers them once as a flow. setActive loads the stored params into a state flow, and
 * lastActiveParams passes on only non-null values, resetting the flow to null as each one goes
 * through.
 */
package de.cyvevia.kmp.mediaplayer.core.repositories

import de.cyvevia.kmp.mediaplayer.core.datasources.preferences.LastActiveAudioDataSource
import de.cyvevia.kmp.mediaplayer.core.models.audio.LastActiveAudioParams
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.onEach

class LastActiveAudioRepository(
    private val lastActiveAudioDataSource: LastActiveAudioDataSource,
) {
    private val _isActive = MutableStateFlow<LastActiveAudioParams?>(null)

    internal fun saveLastActiveAudio(playlistId: String, mediaId: String?, position: Long) {
        lastActiveAudioDataSource.saveLastActiveAudioParams(playlistId, mediaId, position)
    }

    internal fun readLastActiveAudioParams(): LastActiveAudioParams? {
        return lastActiveAudioDataSource.readLastActiveAudioParams()
    }

    internal fun setActive() {
        // The state flow skips a value equal to its current one, so a second setActive with
        // unchanged params emits nothing new.
        _isActive.tryEmit(lastActiveAudioDataSource.readLastActiveAudioParams())
    }

    fun lastActiveParams(): Flow<LastActiveAudioParams> {
        // Resetting to null means a value is not replayed to a later collector.
        return _isActive.filterNotNull().onEach { _isActive.value = null }
    }
}
