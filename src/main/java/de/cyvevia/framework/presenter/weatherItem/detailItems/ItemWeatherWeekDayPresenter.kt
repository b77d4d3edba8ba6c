/*
 * Turns one WeekDayModel into the observable fields shown by the item_weather_week_day layout:
 * weekday name, condition icon with its text as content description, and minimum and maximum
 * temperatures. All of these are copied once at construction. Rainfall goes into a nested humidity
 * presenter set in init, and the item is bound under the BR.item variable.
 */
package de.cyvevia.framework.presenter.weatherItem.detailItems

import androidx.annotation.LayoutRes
import androidx.databinding.ObservableField
import de.appsfactory.mvplib.util.ObservableString
import de.cyvevia.framework.model.WeekDayModel
import de.cyvevia.framework.weather.BR
import de.cyvevia.framework.weather.R

class ItemWeatherWeekDayPresenter(weekDayModel: WeekDayModel) : ADetailWeatherItemPresenter() {

    val mWeekDay: ObservableString = ObservableString(weekDayModel.mWeekDay)
    val mIcon: String = weekDayModel.mConditionIcon
    val mIconContentDescription: ObservableString = ObservableString(weekDayModel.mConditionText)
    val mMinTemp: ObservableString = ObservableString(weekDayModel.mMinTemp)
    val mMaxTemp: ObservableString = ObservableString(weekDayModel.mMaxTemp)
    val mHumidity: ObservableField<LayoutAirHumidityPresenter> = ObservableField()

    init {
        mHumidity.set(LayoutAirHumidityPresenter(weekDayModel.mRainfall))
    }

    @LayoutRes
    override fun getLayoutId(): Int {
        return R.layout.item_weather_week_day;
    }

    /***
     * Data binding variable id under which this presenter is bound
     */
    override fun getItemId(): Int {
        return BR.item
    }
}
