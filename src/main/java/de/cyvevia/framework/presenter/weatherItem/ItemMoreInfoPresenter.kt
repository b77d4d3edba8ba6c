/*
 * Recycler item exposing a weather text's subheadline and body plus a background color for data
 * binding; a null text leaves both strings null.
 */
package de.cyvevia.framework.presenter.weatherItem

import androidx.databinding.ObservableInt

import de.appsfactory.mvplib.util.ObservableString
import de.cyvevia.framework.models.weather.IWeatherText
import de.cyvevia.framework.weather.BR
import de.cyvevia.framework.weather.R

class ItemMoreInfoPresenter(text: IWeatherText?, backgroundColor: Int) : AWeatherWeeekAndDetailPresenter() {

    override fun getItemId(): Int = BR.item

    override fun getLayoutId(): Int = R.layout.item_more_info

    // header
    val subHeadline = ObservableString(text?.subHeadline)

    // description
    val description = ObservableString(text?.text)

    val mBackgroundColor = ObservableInt(backgroundColor)

}
