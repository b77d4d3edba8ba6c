/*
 * Tells the user that push permission is off and offers to open this app's system settings page.
 * show uses the class-name tag to keep a single instance per FragmentManager. The positive button
 * starts the app-details settings screen. The negative button only closes the dialog. Unlike the
 * opt-in dialog, it sends no fragment result.
 */
package de.cyvevia.kmp.push.ui

import android.app.Dialog
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.google.android.material.dialog.MaterialAlertDialogBuilder

class PushPermissionDeniedDialogFragment : DialogFragment() {

    companion object {
        fun show(parentFragmentManager: FragmentManager) {
            val tag = PushPermissionDeniedDialogFragment::class.toString()
            if (parentFragmentManager.findFragmentByTag(tag) == null) {
                PushPermissionDeniedDialogFragment().show(parentFragmentManager, tag)
            }
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return MaterialAlertDialogBuilder(requireContext())
            .setMessage(R.string.psm_enable_alert_text)
            .setPositiveButton(R.string.psm_enable_alert_open_settings) { _, _ ->
                setResult(true)
            }.setNegativeButton(R.string.psm_alert_error_ok) { _, _ ->
                setResult(false)
            }.create()
    }

    private fun setResult(accept: Boolean) {
        if (accept) {
            // The package URI with this app's package name picks the app's own details page.
            val intent = Intent(
                Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.fromParts("package", requireContext().packageName, null)
            )
            // FLAG_ACTIVITY_NEW_TASK opens the settings screen in a task of its own.
            startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
        }
    }
}
