/*
 * A custom ConstraintLayout that inflates a report item button and reads its label and icon from
 * the TrafficReportItem attributes once, at construction. Kotlin runs property initializers and
 * the init block in declaration order, so the theme colors and dimensions are resolved before init
 * runs. Each setSelected call recolors the icon and title, shows or hides the selection marker,
 * and replaces the rounded background. The background is only assigned there.
 */
package de.cyvevia.kmp.traffic.ui.feature.report

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import androidx.annotation.AttrRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import de.cyvevia.kmp.traffic.ui.R
import de.cyvevia.kmp.traffic.ui.databinding.TfmTrafficReportItemButtonBinding

@SuppressLint("CustomViewStyleable")
class ReportItemView(context: Context, attrs: AttributeSet) : ConstraintLayout(context, attrs) {
    private val binding = TfmTrafficReportItemButtonBinding.inflate(LayoutInflater.from(context), this, true)

    private val text: String
    private val icon: Drawable?

    private val tintColorSelected: Int = context.resolveColor(R.attr.colorPrimary)
    private val tintColorUnselected: Int = context.resolveColor(R.attr.colorOnSurface)
    private val backgroundColor: Int = context.resolveColor(R.attr.colorSurface)
    private val cornerRadius: Float = context.resources.getDimension(R.dimen.tfm_report_item_corner_radius)
    private val strokeWidth: Float = context.resources.getDimension(R.dimen.tfm_report_item_stroke_width)

    init {
        // Lets child views draw outside this layout's bounds instead of being clipped.
        clipChildren = false

        val a = context.theme.obtainStyledAttributes(
            attrs,
            R.styleable.TrafficReportItem,
            0,
            0
        )

        // A missing tfm_text falls back to an empty label, and a missing tfm_icon leaves icon
        // null.
        text = a.getString(R.styleable.TrafficReportItem_tfm_text) ?: ""
        icon = a.getDrawable(R.styleable.TrafficReportItem_tfm_icon)

        // The TypedArray must be recycled once its values have been copied into fields.
        a.recycle()

        binding.apply {
            title.text = text
            // The qualifier is needed because inside binding.apply, icon resolves to the binding's
            // ImageView rather than this class's Drawable.
            icon.setImageDrawable(this@ReportItemView.icon)
        }
    }

    override fun setSelected(selected: Boolean) {
        super.setSelected(selected)

        val tintColor = if (selected) tintColorSelected else tintColorUnselected

        binding.selectionMarker.isVisible = selected

        binding.icon.setColorFilter(tintColor)
        binding.title.setTextColor(tintColor)

        // A new GradientDrawable is built on every call rather than cached.
        background = getBackgroundDrawable(selected)
    }

    private fun getBackgroundDrawable(isSelected: Boolean) = GradientDrawable().apply {
        // The qualifier avoids resolving to the drawable's own cornerRadius property inside apply.
        cornerRadius = this@ReportItemView.cornerRadius
        setColor(backgroundColor)
        if (isSelected) {
            // The stroke width is truncated to whole pixels, so 2.75 becomes 2.
            setStroke(strokeWidth.toInt(), tintColorSelected)
        }
    }

    fun Context.resolveColor(@AttrRes attrRes: Int): Int {
        val value = TypedValue()
        // Passing true follows references, so a color attribute pointing to a resource yields the
        // final color in data.
        theme.resolveAttribute(attrRes, value, true)
        return value.data
    }
}
