/*
 * Wires the analytics module with Koin, much as the app does, and checks what the AT Internet
 * tracker receives. setUp starts Koin with the context, settings, application info and event
 * config that AnalyticsModule needs. It then takes AppAnalytics from Koin and activates one
 * AnalyticsTrackerAti, and tearDown stops Koin so the next test can start it again. sendScreenView
 * builds one screen event and idles the main looper, so hits are read only after it returns.
 */
package de.cyvevia.kmp.analytics

import android.app.Application
import android.content.Context
import android.os.Looper
import com.atinternet.tracker.ATInternet
import com.atinternet.tracker.Hit
import com.russhwolf.settings.Settings
import com.russhwolf.settings.SharedPreferencesSettings
import de.cyvevia.kmp.analytics.core.AnalyticsTracker
import de.cyvevia.kmp.analytics.core.AnalyticsTrackerEventFactory
import de.cyvevia.kmp.analytics.core.EventVariable
import de.cyvevia.kmp.analytics.tracker.atinternet.AnalyticsTrackerAti
import de.cyvevia.kmp.multiplatform.app.AndroidApplicationInfo
import de.cyvevia.kmp.multiplatform.app.ApplicationInfo
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.Koin
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * The analytics module as the app wires it: AppAnalytics hands events to AnalyticsTrackerAti,
 * which hands them to the AT Internet SDK (the stand-in records the hits).
 */
@RunWith(RobolectricTestRunner::class)
class AnalyticsTrackingTest {
    private val app: Application = RuntimeEnvironment.getApplication()
    private val settings = SharedPreferencesSettings(app.getSharedPreferences("analytics", Context.MODE_PRIVATE))
    /**
     * The first value is the site id that every hit must carry as s.
     */
    private val atiConfig = AnalyticsTrackerAti.Config("596353", "logc211", null, "cyvevia.de", "/hit.xiti")
    /**
     * lvl2Id comes back as s2, chapter1 and chapter2 as the page prefix, and lvl2Name with the
     * chapters as x14.
     */
    private val eventConfig = AnalyticsTrackerEventFactory.Config(
        lvl2Id = 7, lvl2Name = "jump", chapter1 = "app", chapter2 = "app_jump", chapter3 = null,
        bundleAppId = "de.cyvevia.app.jump.android"
    )
    private lateinit var koin: Koin
    private lateinit var analytics: AppAnalytics

    /**
     * Returns a copy, so assertions see a fixed snapshot of the hits.
     */
    private val hits: List<Hit> get() = ATInternet.getInstance().getDefaultTracker().hits.toList()

    @Before
    fun setUp() {
        // Cleared first because the default tracker's hit list is shared across tests.
        ATInternet.getInstance().getDefaultTracker().hits.clear()
        koin = startKoin {
            modules(module {
                single<Context> { app }
                single { app }
                single<Settings> { settings }
                single<ApplicationInfo> { AndroidApplicationInfo(app, "jump") }
                single { eventConfig }
            }, AnalyticsModule.module())
        }.koin
        analytics = koin.get()
        // Events reach ATI only through a tracker activated here.
        analytics.activateNewTracker(listOf(AnalyticsTrackerAti(koin.get(), atiConfig)))
    }

    @After
    fun tearDown() {
        stopKoin()
    }

    private fun sendScreenView() {
        val factory = koin.get<AnalyticsTrackerEventFactory>()
        koin.get<AnalyticsTracker>().send(factory.eventBuilder {
            defaultEvent("app_screen.mehr") {
                encodeVariable(EventVariable.VAR_4, "Screen -> Mehr")
            }
        })
        // Idling the main looper lets the send finish before the hits are read.
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun screenViewReachesAtiWithTheConfigsSiteAndLevel2() {
        sendScreenView()

        val screen = hits.single { it.type == "screen" }.params
        assertEquals("596353", screen["s"])
        assertEquals("7", screen["s2"])
        // The page name is chapter1, then chapter2, then the event name, joined by "::".
        assertEquals("app::app_jump::app_screen.mehr", screen["p"])
        assertEquals("[Screen -> Mehr]", screen["x4"])
        assertEquals("[jump].[app].[app_jump]", screen["x14"])
    }

    @Test
    fun eventsStillReachAtiAfterTheTrackersChangeAgain() {
        sendScreenView()
        // Swapping in a fresh tracker list must keep events flowing, so the count below is 2.
        analytics.activateNewTracker(listOf(AnalyticsTrackerAti(koin.get(), atiConfig)))
        sendScreenView()

        assertEquals(2, hits.count { it.type == "screen" })
    }

    @Test
    fun afterOptingOutNothingReachesAtiAndTheChoiceIsKept() {
        analytics.disable()
        sendScreenView()

        assertTrue(hits.isEmpty())
        // A new AppAnalytics over the same settings reads the opt-out back, proving the choice was
        // stored.
        assertFalse(AppAnalytics(settings).isEnabled)
    }
}
