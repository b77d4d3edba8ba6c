package de.cyvevia.kmp.webview.linkhandler

import android.app.Application
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import de.cyvevia.kmp.remoteconfig.RemoteConfig

/**
 * Opens the link outside the app, in the browser or the app that claims it.
 */
class AndroidExternalLinkHandler(
    private val context: Application,
    remoteConfig: RemoteConfig
) : ExternalLinkHandler(remoteConfig) {
    override fun handleUrl(url: String) {
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
        // Started from the Application, so it needs a new task.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        try {
            context.startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            // No installed app can open this link; ignore it.
        }
    }
}
