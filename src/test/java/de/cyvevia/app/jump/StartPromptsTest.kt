/*
 * Covers the prompts and actions the app runs on start besides showing tabs. These are opening a
 * tapped push message, the crash report consent dialog, the breaking news opt-in dialog after it,
 * and the rating prompt on the 20th start. answer waits for a showing AlertDialog with a given
 * text and taps one of its buttons, so dialogs must be answered in the order the app shows them.
 * Results are read back from Koin singletons, recorded backend requests, App Center and the review
 * manager's flow counter.
 */
package de.cyvevia.app.jump

import android.Manifest
import android.content.DialogInterface
import android.content.Intent
import android.webkit.WebView
import androidx.appcompat.app.AlertDialog
import com.google.android.play.core.review.ReviewManagerFactory
import com.microsoft.appcenter.AppCenter
import com.russhwolf.settings.Settings
import de.cyvevia.app.jump.android.MdrApplication
import de.cyvevia.app.jump.android.features.main.MainActivity
import de.cyvevia.kmp.analytics.AppCrashAnalytics
import de.cyvevia.kmp.push.ui.BUNDLE_LINK_EXTRA_PUSH_NOTIFICATION_API_ID
import de.cyvevia.kmp.push.ui.BUNDLE_LINK_EXTRA_PUSH_NOTIFICATION_MESSAGE
import de.cyvevia.kmp.push.usecases.BreakingNewsSubscriptionUseCase
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad
import org.robolectric.shadows.ShadowDialog
import stubdevice.ShadowGooglePlayServicesUtilLight

@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyLoad.ON)
@Config(application = MdrApplication::class, shadows = [ShadowGooglePlayServicesUtilLight::class])
class StartPromptsTest : AppHarness() {

    /**
     * Fetches a singleton from the global Koin graph, which exists only once the lazily loaded
     * application has been created.
     */
    private inline fun <reified T : Any> koin(): T = GlobalContext.get().get()

    /** Waits for the dialog whose texts hold [title] and taps its [button]. */
    private fun answer(title: String, button: Int) {
        // The latest dialog must be a showing AlertDialog that contains the title, so an older
        // dialog does not match.
        idleUntil {
            (ShadowDialog.getLatestDialog() as? AlertDialog)
                ?.takeIf { it.isShowing }?.let { title in texts(it.window!!.decorView) } == true
        }
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(button).performClick()
        // A condition that already holds is passed so that idleUntil still runs pending work after
        // the click before the caller continues.
        idleUntil { true }
    }

    @Test
    fun tappingAPushNotificationOpensTheMessagesPage() {
        val intent = Intent(RuntimeEnvironment.getApplication(), MainActivity::class.java)
            .putExtra(BUNDLE_LINK_EXTRA_PUSH_NOTIFICATION_API_ID, "eilmeldung/100")
            .putExtra(BUNDLE_LINK_EXTRA_PUSH_NOTIFICATION_MESSAGE, "Eilmeldung")
        val activity = launch(intent)
        val page = backend.baseUrl + "web/eilmeldung-100.html"
        // The page for this message id must be loaded in the web view of the main fragment.
        idleUntil {
            val web = mainFragment(activity)?.view?.let { find(it) { v -> v is WebView } } as? WebView
            web != null && shadowOf(web).lastLoadedUrl == page
        }
        // The app must also have fetched the push message from the backend.
        assertTrue(backend.requests.any { it.path == "appcontent/pushmsg/eilmeldung/100" })
    }

    @Test
    fun theCrashConsentAnswerIsStoredAndSwitchesCrashReporting() {
        launch()
        answer("Absturzberichte senden?", DialogInterface.BUTTON_POSITIVE)
        val analytics = koin<AppCrashAnalytics>()
        assertFalse(analytics.shouldAskForOptIn)
        assertTrue(analytics.isEnabled)
        // Consent must both be stored and start App Center.
        assertTrue(AppCenter.isConfigured())
    }

    @Test
    fun optingInToBreakingNewsStoresTheSubscriptionAtThePushServer() {
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        launch()
        // The crash dialog comes first; declining it lets the breaking news dialog show next.
        answer("Absturzberichte senden?", DialogInterface.BUTTON_NEGATIVE)
        answer("Eilmeldungen", DialogInterface.BUTTON_POSITIVE)
        // Waits for the POST, then checks the newest store request's contentType.
        idleUntil { backend.requests.any { it.method == "POST" && it.path == "pushnotification/subscriptions/store" } }
        val store = backend.requests.last { it.path == "pushnotification/subscriptions/store" }
        assertEquals("Eil-News", store.query["contentType"])
        assertFalse(koin<BreakingNewsSubscriptionUseCase>().shouldAskForConsent())
    }

    @Test
    fun theRatingPromptAppearsOnThe20thStart() {
        // Touching the application creates it and its Koin graph before koin() is used.
        RuntimeEnvironment.getApplication()
        // Both start questions are marked as answered beforehand, so neither dialog is expected
        // before the rating prompt.
        koin<AppCrashAnalytics>().setEnabled(false)
        koin<BreakingNewsSubscriptionUseCase>().setConsentShown()
        // With 19 starts stored, this launch is the 20th; the counter must be back at 0 after the
        // prompt.
        koin<Settings>().putInt("number_of_app_starts", 19)
        // The count is taken before launch, and the wait then requires exactly one more review
        // flow.
        val before = ReviewManagerFactory.launchedFlows
        launch()
        idleUntil { ReviewManagerFactory.launchedFlows == before + 1 }
        assertEquals(0, koin<Settings>().getInt("number_of_app_starts", -1))
    }
}
