/*
 * Renders a podcast's episode list in a RecyclerView, with description, section-header and compact
 * episode rows, and forwards a tapped row's command to the onClick callback. getItemViewType turns
 * each item's view type into an enum ordinal, and onCreateViewHolder uses that ordinal to choose
 * which binding to inflate. All binding happens in the payload-aware onBindViewHolder. A non-empty
 * list of payloads with no `false` among them counts as a partial update: compact rows then
 * refresh only their playing indicator, and description rows are skipped.
 */
package de.cyvevia.app.jump.android.features.podcast

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.ListAdapter
import coil.Coil
import coil.request.ImageRequest
import coil.transform.RoundedCornersTransformation
import de.cyvevia.app.jump.android.R
import de.cyvevia.app.jump.android.databinding.LayoutEpisodesItemDescriptionBinding
import de.cyvevia.app.jump.android.databinding.LayoutEpisodesItemPodcastBinding
import de.cyvevia.app.jump.android.databinding.LayoutEpisodesItemSectionHeaderBinding
import de.cyvevia.app.jump.android.features.BaseListAdapterViewHolder
import de.cyvevia.app.jump.android.ui.randomPlaceholderImageId1x1
import de.cyvevia.app.jump.features.podcast.Command
import de.cyvevia.app.jump.features.podcast.PodcastListItem

/**
 * onClick receives the tapped item's command. Rows whose command is null ignore taps.
 */
class PodcastEpisodesAdapter(private val onClick: (Command) -> Unit): ListAdapter<PodcastListItem, BaseListAdapterViewHolder>(ListItemDiffCallback()) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseListAdapterViewHolder {
        val inflater = LayoutInflater.from(parent.context)

        // Description and Section get their own layouts. Every other ordinal, Compact included,
        // falls through to the podcast row layout.
        return when (viewType) {
            PodcastListItem.ViewTypes.Description.ordinal -> BaseListAdapterViewHolder(LayoutEpisodesItemDescriptionBinding.inflate(inflater, parent, false))
            PodcastListItem.ViewTypes.Section.ordinal -> BaseListAdapterViewHolder(LayoutEpisodesItemSectionHeaderBinding.inflate(inflater, parent, false))
            else -> BaseListAdapterViewHolder(LayoutEpisodesItemPodcastBinding.inflate(inflater, parent, false))
        }
    }

    /**
     * Left empty because RecyclerView routes binding through the payload overload below. That
     * overload does a full bind when the payload list is empty.
     */
    override fun onBindViewHolder(holder: BaseListAdapterViewHolder, position: Int) {}

    override fun onBindViewHolder(holder: BaseListAdapterViewHolder, position: Int, payloads: MutableList<Any>) {
        val item = currentList[position]

        when (item.viewType) {
            // The safe cast yields null if the holder was inflated for another layout, and then
            // the row is silently left unbound.
            PodcastListItem.ViewTypes.Description -> (holder.binding as? LayoutEpisodesItemDescriptionBinding)?.run {
                // Partial updates without a `false` payload leave the description untouched
                if (payloads.isNotEmpty() && payloads.all { it != false }) return

                title.text = item.subtitle
                description.text = item.text

                // The listener is reassigned on every full bind so that a recycled view invokes
                // the command of its current item rather than a previous one.
                root.setOnClickListener {
                    item.command?.let {
                        onClick(it)
                    }
                }
            }

            PodcastListItem.ViewTypes.Compact -> (holder.binding as? LayoutEpisodesItemPodcastBinding)?.run {
                // Partial updates without a `false` payload only refresh the playing indicator
                if (payloads.isEmpty() || payloads.any { it == false }) {
                    time.text = item.title
                    // Coil loads the image asynchronously into the view, showing a square
                    // placeholder meanwhile and rounding the corners by the image_corner_radius
                    // dimension.
                    val loader = Coil.imageLoader(image.context)
                    val request = ImageRequest.Builder(image.context)
                        .data(item.image)
                        .target(image)
                        .placeholder(randomPlaceholderImageId1x1)
                        .transformations(RoundedCornersTransformation(image.resources.getDimension(R.dimen.image_corner_radius)))
                        .build()
                    loader.enqueue(request)
                    description.text = item.subtitle
                }

                // Runs on every Compact bind, payload-only ones included. Toggling isPlaying
                // therefore only shows or hides the animation and plays or pauses it, without
                // reloading the image or text.
                indicator.isVisible = item.isPlaying

                if (item.isPlaying) {
                    indicator.playAnimation()
                } else {
                    indicator.pauseAnimation()
                }

                root.setOnClickListener {
                    item.command?.let {
                        onClick(it)
                    }
                }
            }

            PodcastListItem.ViewTypes.Section -> (holder.binding as? LayoutEpisodesItemSectionHeaderBinding)?.run {
                title.text = item.title
            }
        }
    }

    /**
     * Returns the enum ordinal that onCreateViewHolder matches against. Both sides read ordinals,
     * so the mapping stays consistent if the enum is reordered.
     */
    override fun getItemViewType(position: Int): Int {
        return currentList[position].viewType.ordinal
    }
}
