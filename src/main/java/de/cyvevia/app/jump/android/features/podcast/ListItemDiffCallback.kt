package de.cyvevia.app.jump.android.features.podcast

import androidx.recyclerview.widget.DiffUtil
import de.cyvevia.app.jump.features.podcast.PodcastListItem

/**
 * Rows are the same item when their ids match. The payload is false when a shown text or the image
 * changed (full rebind) and true when only the playing state changed (indicator only).
 */
class ListItemDiffCallback : DiffUtil.ItemCallback<PodcastListItem>() {

    override fun areItemsTheSame(oldItem: PodcastListItem, newItem: PodcastListItem): Boolean =
        oldItem.id == newItem.id

    override fun areContentsTheSame(oldItem: PodcastListItem, newItem: PodcastListItem): Boolean =
        oldItem == newItem

    override fun getChangePayload(oldItem: PodcastListItem, newItem: PodcastListItem): Any =
        oldItem.title == newItem.title && oldItem.subtitle == newItem.subtitle &&
            oldItem.text == newItem.text && oldItem.image == newItem.image
}
