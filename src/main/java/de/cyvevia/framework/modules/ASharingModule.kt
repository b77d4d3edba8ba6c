/*
 * Builds share texts for livestreams, on-demand audio, podcasts, audio comments, web pages and
 * videos, then hands them to the system share chooser. Each text is made by filling placeholders
 * in a caller-supplied prefix and appending a link. Every content-specific method funnels into
 * shareSimpleText, which packs subject and text as SEND extras and reaches the three-argument
 * openShareMenu with the plain-text default type. Links come from buildSharingUrl, which joins
 * getBaseUrlForNativeSharing with a content-type segment and an id. Most share methods show a
 * failure toast instead when a required id, url or model is null.
 */
package de.cyvevia.framework.modules

import android.content.Context
import android.content.Intent
import android.widget.Toast

import de.cyvevia.framework.models.media.IMediaModel
import de.cyvevia.framework.sharing.R

/**
 * Basic methods for sharing content to other Apps.
 */
abstract class ASharingModule(protected val context: Context) : ISharingModule {

    override fun shareSimpleText(subject: String, text: String) {
        val extras = HashMap<String, String>()
        extras.put(Intent.EXTRA_SUBJECT, subject)
        extras.put(Intent.EXTRA_TEXT, text)
        openShareMenu(Intent.ACTION_SEND, extras)
    }

    /**
     * Delegates with DEFAULT_TYPE, so callers that omit a MIME type always share as text/plain.
     */
    override fun openShareMenu(action: String, intentExtras: Map<String, String>) {
        openShareMenu(action, intentExtras, DEFAULT_TYPE)
    }

    override fun openShareMenu(action: String, intentExtras: Map<String, String>, type: String) {
        val shareIntent = Intent()
        shareIntent.action = action

        // Every entry is put as a String extra under its own key, so keys must be Intent extra
        // names such as EXTRA_TEXT.
        intentExtras.forEach {
            shareIntent.putExtra(it.key, it.value)
        }
        shareIntent.type = type
        val chooserIntent = Intent.createChooser(shareIntent, context.resources.getText(R.string.share_to))
        // The chooser is started from the application context, which is not an Activity, so
        // Android requires the new-task flag here or refuses to start it.
        chooserIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        context.applicationContext.startActivity(chooserIntent)
    }

    override fun shareLivestream(subject: String, prefix: String, interpret: String?, title: String?, sophoraId: String?) {
        // apply returns the non-null id, so the toast appears only when sophoraId is null.
        sophoraId?.apply {
            shareSimpleText(subject, buildSharingTextForLivestream(prefix, interpret, title, this))
        } ?: showFailedToast()
    }

    override fun shareOnDemandAudio(subject: String, prefix: String, mediaModel: IMediaModel?) {
        // run yields the inner apply's result, so the toast appears when either the model or its
        // sophoraId is null.
        mediaModel?.run {
            sophoraId?.apply {
                shareSimpleText(subject, buildSharingTextOnDemand(prefix, mediaModel.mediaContent.title, this))
            }
        } ?: showFailedToast()
    }

    override fun sharePodcast(subject: String, prefix: String, mediaModel: IMediaModel?) {
        mediaModel?.apply {
            sophoraId?.apply {
                // A present topLine is prefixed with " , ": topLine "News" and title "Ep 1" give
                // "News , Ep 1"; a null topLine leaves just the title.
                val podcastTitle = (mediaContent.topLine?.let { "$it , " } ?: "") + mediaModel.mediaContent.title
                shareSimpleText(subject, buildSharingTextForPodcast(prefix, podcastTitle, this))
            }
        }
    }

    override fun shareAudioComment(subject: String, prefix: String, mediaModel: IMediaModel?, episodeId: String?, commentId: String?) {
        // All three values are required; any null shows the failure toast instead of sharing.
        if (episodeId != null && commentId != null && mediaModel != null) {
            shareSimpleText(subject, buildSharingTextForAudioComment(prefix, mediaModel.mediaContent.shortTitle, episodeId, commentId))
        } else {
            showFailedToast()
        }

    }

