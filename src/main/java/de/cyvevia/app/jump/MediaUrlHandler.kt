/*
 * Link handler that claims URLs PlaylistIdExtractor reports as media URLs and passes each one to
 * MediaPlayerLauncher to start the player.
 */
package de.cyvevia.app.jump

import de.cyvevia.kmp.mediaplayer.core.common.PlaylistIdExtractor
import de.cyvevia.kmp.mediaplayer.core.launcher.MediaPlayerLauncher
import de.cyvevia.kmp.webview.linkhandler.UrlHandler

class MediaUrlHandler(private val mediaPlayerLauncher: MediaPlayerLauncher) : UrlHandler() {

	override fun canHandle(url: String): Boolean = PlaylistIdExtractor.isMediaUrl(url)

	override fun handleUrl(url: String) {
		mediaPlayerLauncher.startPlayer(url)
	}
}
