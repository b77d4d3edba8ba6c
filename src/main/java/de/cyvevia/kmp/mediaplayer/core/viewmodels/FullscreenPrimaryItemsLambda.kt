/*
 * Builds the ordered list of primary control items for a player. Entries depend on the player
 * type, the model's source player, the live state and whether the media is video.
 */
package de.cyvevia.kmp.mediaplayer.core.viewmodels

import de.cyvevia.kmp.mediaplayer.core.mediacontroller.LiveState
import de.cyvevia.kmp.mediaplayer.core.mediacontroller.PlayerType
import de.cyvevia.kmp.mediaplayer.core.models.Media

internal class FullscreenPrimaryItemsLambda(
    private val playerType: PlayerType,
    private val model: PlaylistPlayerViewModel,
) {
    suspend operator fun invoke(
        state: LiveState?,
        media: Media?,
    ): List<MediaItem> {
        val items = mutableListOf<MediaItem>()
        // Player types other than Inline and Fullscreen get an empty list.
        when (playerType) {
            PlayerType.Inline -> {
                items += MediaItem.Fullscreen
                items += MediaItem.Floating
                // A null state adds no live item. Otherwise the flag is true only for
                // LiveState.Live, so Start or Between give Live(false).
                if (state != null) {
                    items += MediaItem.Live(state == LiveState.Live)
                }
                // Null media compares as null, not false, so the audio item is added only when the
                // media is known and is not video.
                if (media?.isVideo == false) {
                    items += MediaItem.AudioContent
                }
            }

            PlayerType.Fullscreen -> {
                // Fullscreen adds exactly one return item: Floating when the source player was
                // floating, BackToInline when it was inline, and Minimize for any other source.
                items +=
                    when (model.srcPlayer) {
                        PlayerType.Floating -> {
                            MediaItem.Floating
                        }

                        PlayerType.Inline -> {
                            MediaItem.BackToInline
                        }

                        else -> {
                            MediaItem.Minimize(Command.Minimize)
                        }
                    }
                if (state != null) {
                    items += MediaItem.Live(state == LiveState.Live)
                }
            }

            else -> {
                // NOP
            }
        }
        return items
    }
}
