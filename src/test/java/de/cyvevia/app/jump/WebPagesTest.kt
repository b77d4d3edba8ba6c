/*
 * Checks the app's web view pages. The events tab must load its configured page, and an app media
 * link inside a page must be intercepted and start the player. An audio sharing link on a cold
 * start must open the full-screen player. Loaded pages are detected through the last loaded URL in
 * the web view's Robolectric shadow, and links are handed straight to the web view client.
 */
package de.cyvevia.app.jump

import android.content.Intent
import android.net.Uri
import android.view.View
import android.webkit.WebResourceRequest
import android.webkit.WebView
import de.cyvevia.app.jump.android.MdrApplication
import de.cyvevia.app.jump.android.R
import de.cyvevia.app.jump.android.features.main.MainActivity
import de.cyvevia.kmp.mediaplayer.ui.fullscreen.FullscreenPlayerFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad

@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyLoad.ON)
@Config(application = MdrApplication::class)
class WebPagesTest : AppHarness() {

    /**
     * Returns the first WebView under the main fragment's view, or null until the fragment and its
     * web view exist.
     */
    private fun webView(activity: MainActivity): WebView? =
        mainFragment(activity)?.view?.let { find(it) { v -> v is WebView } } as? WebView

    /** Opens the events tab and waits until its web view has loaded the page. */
    private fun openEvents(activity: MainActivity): WebView {
        // Item id 2 is the events tab, whose page is expected at web/events.html on the backend.
        bottomNavigation(activity).selectedItemId = 2
        val url = backend.baseUrl + "web/events.html"
        idleUntil { webView(activity)?.let { shadowOf(it).lastLoadedUrl } == url }
        return webView(activity)!!
    }

    @Test
    fun aTabPageLoadsItsConfigUrlInTheAppWebView() {
        val activity = launch()
        openEvents(activity)
        assertEquals("Events", navController(activity).currentDestination?.route)
    }

    @Test
    fun aMediaLinkInAPageStartsThePlayer() {
        val activity = launch()
        val web = openEvents(activity)
        val link = "mdrframework://onDemandAudio/podcast-jump-news--100/audio-jump-news-3--100?containerType=podcast"
        // A hand-built request matching what the web view would pass for a tapped main-frame link.
        val request = object : WebResourceRequest {
            override fun getUrl() = Uri.parse(link)
            override fun isForMainFrame() = true
            override fun isRedirect() = false
            override fun hasGesture() = true
            override fun getMethod() = "GET"
            override fun getRequestHeaders() = emptyMap<String, String>()
        }
        // true means the client handled the link itself instead of letting the web view load it.
        assertTrue(shadowOf(web).webViewClient.shouldOverrideUrlLoading(web, request))
        // The episode title must show in the tab player container, which lies outside the web
        // view.
        val player = activity.findViewById<View>(R.id.tabPlayerFragmentContainer)
        idleUntil { "Folge 3: Neue Musik" in texts(player) }
    }

    @Test
    fun anAudioSharingLinkOpensThePlayerOnAColdStart() {
        val id = "audio-jump-news-3--100"
        val activity = launch(Intent(Intent.ACTION_VIEW, Uri.parse("https://app.broadcaster.example/mdr-jump/audio/$id")))
        idleUntil { FullscreenPlayerFragment.playerProperties(mainFragment(activity)!!.childFragmentManager) != null }
        val properties = FullscreenPlayerFragment.playerProperties(mainFragment(activity)!!.childFragmentManager)!!
        // The expected playlist id is the audio id itself, the same as the media id.
        assertEquals(id, properties.mediaId)
        assertEquals(id, properties.playlistId)
    }
}
