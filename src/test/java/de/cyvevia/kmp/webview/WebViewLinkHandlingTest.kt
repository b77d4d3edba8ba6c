/*
 * Robolectric tests of how the web view module treats links and page commits, with Koin wired per
 * test from a RemoteConfig built on the inline config JSON, the real analytics module with an AT
 * Internet tracker activated, and WebViewModule. setUp attaches a WebViewFragment for the start
 * page to a FragmentActivity and keeps its WebView; the tests then call the view's WebViewClient
 * directly, as the web view would, and check its answer together with the intents Robolectric
 * recorded as started and the tracker's recorded hits. tearDown stops Koin so the next setUp can
 * start it again.
 */
package de.cyvevia.kmp.webview

import android.app.Application
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.webkit.CookieManager
import android.webkit.WebResourceRequest
import android.webkit.WebView
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentActivity
import com.atinternet.tracker.ATInternet
import com.russhwolf.settings.Settings
import com.russhwolf.settings.SharedPreferencesSettings
import de.cyvevia.kmp.analytics.AnalyticsModule
import de.cyvevia.kmp.analytics.AppAnalytics
import de.cyvevia.kmp.analytics.tracker.atinternet.AnalyticsTrackerAti
import de.cyvevia.kmp.multiplatform.app.AndroidApplicationInfo
import de.cyvevia.kmp.multiplatform.app.ApplicationInfo
import de.cyvevia.kmp.multiplatform.io.AndroidFileManager
import de.cyvevia.kmp.remoteconfig.RemoteConfig
import de.cyvevia.kmp.webview.ui.WebViewFragment
import de.cyvevia.kmp.webviewui.R
import io.ktor.client.HttpClient
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * The web view module as the app wires it, with a config whose lists decide each link.
 */
@RunWith(RobolectricTestRunner::class)
class WebViewLinkHandlingTest {
    private val app: Application = RuntimeEnvironment.getApplication()
    private val page = "https://www.mdrjump.de/news"
    /**
     * Lists that decide each link: a regex whitelist for http or https hosts containing the site's
     * domain plus one listed host, and a blacklisted path that, as the tests show, wins over the
     * whitelist. In this raw string the two backslashes stay, and JSON reads them as one, so the
     * regex sees an escaped dash.
     */
    private val config = """
        {"whitelist": {"regex": ["(^http://|https://)([a-z0-9\\-\\.]*)(mdrjump.de).*"], "urls": ["www.cyvevia.de"]},
         "blacklist": {"urls": ["www.mdrjump.de/extern"]}}
    """.trimIndent()
    private lateinit var activity: FragmentActivity
    private lateinit var webView: WebView

    @Before
    fun setUp() {
        // ATInternet holds one process-wide tracker, so hits from earlier tests are dropped first.
        ATInternet.getInstance().getDefaultTracker().hits.clear()
        val koin = startKoin {
            modules(module {
                single<Context> { app }
                single { app }
                single<Settings> { SharedPreferencesSettings(app.getSharedPreferences("web", Context.MODE_PRIVATE)) }
                single<ApplicationInfo> { AndroidApplicationInfo(app, "jump") }
                single {
                    RemoteConfig(get(), AndroidFileManager(app), config, "http://localhost/config.json", HttpClient(), Json)
                }
            }, AnalyticsModule.module(), WebViewModule.module(WebViewProperties()))
        }.koin
        // Activates an AT Internet tracker so committed pages produce hits and the page gets the
        // tracker's cookies.
        koin.get<AppAnalytics>().activateNewTracker(
            listOf(AnalyticsTrackerAti(koin.get(), AnalyticsTrackerAti.Config("596353", "logc211", null, null, null)))
        )

        activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        // The start page goes in as the url argument; commitNow plus idle let the fragment create
        // its view and load the page before webView is looked up.
        activity.supportFragmentManager.beginTransaction()
            .add(android.R.id.content, WebViewFragment().apply { arguments = bundleOf("url" to page) })
            .commitNow()
        shadowOf(Looper.getMainLooper()).idle()
        webView = activity.findViewById(R.id.webview)
    }

    @After
    fun tearDown() {
        stopKoin()
    }

