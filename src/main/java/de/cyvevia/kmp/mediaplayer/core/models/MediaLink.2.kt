package de.cyvevia.kmp.mediaplayer.core.models

import de.cyvevia.kmp.mediaplayer.core.datasources.network.models.ApiPodcastContainer
import de.cyvevia.kmp.mediaplayer.core.models.img.map

/**
 * Podcasts without a sophoraId are dropped; missing title and topLine become empty strings.
 */
internal fun ApiPodcastContainer.mapToMediaLinks() =
    podcasts.mapNotNull {
        it.sophoraId?.let { id ->
            MediaLink(
                sophoraId = id,
                title = it.title.orEmpty(),
                topLine = it.topLine.orEmpty(),
                text = it.text,
                image = it.image?.map()
            )
        }
    }
