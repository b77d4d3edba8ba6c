/*
 * Shows traffic reports in a RecyclerView list, with street, short description, distance and a
 * type icon in each row. ListAdapter uses DiffUtilCallback to work out the changes whenever a new
 * list is submitted. Tapping a row passes that report's id to the click callback.
 */
package de.cyvevia.kmp.traffic.ui.feature.traffic

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.annotation.DrawableRes
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import de.cyvevia.kmp.traffic.features.traffic.ReportItem
import de.cyvevia.kmp.traffic.repositories.TrafficReportType
import de.cyvevia.kmp.traffic.ui.R
import de.cyvevia.kmp.traffic.ui.databinding.TfmTrafficItemListBinding

class TrafficListAdapter(private val onClicked: (String) -> Unit) :
    ListAdapter<ReportItem, BaseListAdapterViewHolder>(DiffUtilCallback()) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseListAdapterViewHolder {
        val binding =
            TfmTrafficItemListBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return BaseListAdapterViewHolder(binding)
    }

    override fun onBindViewHolder(holder: BaseListAdapterViewHolder, position: Int) {
        val item = getItem(position)
        // Only the traffic row binding is filled in; any other binding type is left untouched.
        when (val binding = holder.binding) {
            is TfmTrafficItemListBinding -> {
                binding.title.text = item.streetName
                binding.text.text = item.shortDesc
                // Uses the default locale and two decimals, so 3.456 becomes "3.46 km" or "3,46
                // km" depending on the locale.
                binding.distanceToUser.text = String.format("%.2f km", item.distance)

                binding.imageView.setImageResource(getImage(item.type))

                // The listener captures this row's item at bind time, so a rebind replaces it.
                binding.root.setOnClickListener {
                    onClicked(item.id)
                }
            }
        }
    }

    @DrawableRes
    private fun getImage(id: TrafficReportType): Int =
        when (id) {
            TrafficReportType.TRAFFIC_JAM ->
                R.drawable.tfm_ic_list_trafficjam

            TrafficReportType.DISORDER ->
                R.drawable.tfm_ic_list_disorder

            TrafficReportType.RADAR ->
                R.drawable.tfm_ic_list_radar

            TrafficReportType.ROAD_WORK ->
                R.drawable.tfm_ic_list_roadworks
        }
}

private class DiffUtilCallback : DiffUtil.ItemCallback<ReportItem>() {
    /**
     * Rows are matched by id, and a matched row is rebound only when equals reports a change.
     */
    override fun areItemsTheSame(oldItem: ReportItem, newItem: ReportItem): Boolean =
        oldItem.id == newItem.id

    override fun areContentsTheSame(oldItem: ReportItem, newItem: ReportItem): Boolean =
        oldItem == newItem
}
