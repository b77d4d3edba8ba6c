/*
 * Data-binding adapters that size views from the display width and attach item lists to
 * RecyclerViews. The sizing adapters read the current display width through WindowManager on every
 * binding and subtract the two margin attributes from a fraction of it. The list adapters create
 * an MVPMultiTypeRecyclerAdapter and a layout manager on the first binding, and on later bindings
 * replace the items only when a different list instance arrives.
 */
package de.belvilin.mdr.android.mdrjump.bindings

import android.content.Context
import android.graphics.Point
import android.view.View
import android.view.WindowManager

import androidx.databinding.BindingAdapter
import androidx.databinding.ObservableList
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import de.appsfactory.mvplib.presenter.MVPRecyclerItem
import de.appsfactory.mvplib.view.MVPMultiTypeRecyclerAdapter
import de.appsfactory.mvplib.view.MVPRecyclerAdapter

@BindingAdapter("proportionalHeight", "marginStartSub", "marginEndSub")
fun proportionalHeight(view: View, proportion: Float, marginStart: Float, marginEnd: Float) {
    val wm = view.context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
    val size = Point()
    wm.defaultDisplay.getSize(size)
    // Height follows screen width, so proportion is relative to width: a 1080 px display with
    // proportion 0.5 and margins of 16 each gives 540 - 32 = 508 px.
    val width = size.x * proportion - marginStart - marginEnd
    view.layoutParams.height = width.toInt()
}

@BindingAdapter("halfWidth", "marginStartSub", "marginEndSub")
fun setHalfWidth(view: View, set: Boolean, marginStart: Float, marginEnd: Float) {
    val wm = view.context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
    val size = Point()
    wm.defaultDisplay.getSize(size)
    // size.x / 2 is integer division done before the float margins are subtracted, so a 1081 px
    // display yields 540 minus the margins.
    view.layoutParams.width = (size.x / 2 - marginStart - marginEnd).toInt()
}

@BindingAdapter("thirdWidth", "marginStartSub", "marginEndSub")
fun setThirdWidth(view: View, set: Boolean, marginStart: Float, marginEnd: Float) {
    val wm = view.context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
    val size = Point()
    wm.defaultDisplay.getSize(size)
    // Same as the half-width case with a third: 1080 / 3 = 360, minus both margins.
    view.layoutParams.width = (size.x / 3 - marginStart - marginEnd).toInt()
}

@BindingAdapter("itemsGrid", "column")
fun <T : MVPRecyclerItem> setItemsGrid(recyclerView: RecyclerView, items: ObservableList<T>, column: Int) {
    // A null result marks the first binding; an adapter of any other type makes this cast throw
    // ClassCastException.
    val adapter = recyclerView.adapter as MVPRecyclerAdapter<T>?

    if (adapter == null) {
        val newAdapter = MVPMultiTypeRecyclerAdapter<T>()
        // A layout manager already set, for example in XML, is kept, and column is then ignored.
        if (recyclerView.layoutManager == null) {
            recyclerView.layoutManager = GridLayoutManager(recyclerView.context, column)
        }
        newAdapter.setItems(items)
        recyclerView.adapter = newAdapter
    } else {
        // The identity check (!==) skips resetting when the same list instance is bound again;
        // setItems runs only when the adapter already holds items.
        if (adapter.items != null && adapter.items !== items) {
            adapter.setItems(items)
        }
    }
}

@BindingAdapter("itemsHorizontal")
fun <T : MVPRecyclerItem> setItemsHorizontal(recyclerView: RecyclerView, items: ObservableList<T>) {
    val adapter = recyclerView.adapter as MVPRecyclerAdapter<T>?

    if (adapter == null) {
        val newAdapter = MVPMultiTypeRecyclerAdapter<T>()
        if (recyclerView.layoutManager == null) {
            // Horizontal scrolling in normal, non-reversed order.
            recyclerView.layoutManager = LinearLayoutManager(recyclerView.context, LinearLayoutManager.HORIZONTAL, false)
        }
        newAdapter.setItems(items)
        recyclerView.adapter = newAdapter
    } else {
        if (adapter.items != null && adapter.items !== items) {
            adapter.setItems(items)
        }
    }
}