    /** Asks the web view's client about a link as the web view does when a page opens it. */
    private fun open(url: String): Boolean =
        shadowOf(webView).webViewClient.shouldOverrideUrlLoading(webView, object : WebResourceRequest {
            override fun getUrl(): Uri = Uri.parse(url)
            override fun isForMainFrame() = true
            override fun isRedirect() = false
            override fun hasGesture() = true
            override fun getMethod() = "GET"
            override fun getRequestHeaders() = emptyMap<String, String>()
        })

    /**
     * Takes the oldest intent Robolectric recorded as started, or null when none is left.
     */
    private fun nextStartedActivity(): Intent? = shadowOf(app).nextStartedActivity

    @Test
    fun pageLoadsWithTheTrackerCookies() {
        assertEquals(page, shadowOf(webView).lastLoadedUrl)
        val cookies = CookieManager.getInstance().getCookie("https://cyvevia.de")
        assertTrue(cookies, cookies.contains("atuserid="))
        // the page's tracker reads the cookie's value as JSON
        val userInfo = Json.parseToJsonElement(Uri.decode(cookies.substringAfter("atuserid=").substringBefore(';')))
        // The decoded JSON must carry options.path set to /.
        assertEquals("/", userInfo.jsonObject.getValue("options").jsonObject.getValue("path").jsonPrimitive.content)
    }

    @Test
    fun whitelistedLinkStaysInTheApp() {
        // false: the whitelisted link loads in the web view and no intent goes out.
        assertFalse(open("https://www.mdrjump.de/musik/artikel.html"))
        assertNull(nextStartedActivity())
    }

    @Test
    fun blacklistedAndUnlistedLinksGoToTheBrowser() {
        for (url in listOf("https://www.mdrjump.de/extern/spiel.html", "https://example.org/seite")) {
            // The blacklisted path and the unlisted host both leave the app as an ACTION_VIEW
            // intent carrying the same URL.
            assertTrue(url, open(url))
            val intent = nextStartedActivity()!!
            assertEquals(Intent.ACTION_VIEW, intent.action)
            assertEquals(url, intent.dataString)
        }
    }

    @Test
    fun aLinkThatNoAppOpensIsLeftAlone() {
        // With checkActivities on, Robolectric's startActivity throws ActivityNotFoundException
        // when no activity resolves the intent; open still returns true, so that failure does not
        // reach the caller.
        shadowOf(app).checkActivities(true)
        assertTrue(open("unbekannt://seite"))
    }

    @Test
    fun shareLinkGoesToTheSharingHandler() {
        // The title and URL-encoded url parameters end up in a chooser around ACTION_SEND, with
        // %3A%2F%2F and %2F decoded to :// and /.
        assertTrue(open("mdrframework://share?title=Jump&url=https%3A%2F%2Fwww.mdrjump.de%2Fa"))

        val chooser = nextStartedActivity()!!
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        @Suppress("DEPRECATION")
        val share = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SEND, share.action)
        assertEquals("Jump \n https://www.mdrjump.de/a", share.getStringExtra(Intent.EXTRA_TEXT))
    }

    /** The web view opens a second page of the site, as after a tap on a link (Robolectric's web view keeps no history itself). */
    private fun openSecondPage(): String {
        val second = "https://www.mdrjump.de/musik"
        // Two history entries give the web view a page to go back to.
        shadowOf(webView).pushEntryToHistory(page)
        shadowOf(webView).pushEntryToHistory(second)
        // Calls the client as a real web view does once the second page becomes visible; idle runs
        // what it posted.
        shadowOf(webView).webViewClient.onPageCommitVisible(webView, second)
        shadowOf(Looper.getMainLooper()).idle()
        return second
    }

    @Test
    fun committedPageIsTrackedAsPageView() {
        val second = openSecondPage()

        val pageViews = ATInternet.getInstance().getDefaultTracker().hits.map { it.params["ati"] }
        // The ati value is PUB, campaign id, creation and variant joined with dashes, so this
        // prefix means campaign [app_webview], an empty creation and the page URL in brackets as
        // variant.
        assertTrue(pageViews.toString(), pageViews.any { it!!.startsWith("PUB-[app_webview]--[$second]-") })
    }

    @Test
    fun backGoesBackInThePageHistoryFirst() {
        openSecondPage()

        activity.onBackPressedDispatcher.onBackPressed()

        // With history present, back calls goBack once and the activity stays open.
        assertEquals(1, shadowOf(webView).goBackInvocations)
        assertFalse(activity.isFinishing)
    }
}
