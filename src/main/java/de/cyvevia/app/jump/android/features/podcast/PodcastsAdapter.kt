/*
 * Renders a list of podcasts in a RecyclerView as large description cards, small compact rows and
 * section headers, and forwards a tapped row's command to the onClick callback. getItemViewType
 * reports each item's view type as an enum ordinal, and onCreateViewHolder maps that ordinal to a
 * layout binding. onBindViewHolder then fills the matching binding from the item. This adapter has
 * no payload handling, so any change to an item rebinds the whole row, including a fresh image
 * request.
 */
package de.cyvevia.app.jump.android.features.podcast

import android.view.LayoutInflater
import android.view.ViewGroup
import coil.Coil
import coil.request.ImageRequest
import coil.transform.RoundedCornersTransformation
import androidx.recyclerview.widget.ListAdapter
import de.cyvevia.app.jump.android.R
import de.cyvevia.app.jump.android.databinding.LayoutPodcastItemBigBinding
import de.cyvevia.app.jump.android.databinding.LayoutPodcastItemSectionHeaderBinding
import de.cyvevia.app.jump.android.databinding.LayoutPodcastItemSmallBinding
import de.cyvevia.app.jump.android.features.BaseListAdapterViewHolder
import de.cyvevia.app.jump.android.ui.randomPlaceholderImageId16x9
import de.cyvevia.app.jump.android.ui.randomPlaceholderImageId1x1
import de.cyvevia.app.jump.features.podcast.Command
import de.cyvevia.app.jump.features.podcast.PodcastListItem

class PodcastsAdapter(private val onClick: (Command) -> Unit): ListAdapter<PodcastListItem, BaseListAdapterViewHolder>(ListItemDiffCallback()) {
    /**
     * Description items use the big card layout, Section items the header layout, and any other
     * ordinal, Compact included, the small row layout.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseListAdapterViewHolder = LayoutInflater.from(parent.context).run {
        when (viewType) {
            PodcastListItem.ViewTypes.Description.ordinal -> {
                BaseListAdapterViewHolder(LayoutPodcastItemBigBinding.inflate(this, parent, false))
            }
            PodcastListItem.ViewTypes.Section.ordinal -> {
                BaseListAdapterViewHolder(LayoutPodcastItemSectionHeaderBinding.inflate(this, parent, false))
            }

            else -> BaseListAdapterViewHolder(LayoutPodcastItemSmallBinding.inflate(this, parent, false))
        }
    }

    override fun onBindViewHolder(holder: BaseListAdapterViewHolder, position: Int) {
        val item = currentList[position]

        when (item.viewType) {
            // If the holder's binding is not the big card, the safe cast gives null and nothing is
            // bound.
            PodcastListItem.ViewTypes.Description -> (holder.binding as? LayoutPodcastItemBigBinding)?.run {
                title.text = item.title
                subtitle.text = item.subtitle
                val loader = Coil.imageLoader(image.context)
                // The big card uses a 16:9 placeholder, while compact rows use a 1:1 one. Both
                // round the corners by the image_corner_radius dimension while Coil loads
                // asynchronously.
                val request = ImageRequest.Builder(image.context)
                    .data(item.image)
                    .target(image)
                    .placeholder(randomPlaceholderImageId16x9)
                    .transformations(RoundedCornersTransformation(image.resources.getDimension(R.dimen.image_corner_radius)))
                    .build()
                loader.enqueue(request)
                description.text = item.text

                // Reassigned on each bind so that a recycled view triggers its current item's
                // command. A null command makes the tap do nothing.
                root.setOnClickListener {
                    item.command?.let {
                        onClick(it)
                    }
                }
            }

            PodcastListItem.ViewTypes.Compact -> (holder.binding as? LayoutPodcastItemSmallBinding)?.run {
                title.text = item.title
                val loader = Coil.imageLoader(image.context)
                val request = ImageRequest.Builder(image.context)
                    .data(item.image)
                    .target(image)
                    .placeholder(randomPlaceholderImageId1x1)
                    .transformations(RoundedCornersTransformation(image.resources.getDimension(R.dimen.image_corner_radius)))
                    .build()
                loader.enqueue(request)
                subtitle.text = item.subtitle

                root.setOnClickListener {
                    item.command?.let {
                        onClick(it)
                    }
                }
            }

            PodcastListItem.ViewTypes.Section -> (holder.binding as? LayoutPodcastItemSectionHeaderBinding)?.run {
                title.text = item.title
            }
        }
    }

    /**
     * The ordinal returned here is the viewType that onCreateViewHolder receives, which keeps
     * layout choice and binding branch in step.
     */
    override fun getItemViewType(position: Int): Int {
        return currentList[position].viewType.ordinal
    }
}
