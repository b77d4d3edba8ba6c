/*
 * Models a link to a playlist and converts API podcast entries into such links.
 */
package de.cyvevia.kmp.mediaplayer.core.models

import de.cyvevia.kmp.mediaplayer.core.models.img.Image
import de.cyvevia.kmp.mediaplayer.core.datasources.network.models.ApiPodcastContainer
import de.cyvevia.kmp.mediaplayer.core.models.img.map

data class MediaLink(
  val playlistId: String,
  val title: String,
  val subtitle: String,
  val text: String? = null,
  val image: Image? = null,
)

internal fun ApiPodcastContainer.mapToMediaLinks() =
    podcasts.mapNotNull {
        /**
         * mapNotNull drops podcasts without a sophoraId. A missing title or topLine becomes an
         * empty string, while text and image stay null when they are absent.
         */
        it.sophoraId?.let { id ->
            MediaLink(
                playlistId = id,
                title = it.title.orEmpty(),
                subtitle = it.topLine.orEmpty(),
                text = it.text,
                image = it.image?.map()
            )
        }
    }
