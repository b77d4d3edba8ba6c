/*
 * Supplies the stream quality for the connection currently in use. It holds one audio flow and one
 * video flow, both taken from SettingsRepository at construction, and picks between them by media
 * type.
 */
package de.cyvevia.kmp.mediaplayer.core.usecases

import de.cyvevia.kmp.mediaplayer.core.models.MediaType
import de.cyvevia.kmp.mediaplayer.core.repositories.SelectedQuality
import de.cyvevia.kmp.mediaplayer.core.repositories.SettingsRepository
import kotlinx.coroutines.flow.Flow

class MediaQualityUseCase(
    streamQualityRepository: SettingsRepository
) {
    val audioQualityForCurrentNetworkConnection: Flow<SelectedQuality> =
        streamQualityRepository.getAudioQualityAsyncForCurrentConnection()

    val videoQualityForCurrentNetworkConnection: Flow<SelectedQuality> =
        streamQualityRepository.getVideoQualityForCurrentConnection()

    /**
     * Only AUDIO selects the audio flow; every other MediaType value falls through to the video
     * flow.
     */
    fun qualityForCurrentConnection(mediaType: MediaType): Flow<SelectedQuality> {
        return if (mediaType == MediaType.AUDIO)
            audioQualityForCurrentNetworkConnection
        else
            videoQualityForCurrentNetworkConnection
    }
}
