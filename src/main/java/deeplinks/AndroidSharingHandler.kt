/*
 * Opens the Android share sheet for a media item's title, subtitle and URL, sent as plain text.
 */
package deeplinks

import android.app.Application
import android.content.Intent

import de.cyvevia.kmp.mediaplayer.core.deeplinks.SharingHandler
import de.cyvevia.kmp.mediaplayer.core.deeplinks.SharingMediaProperties

class AndroidSharingHandler(
    private val context: Application,
    sharedMediaProperties: SharingMediaProperties,
) : SharingHandler(sharedMediaProperties = sharedMediaProperties) {

    override fun share(title: String, subtitle: String, url: String) {
        val sendIntent = Intent().apply {
            action = Intent.ACTION_SEND
            putExtra(Intent.EXTRA_SUBJECT, title)
            // For example, subtitle "Folge 1" and url "x" give the text "Folge 1 x".
            putExtra(Intent.EXTRA_TEXT, listOfNotNull(subtitle, url).joinToString(" "))
            type = "text/plain"
        }

        val info = "Teile mit: "

        val shareIntent = Intent.createChooser(sendIntent, info).apply {
            // Needed because startActivity is called on an Application context, not an Activity.
            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        }
        context.startActivity(shareIntent)
    }
}
