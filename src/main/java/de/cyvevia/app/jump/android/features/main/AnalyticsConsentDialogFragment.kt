/*
 * Asks the user in a modal yes/no dialog whether to opt in to crash tracking, and passes the
 * answer back through the Fragment Result API. The choice is set on the parent fragment manager
 * under REQUEST_KEY, so the answer only arrives if a listener is registered there for that key.
 */
package de.cyvevia.app.jump.android.features.main

import android.app.Dialog
import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.setFragmentResult
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import de.cyvevia.app.jump.android.R

class AnalyticsConsentDialogFragment : DialogFragment() {
    companion object {
        const val REQUEST_KEY = "crash_tracking_opt_in"
        const val RESULT_KEY = "crash_tracking_opt_in_result"
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return MaterialAlertDialogBuilder(requireContext())
            .setTitle(R.string.crash_dialog_title)
            .setMessage(R.string.crash_dialog_message)
            .setPositiveButton(R.string.dialog_yes) { _, _ ->
                setResult(true)
            }
            .setNegativeButton(R.string.dialog_no) { _, _ ->
                setResult(false)
            }.create()
            .apply {
                // Cancelling is turned off on the fragment and the dialog, so only the two buttons
                // send a result.
                this@AnalyticsConsentDialogFragment.isCancelable = false
                setCancelable(false)
                setCanceledOnTouchOutside(false)
            }
    }

    /**
     * Stores the answer as a Boolean under RESULT_KEY, so the listener reads it from the bundle
     * with that key.
     */
    private fun setResult(accept: Boolean) {
        setFragmentResult(REQUEST_KEY, bundleOf(RESULT_KEY to accept))
    }
}
