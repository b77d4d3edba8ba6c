/*
 * A ConstraintLayout that rearranges the fullscreen audio player whenever its size changes. In
 * portrait it attaches the player view above a guideline and the controls below it. In landscape,
 * on screens not flagged as large, it moves the controls to the right of the player view and
 * tightens margins and paddings. The view binding is attached in onFinishInflate, and size changes
 * before then are ignored. isInLandscapeLayout remembers the last orientation, so the landscape
 * rearrangement is not applied twice in a row.
 */
package de.cyvevia.kmp.mediaplayer.ui.fullscreen

import android.annotation.SuppressLint
import android.content.Context
import android.content.res.Configuration
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.constraintlayout.widget.ConstraintSet.BOTTOM
import androidx.constraintlayout.widget.ConstraintSet.END
import androidx.constraintlayout.widget.ConstraintSet.PARENT_ID
import androidx.constraintlayout.widget.ConstraintSet.START
import androidx.constraintlayout.widget.ConstraintSet.TOP
import de.cyvevia.kmp.mediaplayer.ui.R
import de.cyvevia.kmp.mediaplayer.ui.databinding.MpmFullscreenAudioPlayerBinding

class FullscreenAudioPlayerLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private var binding: MpmFullscreenAudioPlayerBinding? = null
    /**
     * Null until the first size change that has a binding; afterwards it holds whether the last
     * orientation seen was landscape.
     */
    private var isInLandscapeLayout: Boolean? = null

    override fun onFinishInflate() {
        super.onFinishInflate()
        binding = MpmFullscreenAudioPlayerBinding.bind(this)
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        binding?.let {
            // The resource checks use safe calls, so with no resources both flags come out false
            // and the portrait branch runs.
            val isLandscapeOrientation = resources?.configuration?.orientation == Configuration.ORIENTATION_LANDSCAPE
            val isNotLargeScreen = resources?.getBoolean(R.bool.mpm_is_large_screen) == false
            // Landscape on a large screen changes nothing. Landscape constraints are only applied
            // on the first measurement or when coming from portrait.
            if (isLandscapeOrientation && isNotLargeScreen && isInLandscapeLayout != true) {
                setLandscapeConstraints()
            } else if (!isLandscapeOrientation) {
                setControlsContainerLayoutConstraints()
            }
            // Recorded after every size change, including the large-screen landscape case that
            // applied nothing.
            isInLandscapeLayout = isLandscapeOrientation
        }
    }

    private fun setControlsContainerLayoutConstraints() {
        binding?.let { binding ->
            ConstraintSet().apply {
                // Cloning starts from the layout's current constraints, so only the connections
                // changed here are altered.
                clone(this@FullscreenAudioPlayerLayout)

                // attach control panel below the guideline
                connect(binding.controlContainer.id, TOP, binding.guideline.id, BOTTOM)

                // attach player view above the guideline
                connect(binding.playerView.id, BOTTOM, binding.guideline.id, TOP)

                applyTo(this@FullscreenAudioPlayerLayout)
            }
        }
    }

    @SuppressLint("RtlHardcoded")
    private fun setLandscapeConstraints() {
        binding?.let { binding ->
            ConstraintSet().apply {
                clone(this@FullscreenAudioPlayerLayout)

                // attach player view left aligned and vertically center
                clear(binding.playerView.id, END)
                clear(binding.playerView.id, BOTTOM)
                connect(binding.playerView.id, BOTTOM, PARENT_ID, BOTTOM)

                // bind controls next to player view and clear all other
                clear(binding.controlContainer.id, START)
                clear(binding.controlContainer.id, TOP)
                clear(binding.controlContainer.id, BOTTOM)
                connect(binding.controlContainer.id, TOP, PARENT_ID, TOP)
                connect(binding.controlContainer.id, BOTTOM, PARENT_ID, BOTTOM)
                connect(binding.controlContainer.id, START, binding.playerView.id, END)
                applyTo(this@FullscreenAudioPlayerLayout)
            }

            with(binding.controlContainer) {
                // Top and bottom padding are dropped, while left and right padding are kept.
                setPadding(paddingLeft, 0, paddingRight, 0)
            }
            val spacingBig = resources.getDimension(R.dimen.mpm_player_standard_spacing_big).toInt()
            // Margins are written only for the sides passed, so the player view keeps its existing
            // right margin.
            updateMargin(binding.playerView, left = spacingBig, top = spacingBig, bottom = spacingBig)

            (binding.playerView.layoutParams as ConstraintLayout.LayoutParams).matchConstraintMaxWidth =
                getMaxPlayerViewWidth(binding)
            // The player view's maximum width is capped above with getMaxPlayerViewWidth before
            // its width is switched to WRAP_CONTENT.
            binding.playerView.layoutParams<ViewGroup.LayoutParams>{
                width = ViewGroup.LayoutParams.WRAP_CONTENT
            }

            val spacingVerySmall = resources.getDimension(R.dimen.mpm_player_standard_spacing_very_small).toInt()
            updateMargin(binding.progressBarContainer.container, bottom = spacingVerySmall)
            (binding.centerControlsContainer.layoutParams as LinearLayout.LayoutParams).weight = 1f
            // The weight set just above lets the centre controls take the space their LinearLayout
            // has left over.
            updateMargin(binding.centerControlsContainer, top = spacingVerySmall, bottom = spacingVerySmall)
            updateMargin(binding.title, bottom = spacingVerySmall)
        }
    }

    /**
     * Each null argument leaves that margin unchanged. If the view's layout params are not
     * MarginLayoutParams, nothing is written.
     */
    private fun updateMargin(view: View, left: Int? = null, top: Int? = null, right: Int? = null, bottom: Int? = null) {
        view.layoutParams<ViewGroup.MarginLayoutParams> {
            left?.let { leftMargin = it }
            top?.let { topMargin = it }
            right?.let { rightMargin = it }
            bottom?.let { bottomMargin = it }
        }
    }

    /**
     * Subtracts five control icons and four gaps from the root's current width. For example, a
     * width of 2000 px, an icon of 100 px and a margin of 50 px give 2000 - 500 - 200 = 1300 px.
     * Because onSizeChanged triggers this, the width used is the new size.
     */
    private fun getMaxPlayerViewWidth(binding: MpmFullscreenAudioPlayerBinding): Int {
        val resources = binding.root.context.resources
        val controlIconSize = resources.getDimension(R.dimen.mpm_control_icon_size).toInt()
        val controlButtonsXMargin = resources.getDimension(R.dimen.mpm_audio_controls_margin).toInt()
        return binding.root.width - controlIconSize * 5 - controlButtonsXMargin * 4
    }

    /**
     * Runs the block on the view's layout params only when they are of type T, checked at runtime
     * through reified T; otherwise it silently does nothing.
     */
    private inline fun <reified T : ViewGroup.LayoutParams> View.layoutParams(block: T.() -> Unit) {
        if (layoutParams is T) block(layoutParams as T)
    }
}
