/*
 * Data binding adapters that let layout attributes set view width, images, backgrounds, nested
 * scrolling and horizontal list contents, and hook search confirmation to key and click events.
 * Nothing is stored here beyond the adapters and listeners each function installs on its view.
 */
@file:JvmName("BindingsKt")

package de.cyvevia.framework.bindings

import android.content.Context
import android.graphics.Point
import android.util.Log
import android.view.KeyEvent
import android.view.View
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.databinding.BindingAdapter
import androidx.databinding.ObservableList
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import de.appsfactory.mvplib.presenter.MVPRecyclerItem
import de.appsfactory.mvplib.view.MVPMultiTypeRecyclerAdapter
import de.appsfactory.mvplib.view.MVPRecyclerAdapter
import de.cyvevia.framework.events.OnKeyDownPressListener

/**
 * Log tag used by checkWidth.
 */
val TAG = "Bindings"


/**
 * Sets the width to half the display width in pixels through integer division, so 1080 and 1081
 * both give 540. False changes nothing, and the view must already have layout params.
 */
@BindingAdapter("halfWidth")
fun setDrawableFromString(view: View, set: Boolean) {
    if (!set) return
    val wm = view.context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
    val display = wm.defaultDisplay
    val size = Point()
    display.getSize(size)
    view.layoutParams.width = size.x/2
}

/**
 * Overload told apart by its ImageView and String parameters. It looks up a drawable by resource
 * name in the app package, and a null name sets nothing.
 */
@BindingAdapter("srcString")
fun setDrawableFromString(imageView: ImageView, drawableName: String?) {
    val context = imageView.context
    val resID = drawableName?.let {
        context.resources.getIdentifier(drawableName, "drawable", context.packageName)
    }
    resID?.let { imageView.setImageResource(it) }
}

@BindingAdapter("src")
fun setDrawableFromResource(imageView: ImageView, image: Int) {
    imageView.setImageResource(image)
}

/**
 * The first call creates a multi-type adapter and adds a horizontal linear layout manager only if
 * none is set. Later calls swap the items only when a different list instance arrives.
 */
@BindingAdapter("itemsHorizontal")
fun <T : MVPRecyclerItem> setItemsHorizontal(recyclerView: RecyclerView, items: ObservableList<T>) {
    var recyclerAdapter = recyclerView.adapter as MVPRecyclerAdapter<T>?
    if (recyclerAdapter == null) {
        recyclerAdapter = MVPMultiTypeRecyclerAdapter<T>()
        if (recyclerView.layoutManager == null) {
            recyclerView.layoutManager = LinearLayoutManager(recyclerView.context, LinearLayoutManager.HORIZONTAL, false)
        }
        recyclerAdapter.setItems(items)
        recyclerView.adapter = recyclerAdapter
    } else if (recyclerAdapter.items !== items) {
        recyclerAdapter.setItems(items)
    }
}

/**
 * Logs the width on every layout change, and each call adds one more listener.
 */
@BindingAdapter("checkWidth")
fun checkWidth(view: RecyclerView, enable: Boolean) {
    view.addOnLayoutChangeListener { v, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom ->
        Log.d(TAG, v.width.toString())
    }
}

/**
 * Only Enter key-down confirms the search, hides the soft keyboard and consumes the event. Key-up
 * and other keys return false, so normal handling goes on. A null EditText is skipped.
 */
@BindingAdapter("onKeyDone")
fun onKeyDone(editText: EditText?, action: OnKeyDownPressListener) {
    editText?.setOnKeyListener { v, keyCode, event ->
        if (keyCode == KeyEvent.KEYCODE_ENTER) {
            if (event.action == KeyEvent.ACTION_DOWN) {
                action.onSearchQueryConfirmed()
                val imm = v.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                imm.hideSoftInputFromWindow(v.getWindowToken(), 0)
                return@setOnKeyListener true
            }
        }
        false
    }
}

/**
 * A click fires the same onSearchQueryConfirmed as onKeyDone, then hides the keyboard using the
 * clicked view's window token.
 */
@BindingAdapter("onCancelClick")
fun onCancelClick(view: TextView?, action: OnKeyDownPressListener) {
    view?.setOnClickListener {
        action.onSearchQueryConfirmed()
        val imm = it.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(it.getWindowToken(), 0)
    }
}

@BindingAdapter("nestedScrolling")
fun setNestedScrolling(recyclerView: RecyclerView, enable: Boolean) {

    recyclerView.isNestedScrollingEnabled = enable
}

/**
 * The value is a color resource id, and 0 leaves the background unchanged.
 */
@BindingAdapter("backgroundColorRes")
fun setBackgroundColor(view: View, color: Int) {
    if (color != 0) {
        view.setBackgroundColor(ContextCompat.getColor(view.context, color))
    }
}

/**
 * The value is a drawable resource id, and 0 leaves the background unchanged.
 */
@BindingAdapter("background")
fun setBackgroundDrawable(view: View, drawable: Int) {
    if (drawable != 0) {
        view.background = view.context.resources.getDrawable(drawable)
    }
}
