/*
 * Shares the title and url query parameters of a share link through the Android chooser, started
 * from the application context.
 */
package de.cyvevia.kmp.webview.linkhandler

import android.app.Application
import android.content.Intent

class AndroidSharingHandler(private val context: Application) : SharingHandler() {
    override fun handleUrl(url: String) {
        handleUrl(url) { title, shareUrl ->
            val share = Intent()
            share.action = Intent.ACTION_SEND
            share.putExtra(Intent.EXTRA_SUBJECT, title)
            share.putExtra(Intent.EXTRA_TEXT, listOfNotNull(title, shareUrl).joinToString(" \n "))
            share.type = "text/plain"
            val chooser = Intent.createChooser(
                share,
                "Teile mit: "
            )
            // An Application context is not an activity, so the chooser must start in a new task.
            chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(chooser)
        }
    }
}
