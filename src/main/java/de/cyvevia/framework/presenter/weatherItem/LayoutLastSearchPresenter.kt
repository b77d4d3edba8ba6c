/*
 * Builds the recent-search item presenters from plain strings, skipping empty ones, and holds the
 * background drawable id as an observable value for data binding.
 */
package de.cyvevia.framework.presenter.weatherItem

import androidx.annotation.DrawableRes
import androidx.databinding.ObservableArrayList
import androidx.databinding.ObservableInt

class LayoutLastSearchPresenter(items: List<String>, @DrawableRes background: Int) {

    val mItems: ObservableArrayList<ItemLastSearchPresenter> =  ObservableArrayList()
    val mBackgroundDrawable : ObservableInt = ObservableInt(background)

    init {
        for (item in items){
            if (item.isNotEmpty()){
                mItems.add(ItemLastSearchPresenter(item))
            }
        }
    }
}
