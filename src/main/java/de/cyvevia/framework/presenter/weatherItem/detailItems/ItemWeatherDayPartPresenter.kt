/*
 * Adapts one part of a day's forecast from a TimeDayModel into observable fields for the
 * item_weather_day_part layout. Icon, temperature and description are copied once at construction.
 * Rainfall is wrapped in a nested humidity presenter, and the day-time label is looked up in
 * string resources. getLayoutId and getItemId tell the list binding which layout to inflate and
 * which variable receives this presenter.
 */
package de.cyvevia.framework.presenter.weatherItem.detailItems

import android.content.Context
import androidx.annotation.LayoutRes
import androidx.databinding.ObservableField
import de.appsfactory.mvplib.util.ObservableString
import de.cyvevia.framework.model.TimeDayModel
import de.cyvevia.framework.model.enum_.DayTimeEnum
import de.cyvevia.framework.weather.BR
import de.cyvevia.framework.weather.R

class ItemWeatherDayPartPresenter(val timeDayModel: TimeDayModel, context: Context?) : ADetailWeatherItemPresenter() {

    val mIconString: String = timeDayModel.mConditionIcon
    val mTemperature: ObservableString = ObservableString(timeDayModel.mTemperature)
    val mDescription: ObservableString = ObservableString(timeDayModel.mConditionDesc)
    val mHumidity: ObservableField<LayoutAirHumidityPresenter> = ObservableField()
    val mDayTime: ObservableString =  ObservableString()

    init{

        // The humidity presenter is created once here, so later rainfall changes to the model are
        // not reflected.
        mHumidity.set(LayoutAirHumidityPresenter(timeDayModel.mRainFall))

        // Maps each known day-time value to its localized label. Any other value leaves the label
        // untouched, and a null context sets it to null through the safe calls.
        when(timeDayModel.mDayTime){
            DayTimeEnum.MORNING -> mDayTime.set(context?.resources?.getString(R.string.morning))
            DayTimeEnum.NOON -> mDayTime.set(context?.resources?.getString(R.string.at_noon))
            DayTimeEnum.EVENING -> mDayTime.set(context?.resources?.getString(R.string.evening))
            DayTimeEnum.NIGHT -> mDayTime.set(context?.resources?.getString(R.string.at_night))
            else -> {}
        }

    }

    @LayoutRes
    override fun getLayoutId(): Int {
        return R.layout.item_weather_day_part;
    }

    /***
     * Data binding variable id under which this presenter is bound
     */
    override fun getItemId(): Int {
        return BR.item
    }
}
