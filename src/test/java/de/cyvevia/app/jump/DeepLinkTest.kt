/*
 * Starts the main activity with view intents or push extras and checks where each start ends up. A
 * webview sharing link must open the webview route carrying the link and the deeplink flag. A link
 * with a widget size must be tracked as a cold start from the widget. An unknown path must show
 * the generic error toast, and a push message without a page must land on the push error screen.
 * Each test launches with its own intent and then waits on the nav controller, the recorded
 * tracker hits or the toast.
 */
package de.cyvevia.app.jump

import android.content.Intent
import android.net.Uri
import com.atinternet.tracker.ATInternet
import org.robolectric.RuntimeEnvironment
import de.cyvevia.kmp.push.ui.BUNDLE_LINK_EXTRA_PUSH_NOTIFICATION_API_ID
import de.cyvevia.kmp.push.ui.BUNDLE_LINK_EXTRA_PUSH_NOTIFICATION_MESSAGE
import de.cyvevia.app.jump.android.features.main.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import de.cyvevia.app.jump.android.MdrApplication
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyLoad.ON)
@Config(application = MdrApplication::class)
class DeepLinkTest : AppHarness() {

    /**
     * ACTION_VIEW with the link as data, the form in which a deep link arrives from outside the
     * app.
     */
    private fun view(link: String) = Intent(Intent.ACTION_VIEW, Uri.parse(link))

    @Test
    fun aWebviewSharingLinkOpensThePageOnAColdStart() {
        val link = "https://app.broadcaster.example/mdr-jump/webview/seite-100"
        val activity = launch(view(link))
        idleUntil { navController(activity).currentDestination?.route == "webview/{title}/{url}/{deeplink}" }
        // The route carries title, url and deeplink as arguments; url must be the incoming link
        // unchanged.
        val args = navController(activity).currentBackStackEntry!!.arguments!!
        assertEquals(link, args.getString("url"))
        assertEquals(true, args.getBoolean("deeplink"))
    }

    @Test
    fun aWidgetLinkStartIsTrackedWithItsReason() {
        val hits = ATInternet.getInstance().getDefaultTracker().hits
        // Hits from earlier tests are cleared, so only this launch can satisfy the wait below.
        hits.clear()
        launch(view("https://app.broadcaster.example/mdr-jump/webview/seite-100?widgetSize=MEDIUM"))
        // The ati parameter must name a cold light start from the widget; widgetSize=MEDIUM is
        // expected to appear as the fromwidget_m suffix.
        idleUntil { synchronized(hits) { hits.any { "app_start.kalt.light.fromwidget_m" in it.params["ati"].orEmpty() } } }
    }

    @Test
    fun aBadLinkShowsTheGenericError() {
        // This path segment is not a known link type, so the app must report the generic error
        // instead of navigating.
        launch(view("https://app.broadcaster.example/mdr-jump/unbekannt/1"))
        idleUntil { ShadowToast.getTextOfLatestToast() != null }
        assertEquals("Da ist leider etwas schiefgelaufen.", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun aPushMessageWithoutAPageOpensThePushErrorScreen() {
        val intent = Intent(RuntimeEnvironment.getApplication(), MainActivity::class.java)
            .putExtra(BUNDLE_LINK_EXTRA_PUSH_NOTIFICATION_API_ID, "eilmeldung/101")
            .putExtra(BUNDLE_LINK_EXTRA_PUSH_NOTIFICATION_MESSAGE, "Eilmeldung")
        val activity = launch(intent)
        // Both the route and the explanation text are awaited, because the screen's text appears
        // only after navigation.
        idleUntil { navController(activity).currentDestination?.route == "pushError/{title}/{message}" }
        idleUntil { "Diese Meldung hat keine Webseite." in texts(screen(activity)) }
    }
}
