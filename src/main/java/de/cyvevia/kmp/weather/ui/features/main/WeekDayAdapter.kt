/*
 * Shows one row per WeatherForecast in a RecyclerView, with submitted lists diffed by weekday.
 * Each row inflates the week-day layout. Binding fills in the weekday, the icon and its
 * description, the maximum and minimum temperature and the rainfall, then flags the row as an
 * accessibility heading.
 */
package de.cyvevia.kmp.weather.ui.features.main

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import de.cyvevia.kmp.weather.features.main.WeatherForecast
import de.cyvevia.kmp.weather.ui.comm.ViewHolder
import de.cyvevia.kmp.weather.ui.comm.setWeatherDrawable
import de.cyvevia.kmp.weather.ui.databinding.WtmLayoutWeatherWeekDayBinding

private typealias WeekDayHolder = ViewHolder<WtmLayoutWeatherWeekDayBinding>

internal class WeekDayAdapter : ListAdapter<WeatherForecast, WeekDayHolder>(
        object : DiffUtil.ItemCallback<WeatherForecast>() {
            // Weekday is the row identity, so two forecasts with the same weekday in one list are
            // matched as the same item.
            override fun areItemsTheSame(oldItem: WeatherForecast, newItem: WeatherForecast): Boolean {
                return oldItem.weekday == newItem.weekday
            }

            override fun areContentsTheSame(oldItem: WeatherForecast, newItem: WeatherForecast): Boolean {
                return oldItem == newItem
            }
        }
) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): WeekDayHolder {
        return WeekDayHolder(WtmLayoutWeatherWeekDayBinding.inflate(LayoutInflater.from(parent.context), parent, false))
    }

    override fun onBindViewHolder(holder: WeekDayHolder, position: Int) {
        val forecast = currentList[position]

        holder.binding.weekDay.text = forecast.weekday
        // Screen readers announce the forecast text for the icon.
        holder.binding.dayWeatherIcon.contentDescription = forecast.text
        holder.binding.dayWeatherIcon.setWeatherDrawable(forecast.icon)
        holder.binding.dayMaxTemp.text = forecast.maxTemperature
        holder.binding.dayMinTemp.text = forecast.minTemperature
        // Here the humidity field of the shared airHumidity sub-layout shows rainfall, while
        // day-part rows put humidity in it.
        holder.binding.airHumidity.humidity.text = forecast.rainfall

        // Set on every bind, so recycled holders keep the flag and screen-reader users can jump
        // between day rows as headings.
        ViewCompat.setAccessibilityHeading(holder.itemView, true)
    }
}
