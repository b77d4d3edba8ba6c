/*
 * Builds the forecast section: a list of up to two day rows for tomorrow and the day after, and a
 * nested more-info item. The more-info item shares this item's background color.
 */
package de.cyvevia.framework.presenter.weatherItem

import androidx.databinding.ObservableArrayList
import androidx.databinding.ObservableField
import androidx.databinding.ObservableInt

import de.cyvevia.framework.model.WeekDayModel
import de.cyvevia.framework.models.weather.IForecast
import de.cyvevia.framework.models.weather.IWeatherText
import de.cyvevia.framework.presenter.weatherItem.detailItems.ItemWeatherWeekDayPresenter
import de.cyvevia.framework.weather.BR
import de.cyvevia.framework.weather.R

class ItemWeatherWeek(forecast: IForecast?, backgroundColor: Int, moreInfo: IWeatherText?) : AWeatherItemPresenter() {

    override fun getItemId(): Int = BR.item

    override fun getLayoutId(): Int = R.layout.item_weather_week

    /**
     * Holds at most two rows, tomorrow first, then overmorrow; a missing day is skipped, so a lone
     * overmorrow sits at index 0.
     */
    val mWeekDayItem = ObservableArrayList<ItemWeatherWeekDayPresenter>()

    val mBackgroundColor = ObservableInt(backgroundColor)

    val mItemMoreInfo = ObservableField<ItemMoreInfoPresenter>()

    init {
        forecast?.tomorrow?.apply {
            val weatherWeekModel =  WeekDayModel(this.weekday, this.maxTemperature, this.minTemperature, this.condition?.text, this.condition?.icon, this.rainfall)
            mWeekDayItem.add(ItemWeatherWeekDayPresenter(weatherWeekModel))
        }

        forecast?.overmorrow?.apply {
            val weatherWeekModel =  WeekDayModel(this.weekday, this.maxTemperature, this.minTemperature, this.condition?.text, this.condition?.icon, this.rainfall)
            mWeekDayItem.add(ItemWeatherWeekDayPresenter(weatherWeekModel))
        }

        // Always set, even when moreInfo is null, so the more-info item then shows null strings.
        mItemMoreInfo.set(ItemMoreInfoPresenter(moreInfo, backgroundColor))
    }
}
