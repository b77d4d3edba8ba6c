package de.cyvevia.framework.presenter.weatherItem

import androidx.databinding.ObservableInt

import de.appsfactory.mvplib.util.ObservableString
import de.cyvevia.framework.models.weather.ICurrent
import de.cyvevia.framework.utils.convertStringToIconName
import de.cyvevia.framework.weather.BR
import de.cyvevia.framework.weather.R

/**
 * Binding presenter for current conditions: temperature, condition text, station and a background
 * drawable, each null-tolerant when current or its condition is missing.
 */
class ItemWeatherDescriptionPresenter(current: ICurrent?, background: Int) : AWeatherItemPresenter() {

    override fun getItemId(): Int = BR.item

    override fun getLayoutId(): Int = R.layout.item_weather_desc

    val temperature = ObservableString(current?.temperature)
    val description = ObservableString(current?.condition?.text)
    /**
     * Unlike the other fields this is a plain value computed once at construction, so later
     * changes are not observed.
     */
    val iconString = convertStringToIconName(current?.condition?.icon)
    val station = ObservableString(current?.station)

    val mBackgroundDrawable = ObservableInt(background)

}
