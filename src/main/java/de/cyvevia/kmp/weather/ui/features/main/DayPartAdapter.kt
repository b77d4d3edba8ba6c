/*
 * Shows a list of WeatherDayPart values in a RecyclerView. Submitted lists are diffed by the
 * callback below. Each row inflates its own day-part layout, and binding copies the part's daytime
 * label, icon, temperature, description and humidity into that layout.
 */
package de.cyvevia.kmp.weather.ui.features.main

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import de.cyvevia.kmp.weather.features.main.WeatherDayPart
import de.cyvevia.kmp.weather.ui.comm.ViewHolder
import de.cyvevia.kmp.weather.ui.comm.setWeatherDrawable
import de.cyvevia.kmp.weather.ui.comm.text
import de.cyvevia.kmp.weather.ui.databinding.WtmLayoutWeatherDayPartBinding

private typealias DayPartHolder = ViewHolder<WtmLayoutWeatherDayPartBinding>

internal class DayPartAdapter : ListAdapter<WeatherDayPart, DayPartHolder>(
        object : DiffUtil.ItemCallback<WeatherDayPart>() {
            // Rows are matched by daytime alone, so a part whose daytime changes counts as one row
            // removed and another inserted, not as an update.
            override fun areItemsTheSame(oldItem: WeatherDayPart, newItem: WeatherDayPart): Boolean {
                return oldItem.daytime == newItem.daytime
            }

            // Runs only for rows already matched by daytime; false makes the adapter rebind that
            // row in place.
            override fun areContentsTheSame(oldItem: WeatherDayPart, newItem: WeatherDayPart): Boolean {
                return oldItem == newItem
            }
        }
) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DayPartHolder {
        return DayPartHolder(WtmLayoutWeatherDayPartBinding.inflate(LayoutInflater.from(parent.context), parent, false))
    }

    override fun onBindViewHolder(holder: DayPartHolder, position: Int) {
        // currentList is the list last applied after diffing, so position indexes the same data
        // the adapter has reported to the view.
        val dayPart = currentList[position]

        holder.binding.dayTime.setText(dayPart.daytime.text())
        holder.binding.image.setWeatherDrawable(dayPart.icon)
        holder.binding.temperature.text = dayPart.temperature
        holder.binding.description.text = dayPart.text
        holder.binding.airHumidity.humidity.text = dayPart.humidity
    }
}
