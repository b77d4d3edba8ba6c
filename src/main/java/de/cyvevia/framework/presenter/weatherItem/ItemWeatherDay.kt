/*
 * Presenter for the current day's weather that turns each available day part into a part presenter
 * and nests a week presenter built from the forecast. After a short delay it picks which day part
 * the view should scroll to based on the hour.
 */
package de.cyvevia.framework.presenter.weatherItem

import android.content.Context
import android.os.Handler

import androidx.databinding.ObservableArrayList
import androidx.databinding.ObservableField
import androidx.databinding.ObservableInt

import de.cyvevia.framework.model.TimeDayModel
import de.cyvevia.framework.model.enum_.DayTimeEnum
import de.cyvevia.framework.models.weather.IForecast
import de.cyvevia.framework.models.weather.IToday
import de.cyvevia.framework.models.weather.IWeatherText
import de.cyvevia.framework.presenter.weatherItem.detailItems.ItemWeatherDayPartPresenter
import de.cyvevia.framework.weather.BR
import de.cyvevia.framework.weather.R

import java.util.Calendar

class ItemWeatherDay(today: IToday?,
                     context: Context,
                     background: Int,
                     forecast: IForecast?,
                     mBackgroundColorEnd: Int,
                     text: IWeatherText?) : AWeatherItemPresenter() {

    override fun getLayoutId(): Int = R.layout.item_weather_day

    override fun getItemId(): Int = BR.item

    /**
     * Filled in fixed order morning, noon, evening, night, skipping absent parts, so a part's
     * index depends on which earlier parts exist.
     */
    val mTimeDayItems = ObservableArrayList<ItemWeatherDayPartPresenter>()
    val mItemWeek = ObservableField<ItemWeatherWeek>()
    val mBackgroundDrawable = ObservableInt(background)

    /**
     * Stays 0 until the delayed task runs; the view scrolls to whatever index is set here.
     */
    val mScrollToPosition = ObservableInt(0)

    init {
        today?.morning?.apply {
            mTimeDayItems.add(ItemWeatherDayPartPresenter(TimeDayModel(DayTimeEnum.MORNING, this.temperature,
                    this.condition?.text, this.condition?.icon, this.rainfall), context))
        }
        today?.noon?.apply {
            mTimeDayItems.add(ItemWeatherDayPartPresenter(TimeDayModel(DayTimeEnum.NOON, this.temperature,
                    this.condition?.text, this.condition?.icon, this.rainfall), context))
        }
        today?.evening?.apply {
            mTimeDayItems.add(ItemWeatherDayPartPresenter(TimeDayModel(DayTimeEnum.EVENING, this.temperature,
                    this.condition?.text, this.condition?.icon, this.rainfall), context))
        }
        // Holds night's actual position, or -1 when there is no night part; with morning missing,
        // night lands at index 2.
        var nightIndex = -1
        today?.night?.apply {
            nightIndex = mTimeDayItems.size
            mTimeDayItems.add(ItemWeatherDayPartPresenter(TimeDayModel(DayTimeEnum.NIGHT, this.temperature,
                    this.condition?.text, this.condition?.icon, this.rainfall), context))
        }

        // The week presenter receives the end color as its background and the weather text for its
        // more-info item.
        mItemWeek.set(ItemWeatherWeek(forecast, mBackgroundColorEnd, text))

        // Handler() binds to the current thread's Looper, so this must run on a thread that has
        // one. The hour is read when the delayed task runs, not at construction: at 17:30 it
        // scrolls to the night part (or the last part when night is absent), at 15:59 to 0.
        Handler().postDelayed({
            mScrollToPosition.set(
                    if (Calendar.getInstance().get(Calendar.HOUR_OF_DAY) >= 16) {
                        // coerceAtLeast(0) keeps the index at 0 when the list is empty, where size
                        // - 1 would be -1.
                        if (nightIndex >= 0) nightIndex else (mTimeDayItems.size - 1).coerceAtLeast(0)
                    } else {
                        0
                    }
            )
        }, 300)

    }
}
