/*
 * Shows a mixed list of full rows, compact rows and section headers in a RecyclerView, each built
 * from a sealed ListItem that may wrap a caller's source item. Each ListItem subclass supplies its
 * own view type and its own diff rules, and DIFF_CALLBACK forwards every check to the old item.
 * onCreateViewHolder picks the layout binding by view type, and the payload overload of
 * onBindViewHolder fills that binding. For full rows it uses the diff payload to skip reloading
 * text and image when only the playing state changed. Taps on full and compact rows hand the
 * wrapped source item to onClick.
 */
package de.cyvevia.app.jump.android.features

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import coil.Coil
import coil.request.ImageRequest
import coil.transform.RoundedCornersTransformation
import de.cyvevia.app.jump.android.R
import de.cyvevia.app.jump.android.databinding.LayoutListItemCompactBinding
import de.cyvevia.app.jump.android.databinding.LayoutListItemFullBinding
import de.cyvevia.app.jump.android.databinding.LayoutListItemSectionHeaderBinding
import de.cyvevia.app.jump.android.ui.randomPlaceholderImageId1x1

/**
 * T is the type of the wrapped source items; the bind code casts each row to ListItem.Full<T> or
 * ListItem.Compact<T> so that onClick receives srcItem as a T.
 */
class ListItemAdapter<T : Any>(private val onClick: (T) -> Unit) : ListAdapter<ListItemAdapter.ListItem, BaseListAdapterViewHolder>(
    DIFF_CALLBACK
) {
    /**
     * Each item carries its view type so getItemViewType can read it straight from the list entry;
     * the ids 1, 2 and 3 must stay distinct.
     */
    sealed class ListItem(val viewType: Int) {
        data class Full<T : Any>(
            val title: String,
            val text: String? = null,
            val imageUrl: String? = null,
            @DrawableRes val iconId: Int? = null,
            val isPlaying: Boolean = false,
            internal val srcItem: T
        ) : ListItem(ViewType) {

            /**
             * Identity ignores iconId and isPlaying, so toggling isPlaying keeps the same row and
             * shows up only as a content change.
             */
            override fun areItemsTheSame(item: ListItem): Boolean {
                return item is Full<*> && title == item.title && text == item.text && imageUrl == item.imageUrl
            }

            override fun areContentsTheSame(item: ListItem): Boolean {
                return this == item
            }

            /**
             * Returns true when title, text and image URL match. Example: old and new differ only
             * in isPlaying, so the items are the same but their contents differ, the payload is
             * true, and the bind updates only the indicator.
             */
            override fun changePayload(item: ListItem): Any? {
                return item is Full<*> && title == item.title && text == item.text && imageUrl == item.imageUrl
            }

            companion object {
                const val ViewType = 1
            }
        }

        /**
         * Identity rests on the title alone, so two compact rows with equal titles count as the
         * same item.
         */
        data class Compact<T : Any>(val title: String, internal val srcItem: T) : ListItem(ViewType) {

            override fun areItemsTheSame(item: ListItem): Boolean {
                return item is Compact<*> && title == item.title
            }

            override fun areContentsTheSame(item: ListItem): Boolean {
                return this == item
            }

            override fun changePayload(item: ListItem): Any? {
                return null
            }

            companion object {
                const val ViewType = 2
            }
        }

        /**
         * Contents always match because the title, the only field, is already compared in
         * areItemsTheSame.
         */
        class SectionHeader(@StringRes val title: Int) : ListItem(ViewType) {

            override fun areItemsTheSame(item: ListItem): Boolean {
                return item is SectionHeader && title == item.title
            }

            override fun areContentsTheSame(item: ListItem): Boolean {
                return true
            }

            override fun changePayload(item: ListItem): Any? {
                return null
            }

            companion object {
                const val ViewType = 3
            }
        }

        abstract fun areItemsTheSame(item: ListItem): Boolean
        abstract fun areContentsTheSame(item: ListItem): Boolean
        abstract fun changePayload(item: ListItem): Any?
    }

    /**
     * Any view type other than the full or compact ids gets the section header layout.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseListAdapterViewHolder {
        val inflater = LayoutInflater.from(parent.context)

        val binding = when (viewType) {
            ListItem.Full.ViewType -> LayoutListItemFullBinding.inflate(inflater, parent, false)
            ListItem.Compact.ViewType -> LayoutListItemCompactBinding.inflate(inflater, parent, false)
            else -> LayoutListItemSectionHeaderBinding.inflate(inflater, parent, false)
        }

        return BaseListAdapterViewHolder(binding)
    }

    override fun onBindViewHolder(holder: BaseListAdapterViewHolder, position: Int) {
        // Binding is done in the overload that receives the payloads
    }

    /**
     * Reads the row from currentList by position; each branch casts the holder's binding to the
     * layout it expects and returns without binding on a mismatch.
     */
    override fun onBindViewHolder(holder: BaseListAdapterViewHolder, position: Int, payloads: MutableList<Any>) {
        val resources = holder.binding.root.context.resources
        val listItem = currentList[position]

        if (listItem is ListItem.Full<*>) {
            val bindingFull = holder.binding as? LayoutListItemFullBinding ?: return
            (listItem as ListItem.Full<T>).let {
                // A payload of true means title, text and image are unchanged
                if (payloads.isEmpty() || false in payloads) {
                    bindingFull.title.text = listItem.title
                    bindingFull.text.text = listItem.text

                    // The icon is set first; when an image URL is also present, the Coil request
                    // below replaces it with the placeholder and then with the loaded, rounded
                    // image.
                    listItem.iconId?.let { bindingFull.image.setImageDrawable(ResourcesCompat.getDrawable(resources, it, null)) }
                    listItem.imageUrl?.let { imageUrl ->
                        val image = bindingFull.image
                        val imageLoader = Coil.imageLoader(image.context)
                        val request = ImageRequest.Builder(image.context)
                            .data(imageUrl)
                            .target(image)
                            .placeholder(randomPlaceholderImageId1x1)
                            .transformations(RoundedCornersTransformation(image.resources.getDimension(R.dimen.image_corner_radius)))
                            .build()
                        // The request loads asynchronously into the view, so a recycled view may
                        // briefly show the earlier content.
                        imageLoader.enqueue(request)
                    }
                    if (listItem.imageUrl == null) {
                        // Replaces any pending request on this view and shows the icon, or nothing
                        Coil.imageLoader(bindingFull.image.context).enqueue(
                            ImageRequest.Builder(bindingFull.image.context).data(listItem.iconId).target(bindingFull.image).build()
                        )
                    }
                }

                // The indicator is refreshed on every bind, payload binds included, so the playing
                // state stays correct even when the title block is skipped.
                bindingFull.indicator.visibility = if (listItem.isPlaying) {
                    View.VISIBLE
                } else {
                    View.GONE
                }

                if (listItem.isPlaying) {
                    bindingFull.indicator.playAnimation()
                } else {
                    bindingFull.indicator.pauseAnimation()
                }

                // The listener is set again on each bind so that it captures this row's item and
                // not one left over on a recycled holder.
                bindingFull.root.setOnClickListener { listItem.srcItem?.let { onClick.invoke(it) } }
            }
        } else if (listItem is ListItem.Compact<*>) {
            val bindingCompact = holder.binding as? LayoutListItemCompactBinding ?: return
            (listItem as ListItem.Compact<T>).let {
                bindingCompact.title.text = listItem.title
                bindingCompact.root.setOnClickListener { listItem.srcItem?.let { onClick.invoke(it) } }
            }
        } else if (listItem is ListItem.SectionHeader) {
            val binding = holder.binding as? LayoutListItemSectionHeaderBinding ?: return
            // The title is a string resource id, which setText resolves.
            binding.title.setText(listItem.title)
        }
    }

    override fun getItemViewType(position: Int): Int {
        return currentList[position].viewType
    }

    companion object {
        /**
         * Because each check is delegated to the old item's own method, a new ListItem kind only
         * needs to implement the three abstract methods.
         */
        private val DIFF_CALLBACK = object : DiffUtil.ItemCallback<ListItem>() {

            override fun areItemsTheSame(oldItem: ListItem, newItem: ListItem): Boolean {
                return oldItem.areItemsTheSame(newItem)
            }

            override fun areContentsTheSame(oldItem: ListItem, newItem: ListItem): Boolean {
                return oldItem.areContentsTheSame(newItem)
            }

            override fun getChangePayload(oldItem: ListItem, newItem: ListItem): Any? {
                return oldItem.changePayload(newItem)
            }
        }
    }
}
