/*
 * Builds informational Material dialogs with a title, a message and one OK button whose null
 * listener adds no action.
 */
package de.cyvevia.kmp.traffic.ui.ext

import android.content.Context
import androidx.annotation.StringRes
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import de.cyvevia.kmp.traffic.ui.R

object AlertDialog {

    /**
     * Returns the builder, not a dialog, so callers still have to show it.
     */
    fun buildInfoAlertDialog(context: Context, @StringRes title: Int, @StringRes message: Int): MaterialAlertDialogBuilder {
        return MaterialAlertDialogBuilder(context, R.attr.materialAlertDialogTheme)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton(context.getString(R.string.tfm_alert_dialog_ok_button), null)
    }
}
