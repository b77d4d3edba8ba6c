/*
 * An image button that keeps a checked flag and exposes it as the standard checked drawable state,
 * so state-list drawables and tints can react to it. setChecked and toggle change the flag and
 * refresh the drawable state.
 */
package de.cyvevia.kmp.mediaplayer.ui.common

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.Checkable

import androidx.appcompat.widget.AppCompatImageButton

class CheckableImageButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = android.R.attr.imageButtonStyle,
) : AppCompatImageButton(context, attrs, defStyleAttr), Checkable {

    private var isChecked = false

    private var onCheckedChangeListener: ((Boolean) -> Unit)? = null

    override fun isChecked(): Boolean {
        return isChecked
    }

    override fun setChecked(b: Boolean) {
        // Equal values are ignored, so repeated setChecked(true) triggers no redundant drawable
        // refresh or callback.
        if (b != isChecked) {
            isChecked = b
            refreshDrawableState()
            onCheckedChangeListener?.invoke(isChecked)
        }
    }

    override fun toggle() {
        setChecked(!isChecked)
    }

    /**
     * One extra slot is requested so mergeDrawableStates has room to append state_checked to the
     * superclass states.
     */
    override fun onCreateDrawableState(extraSpace: Int): IntArray {
        val drawableState = super.onCreateDrawableState(extraSpace + 1)

        if (isChecked) {
            View.mergeDrawableStates(drawableState, CHECKED_STATE_SET)
        }

        return drawableState
    }

    companion object {
        private val CHECKED_STATE_SET = intArrayOf(android.R.attr.state_checked)
    }
}