    open fun buildSharingTextForLivestream(prefix: String, interpret: String?, title: String?, sophoraId: String): String {
        // The empty-value placeholders also remove the following word, e.g. prefix "{Interpret}
        // mit {Title} auf" with interpret "A" and title "B" yields "A mit B auf", while with
        // neither it collapses to blanks before the link.
        val text: String =
            if (!interpret.isNullOrEmpty()) {
                prefix.replace(INTERPRET_LIVESTREAM, interpret!!)
            } else {
                prefix.replace(INTERPRET_EMPTY, " ")

            }
        val completeText =
            if (title != null && !title.isEmpty()) {
                text.replace(TITLE_LIVESTREAM, title)
            } else {
                text.replace(TITLE_EMPTY, " ")
            }
        return completeText + " " + buildSharingUrl("audioLivestream", sophoraId)

    }

    open fun buildSharingTextOnDemand(prefix: String, title: String?, sophoraId: String): String = prefix.replace(AUDIO_TITLE, "\n$title") + "\n" + buildSharingUrl("audio", sophoraId)

    open fun buildSharingTextForPodcast(prefix: String, title: String?, sophoraId: String): String = prefix.replace(PODCAST_NAME, title ?: "") + " \n" + buildSharingUrl("audio", sophoraId)

    open fun buildSharingTextForAudioComment(prefix: String, title: String?, containerId: String, contentId: String): String {
        val completeText =
            if (title == null) {
                prefix.replace(EPISODE_TITLE, "")
            } else {
                prefix.replace(EPISODE_TITLE, title)
            }
        // The comment link id joins both ids with an underscore, e.g. containerId "e1" and
        // contentId "c2" give ".../audioComment/e1_c2".
        return completeText + " " + buildSharingUrl("audioComment", "${containerId}_$contentId")
    }

    /**
     * No separator is inserted between base and type, so the base URL must end with one: base
     * "B/", type "audio", id "x" give "B/audio/x".
     */
    protected fun buildSharingUrl(type: String, sophoraId: String): String = getBaseUrlForNativeSharing() + type + "/" + sophoraId

    override fun shareWebViewContent(subject: String?, prefix: String, title: String, url: String?) {
        url?.apply {
            // A null subject becomes an empty string; the url itself, not a built sharing link, is
            // appended after a space.
            shareSimpleText(subject ?: "", (if (title.isNotEmpty()) prefix.replace(WEB_VIEW_TITLE, title) else prefix.replace(WEB_VIEW_TITLE, "")) + " $url")
        } ?: showFailedToast()
    }

    override fun shareVideo(subject: String?, prefix: String, title: String?, sophoraId: String?, type: String, ) {
        sophoraId?.apply {
            // The prefix is a java format string taking title as its only argument, and type
            // becomes the URL path segment.
            shareSimpleText(subject ?: "", String.format(prefix, title) + " " + buildSharingUrl(type, this))
        } ?: showFailedToast()
    }

    protected fun showFailedToast() {
        Toast.makeText(context, context.getString(R.string.sharing_no_content), Toast.LENGTH_LONG).show()
    }

    companion object {
        const val INTERPRET_LIVESTREAM = "{Interpret}"
        /**
         * The _EMPTY variants include the following word so it vanishes together with the
         * placeholder when the value is missing.
         */
        const val INTERPRET_EMPTY = "{Interpret} mit"
        const val TITLE_LIVESTREAM = "{Title}"
        const val TITLE_EMPTY = "{Title} auf"
        const val AUDIO_TITLE = "{Audio Title}"
        const val PODCAST_NAME = "{Podcastname}"
        const val EPISODE_TITLE = "{Titel der Folge}"
        const val DEFAULT_TYPE = "text/plain"
        const val WEB_VIEW_TITLE = "{WebViewTitle}"
    }
}
