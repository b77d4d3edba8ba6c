/*
 * Shows the report-type filters and street filters as checkable rows in a RecyclerView, with a
 * header row above each group, and calls onClick with an item id when a row is tapped. DiffUtil
 * compares items by id and content, and getChangePayload lets a change in selection alone trigger
 * a partial rebind. getItemViewType turns each row's positionInList into its own view type, and
 * the ordinal is mapped back to ItemViewType so the rows of a group get the right background and
 * divider. Report types and streets share one row layout, so each bind resets what the other kind
 * sets.
 */
package de.cyvevia.kmp.traffic.ui.feature.filter

import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import de.cyvevia.kmp.traffic.features.filter.FilterItemPosition
import de.cyvevia.kmp.traffic.features.filter.FilterListItem
import de.cyvevia.kmp.traffic.repositories.TrafficReportType
import de.cyvevia.kmp.traffic.ui.R
import de.cyvevia.kmp.traffic.ui.databinding.TfmTrafficItemFilterBinding
import de.cyvevia.kmp.traffic.ui.databinding.TfmTrafficItemFilterHeaderBinding
import de.cyvevia.kmp.traffic.ui.feature.traffic.BaseListAdapterViewHolder

/**
 * [ListAdapter] for the filtering options (Report types & streets).
 *
 * The row appearance is adapted so that the selected options list looks like a list
 * and not many separate list items. Therefore the background drawables and dividers
 * also depend on the row position and type.
 */
