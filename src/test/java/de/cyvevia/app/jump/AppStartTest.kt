/*
 * Checks app start against the test backend. The bottom tabs and the news tab's address must
 * follow the served config, and the built-in config must be used when the backend is down. The
 * selected tab must survive a relaunch, and a minimum version above the app's own must block it
 * with a dialog that cannot be cancelled. Each test changes the served config with serveConfig
 * before the activity is created. It then reads the result back through the menu, the nav
 * controller and Robolectric shadows.
 */
package de.cyvevia.app.jump

import android.app.AlertDialog
import android.content.Intent
import androidx.appcompat.app.AlertDialog as AppCompatAlertDialog
import androidx.navigation.fragment.FragmentNavigator
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import de.cyvevia.app.jump.android.MdrApplication
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyLoad.ON)
@Config(application = MdrApplication::class)
class AppStartTest : AppHarness() {

    /**
     * Reads the default of the url argument on the nav graph node routed "Aktuelles", where the
     * news tab's configured address ends up. A missing node or argument fails the test through the
     * !! operators.
     */
    private fun newsUrl(activity: android.app.Activity) =
        navController(activity as de.cyvevia.app.jump.android.features.main.MainActivity).graph
            .findNode("Aktuelles")!!.arguments["url"]!!.defaultValue

    @Test
    fun tabsComeFromTheServedConfig() {
        // Renaming the Events tab in the served JSON text proves that the titles are taken from
        // the response and not from built-in values.
        serveConfig { it.replace("\"Events\"", "\"Termine\"") }
        val activity = launch()
        val menu = bottomNavigation(activity).menu
        assertEquals(
            listOf("Aktuelles", "Podcasts", "Termine", "Radio", "Mehr"),
            (0 until menu.size()).map { menu.getItem(it).title.toString() },
        )
        // The news page must come out resolved against the backend's base URL.
        assertEquals(backend.baseUrl + "web/aktuelles.html", newsUrl(activity))
        // first start opens the first tab
        assertEquals("Aktuelles", navController(activity).currentDestination?.route)
    }

    @Test
    fun startsOnTheDefaultConfigWhenTheServerIsDown() {
        // With the backend refusing requests, the app must still show all five tabs and the
        // built-in news address.
        backend.up = false
        val activity = launch()
        assertEquals(5, bottomNavigation(activity).menu.size())
        assertEquals("https://www.mdrjump.de/app/index.html?appVersion=true", newsUrl(activity))
    }

    @Test
    fun reopensTheLastOpenTabAfterARestart() {
        val first = launch()
        // Item id 3 is the radio tab; waiting for its route makes sure the switch has happened
        // before the relaunch reads it back.
        bottomNavigation(first).selectedItemId = 3
        idleUntil { navController(first).currentDestination?.route == "radio" }
        val second = relaunch(first)
        assertEquals(3, bottomNavigation(second).selectedItemId)
        assertEquals("radio", navController(second).currentDestination?.route)
    }

    @Test
    fun showsABlockingDialogWhenAnUpdateIsRequired() {
        // Setting the minimum version far above any real version code makes the update check fail.
        serveConfig { it.replace("\"minAppVersionAndroid\": 1", "\"minAppVersionAndroid\": 2099999999") }
        // Built directly so that the test holds the controller and can pause, stop and destroy the
        // activity itself at the end.
        val controller = org.robolectric.Robolectric.buildActivity(
            de.cyvevia.app.jump.android.features.main.MainActivity::class.java
        ).setup()
        val activity = controller.get()
        idleUntil { ShadowDialog.getLatestDialog()?.isShowing == true }
        val dialog = ShadowDialog.getLatestDialog()
        assertTrue(texts(dialog.window!!.decorView).contains("Update erforderlich"))
        assertTrue(!org.robolectric.Shadows.shadowOf(dialog).isCancelable)
        // While the app is blocked, the main fragment must not have been added.
        assertNull(mainFragment(activity))
        // its one button opens the store page and the app stays blocked
        (dialog as AppCompatAlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        val store = org.robolectric.Shadows.shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, store.action)
        assertEquals("market://details?id=${activity.packageName}", store.dataString)
        assertTrue(dialog.isShowing)
        // without a store app it says so, and the app stays blocked
        org.robolectric.Shadows.shadowOf(activity.application).checkActivities(true)
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        assertEquals("Da ist leider etwas schiefgelaufen.", ShadowToast.getTextOfLatestToast())
        assertTrue(dialog.isShowing)
        controller.pause().stop().destroy()
    }
}
