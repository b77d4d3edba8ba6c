/*
 * Recycler row presenter showing one previously searched place; a click sends the place's current
 * text to IPlaceSelector listeners through an MVPEventEmitter.
 */
package de.cyvevia.framework.presenter.weatherItem

import de.appsfactory.mvplib.presenter.MVPEventEmitter
import de.appsfactory.mvplib.presenter.MVPRecyclerItem
import de.appsfactory.mvplib.util.ObservableString
import de.cyvevia.framework.events.IPlaceSelector
import de.cyvevia.framework.weather.BR
import de.cyvevia.framework.weather.R

class ItemLastSearchPresenter(place: String) : MVPRecyclerItem() {

    override fun getItemId(): Int = BR.item

    override fun getLayoutId(): Int = R.layout.item_last_search

    val mPlace = ObservableString(place)

    private val mPlaceSelectorEvent = MVPEventEmitter.create(IPlaceSelector::class.java)

    fun onClick() {
        // Reads the observable at click time, so later changes to mPlace are what listeners
        // receive.
        mPlaceSelectorEvent.getEvents().onPlaceSelected(mPlace.get())
    }

}
