/*
 * Makes a bottom sheet dialog open fully expanded at full height and skip the collapsed state, as
 * an open base for subclasses.
 */
package de.cyvevia.kmp.mediaplayer.ui.fullscreen

import android.app.Dialog
import android.os.Bundle
import android.view.ViewGroup
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

open class FullscreenBottomSheetDialogFragment : BottomSheetDialogFragment() {

    /**
     * Applied on each start, so the sheet also comes back expanded after the fragment is
     * restarted.
     */
    override fun onStart() {
        super.onStart()
        (dialog as? BottomSheetDialog)?.behavior?.state = BottomSheetBehavior.STATE_EXPANDED
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return BottomSheetDialog(requireContext(), theme).apply {
            // On show, the parent of the fragment's view is stretched to MATCH_PARENT height and
            // the sheet is expanded. skipCollapsed makes a downward drag hide the sheet instead of
            // stopping at the peek height.
            setOnShowListener {
                behavior.skipCollapsed = true
                view?.parent.let { view?.parent as? ViewGroup }?.also {
                    val layoutParams = it.layoutParams
                    layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT
                    it.layoutParams = layoutParams
                }
                behavior.state = BottomSheetBehavior.STATE_EXPANDED
            }
        }
    }
}
