/*
 * Links a header view to the RecyclerView whose id is weatherRecycle. Whenever that list changes,
 * the header view's height becomes the list's top padding, the list's top is set to the header's
 * bottom, and a restore event is sent. While the list scrolls up, the current-weather icon shrinks
 * to its minimum size and then the header slides offscreen. Scrolling down puts the header back
 * and grows the icon up to its full size. onDependentViewChanged stores the header, the list and
 * the full icon height, and onNestedScroll needs these values to be set before it runs.
 */
package de.cyvevia.framework.utils

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView

import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.recyclerview.widget.RecyclerView

import de.appsfactory.mvplib.presenter.MVPEventEmitter
import de.cyvevia.framework.events.IRestoreEvents
import de.cyvevia.framework.weather.R

class CustomBehavior : CoordinatorLayout.Behavior<View> {
    private var mChild: View? = null
    private var mRecyclerView: RecyclerView? = null
    private val mIRestoreEvents = MVPEventEmitter.create(IRestoreEvents::class.java)
    /**
     * Full icon height in pixels, read again on every dependent change; it caps the icon's
     * regrowth.
     */
    private var mImageHeight: Int? = 0

    constructor() : super()
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)

    override fun layoutDependsOn(parent: CoordinatorLayout, child: View, dependency: View): Boolean {
        // Only that one RecyclerView triggers onDependentViewChanged for this header.
        return dependency is RecyclerView && dependency.id == R.id.weatherRecycle
    }

    override fun onDependentViewChanged(parent: CoordinatorLayout, child: View, dependency: View): Boolean {

        mChild = child
        mImageHeight = child.context.resources.getDimension(R.dimen.weather_icon_size).toInt()

        if (dependency.id == R.id.weatherRecycle) {
            mRecyclerView = dependency as RecyclerView
            val currentWeatherView = child.findViewById<View>(R.id.currentWeatherView)
            val headerHeight = currentWeatherView.height
            // The top padding equal to the header height keeps the first row from starting under
            // the header.
            mRecyclerView!!.setPadding(mRecyclerView!!.paddingLeft, headerHeight, mRecyclerView!!.paddingRight, mRecyclerView!!.paddingBottom)
            mRecyclerView!!.top = mChild!!.bottom
            // Listeners of IRestoreEvents are told each time the layout is realigned.
            mIRestoreEvents.events.onRestore()
        }
        return true
    }

    companion object {
        val TAG: String = CustomBehavior::class.java.name
    }


    override fun onNestedPreScroll(coordinatorLayout: CoordinatorLayout, child: View, target: View, dx: Int, dy: Int, consumed: IntArray, type: Int) {
        super.onNestedPreScroll(coordinatorLayout, child, target, dx, dy, consumed, type)
    }

    override fun onStartNestedScroll(coordinatorLayout: CoordinatorLayout, child: View, directTargetChild: View, target: View, axes: Int, type: Int): Boolean {
        // Accepting every nested scroll on any axis makes onNestedScroll receive all of the list's
        // scrolling.
        return true
    }

    override fun onNestedScroll(coordinatorLayout: CoordinatorLayout, child: View, target: View, dxConsumed: Int, dyConsumed: Int, dxUnconsumed: Int, dyUnconsumed: Int, type: Int) {
        super.onNestedScroll(coordinatorLayout, child, target, dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed, type)
        val firstChild = mRecyclerView?.getChildAt(0)

        val top = firstChild?.top

        val dimension: Float = child.context.resources.getDimension(R.dimen.icon_weather_min_size)
        // mChild is set only in onDependentViewChanged, so a scroll before the first layout pass
        // would fail here.
        val imageView: ImageView = mChild!!.findViewById(R.id.weather_now_icon)
        //here scale icon down to the min dimension
        if (imageView.layoutParams.height > dimension && dyConsumed > 0) {
            // The new height is the current height minus the scroll, but never below the minimum.
            // For example, with height 200, minimum 100 and dy 30 the result is 170, and with dy
            // 150 it is 100.
            val dependencyTop = Math.max(if (imageView.layoutParams.height - dyConsumed > dimension) imageView.layoutParams.height - dyConsumed else dimension.toInt(), dimension.toInt())

            if (dependencyTop != imageView.layoutParams.height) {
                imageView.layoutParams.height = dependencyTop
                imageView.invalidate()
                imageView.requestLayout()
            }
        } else { //here move current weather block offscreen
            if (imageView.layoutParams.height <= dimension && child.translationY - dyConsumed < 0) {
                // The header moves up until its bottom meets the top of the first visible list
                // row. For example, with bottom 300 and row top 120 the translationY becomes -180.
                child.translationY = -(child.bottom.toFloat() - top!!)
            } else if (dyConsumed < 0) { //here we scale icon back
                child.translationY = 0f

                // dyConsumed is negative here, so the icon grows. For example, height 100 with dy
                // -40 gives 140, capped at mImageHeight.
                val dependencyTop = imageView.layoutParams.height - dyConsumed

                if (dependencyTop != imageView.layoutParams.height) {
                    imageView.layoutParams.height = if (dependencyTop < mImageHeight!!) dependencyTop else mImageHeight!!
                    imageView.invalidate()
                    imageView.requestLayout()
                }
            }
        }


    }
}
