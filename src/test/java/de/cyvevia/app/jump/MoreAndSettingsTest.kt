/*
 * Drives the More tab and the settings screens on a 360 by 1600 dp screen, and checks what they
 * show, store and send. Helpers open the More tab, tap an entry and wait for a text, and find a
 * settings row's action view beside its title. One test changes settings, relaunches, and reads
 * the values back from the new activity. Another toggles breaking news and reads the push server's
 * subscription list for the token the app registered. In the settings test, every change has to
 * happen before the relaunch and every check after it.
 */
package de.cyvevia.app.jump

import android.view.View
import android.widget.CompoundButton
import android.widget.ListView
import android.widget.TextView
import de.cyvevia.app.jump.android.R
import de.cyvevia.app.jump.android.features.main.MainActivity
import android.Manifest
import java.net.URL
import java.net.URLEncoder
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import de.cyvevia.app.jump.android.MdrApplication
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubdevice.ShadowGooglePlayServicesUtilLight

@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyLoad.ON)
@Config(application = MdrApplication::class, qualifiers = "w360dp-h1600dp")
class MoreAndSettingsTest : AppHarness() {

    /**
     * Item id 4 is the More tab; its list counts as ready once the Einstellungen entry shows.
     */
    private fun openMore(): MainActivity = launch().also { activity ->
        bottomNavigation(activity).selectedItemId = 4
        idleUntil { "Einstellungen" in texts(screen(activity)) }
    }

    private fun open(activity: MainActivity, entry: String, shows: String) {
        tap(screen(activity), entry)
        idleUntil { shows in texts(screen(activity)) }
    }

    /** The action view (switch or picker button) of the settings row titled [title]. */
    private fun action(activity: MainActivity, title: String): TextView {
        // The title is matched by its exact text, and the action container is looked up in the
        // title's parent row, so title and action must stay inside the same row. The !! fails the
        // test when no row has that title.
        val label = find(screen(activity)) { it is TextView && it.text.toString() == title }!!
        return (label.parent as View).findViewById(R.id.actionContainer)
    }

    @Test
    fun theMoreMenuComesFromTheConfigAndEachEntryOpensItsTarget() {
        val activity = openMore()
        assertEquals(
            listOf("Wetter", "Verkehr", "Service", "Kontakt", "Impressum", "Datenschutz", "App-Version", "Einstellungen"),
            texts(screen(activity)).filterNot { it.startsWith("Du willst") || it.startsWith("Stau") || it == "Mehr" },
        )
        // Only entries with an in-app route are visited; each is popped again, and the loop waits
        // for the More list before the next tap.
        for ((entry, route) in listOf(
            "Wetter" to "weather", "Verkehr" to "traffic", "Kontakt" to "Kontakt",
            "App-Version" to "appinfo", "Einstellungen" to "settings",
        )) {
            tap(screen(activity), entry)
            idleUntil { route in routes(activity) }
            navController(activity).popBackStack()
            idleUntil { "more" in routes(activity) && "Einstellungen" in texts(screen(activity)) }
        }
    }

    @Test
    fun appInfoShowsVersionSystemModelAndPushToken() {
        val activity = openMore()
        tap(screen(activity), "App-Version")
        idleUntil { "appinfo" in routes(activity) }
        val text = texts(screen(activity)).joinToString("\n")
        assertTrue(text, text.contains("Version:\n\n5.0.4 (2023032701)\n"))
        assertTrue(text, Regex("OS:\n\n\\S+ \\S+\n").containsMatchIn(text))
        assertTrue(text, Regex("Modell:\n\n\\S+").containsMatchIn(text))
        // The token line must be either a dash or exactly four characters.
        assertTrue(text, Regex("Push-Token:\n\n(-|.{4})\n").containsMatchIn(text))
    }

    @Test
    fun settingsAreStoredAndTheAppStartReadsThem() {
        var activity = openMore()
        open(activity, "Einstellungen", "Nutzungsanalyse")
        val analytics = action(activity, "Nutzungsanalyse") as CompoundButton
        // The analytics default is not fixed here, so the test records it and expects the opposite
        // value after the restart.
        val analyticsWas = analytics.isChecked
        analytics.performClick()
        open(activity, "Audio & Video", "Radio beim Start")
        val radio = action(activity, "Radio beim Start") as CompoundButton
        assertEquals(false, radio.isChecked) // the served config's showPlayerOnStartup
        radio.performClick()
        action(activity, "Audioqualität im WLAN").performClick()
        idleUntil { shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow?.isShowing == true }
        val options = shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow.contentView
        idleUntil { find(options) { it is ListView && it.childCount == 2 } != null }
        val list = find(options) { it is ListView } as ListView
        assertEquals(listOf("Niedrig", "Hoch"), texts(list))
        // Index 1 is "Hoch"; performItemClick gets the child view, its position and its id, as a
        // real tap on the list would.
        list.performItemClick(list.getChildAt(1), 1, list.adapter.getItemId(1))
        idleUntil { action(activity, "Audioqualität im WLAN").text == "Hoch" }

        // After the relaunch the values below can only come from storage, not from the old screen.
        activity = relaunch(activity)
        // the radio now starts with the app: its player loads the stations
        idleUntil { backend.requests.any { it.path.startsWith("appcontent/avplayer/livestream-jump-live--100,") } }
        bottomNavigation(activity).selectedItemId = 4
        idleUntil { "Einstellungen" in texts(screen(activity)) }
        open(activity, "Einstellungen", "Nutzungsanalyse")
        assertEquals(!analyticsWas, (action(activity, "Nutzungsanalyse") as CompoundButton).isChecked)
        open(activity, "Audio & Video", "Radio beim Start")
        assertEquals(true, (action(activity, "Radio beim Start") as CompoundButton).isChecked)
        assertEquals("Hoch", action(activity, "Audioqualität im WLAN").text.toString())
        // Mobile quality was never changed, so this checks that it still shows "Niedrig".
        assertEquals("Niedrig", action(activity, "Audioqualität im Mobilfunknetz").text.toString())
    }

    /** What the push server answers for the app's token: its subscriptions, or "" before the token is stored. */
    private fun pushSubscriptions(): String = runCatching {
        // last picks the newest store request. If there is none yet, last or getValue throws, and
        // runCatching turns that into "" so callers keep waiting.
        val token = backend.requests.last { it.path == "pushnotification/tokens/store" }.query.getValue("token")
        URL("${backend.baseUrl}pushnotification/subscriptions/getAll?appName=MDRjump&token=${URLEncoder.encode(token, "UTF-8")}").readText()
    }.getOrDefault("")

    @Test
    @Config(shadows = [ShadowGooglePlayServicesUtilLight::class])
    fun theBreakingNewsToggleSubscribesAtThePushServerAndUnsubscribes() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        val activity = openMore()
        open(activity, "Einstellungen", "Eilmeldungen")
        // Breaking news starts off, so the first click subscribes and the second one unsubscribes.
        assertFalse((action(activity, "Eilmeldungen") as CompoundButton).isChecked)

        action(activity, "Eilmeldungen").performClick()
        // Success is read from the push server by its contentType before the switch state is
        // checked.
        idleUntil { "\"contentType\":\"Eil-News\"" in pushSubscriptions() }
        idleUntil { (action(activity, "Eilmeldungen") as CompoundButton).isChecked }

        action(activity, "Eilmeldungen").performClick()
        // An empty subscriptions array means the unsubscribe reached the server.
        idleUntil { "\"subscriptions\":[]" in pushSubscriptions() }
        idleUntil { !(action(activity, "Eilmeldungen") as CompoundButton).isChecked }
    }
}