class TrafficFilterListAdapter(
    private val onClick: (id: String) -> Unit,
) :
    ListAdapter<FilterListItem, BaseListAdapterViewHolder>(
        object : DiffUtil.ItemCallback<FilterListItem>() {
            /**
             * Rows match by id alone, so DiffUtil treats an id that keeps its id but changes
             * content as the same row.
             */
            override fun areItemsTheSame(oldItem: FilterListItem, newItem: FilterListItem): Boolean {
                return oldItem.id == newItem.id
            }

            @Suppress("CyclomaticComplexMethod")
            override fun areContentsTheSame(oldItem: FilterListItem, newItem: FilterListItem): Boolean {
                // Items of different subtypes are never equal, and for every subtype the selection
                // state must also match.
                return when {
                    oldItem is FilterListItem.Filter && newItem is FilterListItem.Filter ->
                        oldItem.filter == newItem.filter && oldItem.positionInList == newItem.positionInList
                    oldItem is FilterListItem.HeaderStreets && newItem is FilterListItem.HeaderStreets -> oldItem == newItem
                    oldItem is FilterListItem.Header && newItem is FilterListItem.Header -> true
                    oldItem is FilterListItem.Street && newItem is FilterListItem.Street ->
                        oldItem.title == newItem.title && oldItem.positionInList == newItem.positionInList
                    else -> false
                } && oldItem.isSelected == newItem.isSelected
            }

            // false when only the selection changed, so the row is rebound partially
            override fun getChangePayload(oldItem: FilterListItem, newItem: FilterListItem): Any? {
                // Returns true when the selection is unchanged but other content differs, such as
                // positionInList. That payload forces a full bind in onBindViewHolder.
                return oldItem.isSelected == newItem.isSelected
            }
        },
    ) {

    // Only the HEADER ordinal inflates the header layout. The four position types all share the
    // filter row layout.
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseListAdapterViewHolder =
        if (viewType == ItemViewType.HEADER.ordinal) {
            val binding = TfmTrafficItemFilterHeaderBinding.inflate(
                LayoutInflater.from(parent.context), parent, false
            )
            BaseListAdapterViewHolder(binding)
        } else {
            val binding = TfmTrafficItemFilterBinding.inflate(
                LayoutInflater.from(parent.context), parent, false
            )
            BaseListAdapterViewHolder(binding)
        }

    // RecyclerView dispatches binds to the payload overload below, so all binding is done there.
    override fun onBindViewHolder(holder: BaseListAdapterViewHolder, position: Int) {
    }

    @Suppress("CyclomaticComplexMethod")
    override fun onBindViewHolder(
        holder: BaseListAdapterViewHolder,
        position: Int,
        payloads: List<Any>,
    ) {
        // Example: only the selection toggles, so the payload list is [false] and fullBind is
        // false. A first bind has empty payloads, and a true payload makes fullBind true.
        val fullBind = payloads.isEmpty() || payloads.any { it != false }

        // Works only because getItemViewType returns ItemViewType ordinals.
        val rows = ItemViewType.values()[getItemViewType(position)]
        // The safe casts skip the bind when a holder's binding does not match the item kind.
        when (val item = getItem(position)) {
            is FilterListItem.Filter -> (holder.binding as? TfmTrafficItemFilterBinding)?.let { bind(it, item, fullBind, rows) }
            is FilterListItem.Street -> (holder.binding as? TfmTrafficItemFilterBinding)?.let { bind(it, item, fullBind, rows) }
            is FilterListItem.HeaderStreets -> (holder.binding as? TfmTrafficItemFilterHeaderBinding)?.let {
                // The header text is formatted with the selected and total street counts, for
                // example 2 and 5.
                it.title.text = it.root.context.getString(R.string.tfm_filter_street_header, item.selectedCount, item.totalCount)
            }

            is FilterListItem.Header -> (holder.binding as? TfmTrafficItemFilterHeaderBinding)?.let { it.title?.setText(R.string.tfm_filter_type_header) }
        }
    }

    // Both header kinds share one view type. Each filter or street row gets a view type from its
    // position in its group.
    override fun getItemViewType(position: Int): Int {
        val item = getItem(position)
        return when (item) {
            is FilterListItem.Header -> {
                ItemViewType.HEADER.ordinal
            }

            is FilterListItem.HeaderStreets -> {
                ItemViewType.HEADER.ordinal
            }

            is FilterListItem.Filter -> {
                item.positionInList.toViewType().ordinal
            }

            is FilterListItem.Street -> {
                item.positionInList.toViewType().ordinal
            }
        }
    }

    private fun bindFilterResources(binding: TfmTrafficItemFilterBinding, drawableRes: Int, titleRes: Int) {
        binding.image.setImageResource(drawableRes)
        binding.title.setText(titleRes)
    }

    // A full bind sets the icon, title and click listener. A partial bind only refreshes the
    // checkbox, background and divider.
    private fun bind(binding: TfmTrafficItemFilterBinding, item: FilterListItem.Filter, fullBind: Boolean, viewType: ItemViewType) {
        if (fullBind) {
            when (item.filter) {
                TrafficReportType.TRAFFIC_JAM -> bindFilterResources(binding, R.drawable.tfm_ic_list_trafficjam, R.string.tfm_report_type_jam)
                TrafficReportType.DISORDER -> bindFilterResources(binding, R.drawable.tfm_ic_list_disorder, R.string.tfm_report_type_disorder)
                TrafficReportType.RADAR -> bindFilterResources(binding, R.drawable.tfm_ic_list_radar, R.string.tfm_report_type_radar)
                TrafficReportType.ROAD_WORK -> bindFilterResources(binding, R.drawable.tfm_ic_list_roadworks, R.string.tfm_report_type_road_work)
                else -> {
                }
            }
            // Removes any tint left on a recycled view by a street bind, because both kinds use
            // this layout.
            binding.image.clearColorFilter()
            binding.root.setOnClickListener { onClick(item.id) }
        }

        // Runs on every bind, full or partial, so a change in selection alone still updates the
        // checkbox.
        binding.checkbox.isChecked = item.isSelected
        binding.root.setBackgroundResource(viewType.backgroundResId)
        binding.divider.visibility = if (viewType.isDividerVisible) View.VISIBLE else View.GONE
    }

    @Suppress("MagicNumber")
    private fun bind(binding: TfmTrafficItemFilterBinding, item: FilterListItem.Street, fullBind: Boolean, viewType: ItemViewType) {
        // colorOnSurface is read from the current theme so the street icon is tinted to match the
        // text on the surface.
        if (fullBind) {
            val context = binding.root.context
            val outValue = TypedValue()
            context.theme.resolveAttribute(R.attr.colorOnSurface, outValue, true)
            val colorOnSurface = outValue.data

            binding.title.text = item.title

            val imageRes = when {
                // A title whose first character is 'A' gets the highway icon, for example "A7".
                // Any other title, such as "B27", gets the federal road icon.
                item.title[0] == 'A' -> R.drawable.tfm_ic_filter_highway
                else -> R.drawable.tfm_ic_filter_federal_road
            }
            binding.image.setImageResource(imageRes)
            binding.image.setColorFilter(colorOnSurface)

            binding.root.setOnClickListener { onClick(item.id) }
        }

        binding.checkbox.isChecked = item.isSelected
        binding.root.setBackgroundResource(viewType.backgroundResId)
        binding.divider.visibility = if (viewType.isDividerVisible) View.VISIBLE else View.GONE
    }

    // Maps each group position one to one onto the filter view type that carries that position's
    // background.
    private fun FilterItemPosition.toViewType(): ItemViewType = when (this) {
        FilterItemPosition.Top -> ItemViewType.FILTER_TOP
        FilterItemPosition.Middle -> ItemViewType.FILTER_MIDDLE
        FilterItemPosition.Bottom -> ItemViewType.FILTER_BOTTOM
        FilterItemPosition.Single -> ItemViewType.FILTER_SINGLE
    }

    // Each value pairs a row background with whether the divider below the row shows.
    private enum class ItemViewType(
        val backgroundResId: Int,
        val isDividerVisible: Boolean,
    ) {
        /**
         * Header rows never reach the filter bind overloads, so this background value is never
         * applied.
         */
        HEADER(-1, false),
        /**
         * Top and middle rows show a divider, and bottom and single rows do not, so dividers
         * appear only between rows of one group.
         */
        FILTER_TOP(R.drawable.tfm_filter_background_top, true),
        FILTER_MIDDLE(R.drawable.tfm_filter_background_middle, true),
        FILTER_BOTTOM(R.drawable.tfm_filter_background_bottom, false),
        FILTER_SINGLE(R.drawable.tfm_filter_background_single, false),
    }
}
