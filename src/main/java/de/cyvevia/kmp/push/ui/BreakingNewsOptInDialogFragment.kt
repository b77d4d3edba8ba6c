/*
 * Asks the user to opt in to breaking-news pushes in a Material dialog and sends the choice back
 * through the Fragment Result API. A caller shows the dialog with show and collects the answer
 * with setResultListener. The dialog calls setFragmentResult on its own parent FragmentManager,
 * and the listener is registered on the listening fragment's parent FragmentManager. The answer
 * only arrives when those two are the same manager.
 */
package de.cyvevia.kmp.push.ui

import android.app.Dialog
import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.Fragment
import androidx.fragment.app.setFragmentResult
import androidx.fragment.app.setFragmentResultListener
import com.google.android.material.dialog.MaterialAlertDialogBuilder

class BreakingNewsOptInDialogFragment : DialogFragment() {

    companion object {
        fun show(parentFragmentManager: FragmentManager) {
            // The tag is the class's name, so one manager holds at most one of these dialogs, and
            // a repeated call does nothing while one is attached.
            val tag = BreakingNewsOptInDialogFragment::class.toString()
            if (parentFragmentManager.findFragmentByTag(tag) == null) {
                BreakingNewsOptInDialogFragment().show(parentFragmentManager, tag)
            }
        }

        /**
         * The lambda gets true for the confirm button and false for the cancel button.
         */
        fun setResultListener(fragment: Fragment, result: (Boolean) -> Unit) {
            fragment.setFragmentResultListener(REQUEST_KEY) { requestKey, bundle ->
                if (requestKey == REQUEST_KEY) {
                    result.invoke(
                        bundle.getBoolean(RESULT_KEY)
                    )
                }
            }
        }

        private const val REQUEST_KEY = "breaking_news_opt_in"
        private const val RESULT_KEY = "breaking_news_opt_in_result"
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return MaterialAlertDialogBuilder(requireContext())
            .setTitle(R.string.psm_breaking_news_title)
            .setMessage(R.string.psm_breaking_news_text)
            .setPositiveButton(R.string.psm_breaking_news_confirm) { _, _ ->
                setResult(true)
            }.setNegativeButton(R.string.psm_breaking_news_cancel) { _, _ ->
                setResult(false)
            }.create().apply {
                // Outside taps cannot dismiss the dialog, but a back press still cancels it, and
                // no result is sent then.
                setCanceledOnTouchOutside(false)
            }
    }

    private fun setResult(accept: Boolean) {
        // The request key must match the one in setResultListener, or the listener never fires.
        setFragmentResult(REQUEST_KEY, bundleOf(RESULT_KEY to accept))
    }
}
