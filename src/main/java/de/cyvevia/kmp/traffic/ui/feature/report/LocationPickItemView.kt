/*
 * Renders the picked address of a report in a horizontal row inflated from tfm_location_pick_item.
 */
package de.cyvevia.kmp.traffic.ui.feature.report

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.TextView
import de.cyvevia.kmp.traffic.ui.R

/**
 * The report form's place row: the chosen address, or a hint to pick one on the map.
 */
class LocationPickItemView(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs) {

    private val addressView: TextView

    init {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER_VERTICAL
        // The row is at least as tall as a map marker.
        minimumHeight = resources.getDimensionPixelSize(R.dimen.tfm_marker_size)
        // The layout is inflated straight into this LinearLayout, so its children become this
        // view's own children.
        LayoutInflater.from(context).inflate(R.layout.tfm_location_pick_item, this, true)
        addressView = findViewById(R.id.tfm_location_address)
        isClickable = true
        isFocusable = true
    }

    var address: String?
        get() = addressView.text?.toString()?.ifEmpty { null }
        set(value) {
            addressView.text = value
        }
}
