/*
 * Tests RemoteConfig against a StubBackend that serves one JSON document at config.json. It uses
 * the HttpClient and Json from NetworkModule in a standalone Koin application. Each test builds a
 * fresh RemoteConfig with the DEFAULT JSON as its starting config. The served JSON also holds
 * entries the mapping drops, an unknown bottom target and a stream with only an id, so the
 * assertions show what survives. The last test skips the network: it decodes ApiConfig directly
 * and maps it with a version string.
 */
package de.cyvevia.kmp.remoteconfig

import org.robolectric.RuntimeEnvironment
import de.cyvevia.kmp.multiplatform.app.AndroidApplicationInfo
import de.cyvevia.kmp.multiplatform.io.AndroidFileManager
import de.cyvevia.kmp.network.NetworkModule
import io.ktor.client.HttpClient
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.Json
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
import org.koin.dsl.koinApplication
import org.robolectric.RobolectricTestRunner
import stubserver.StubBackend

@RunWith(RobolectricTestRunner::class)
class RemoteConfigTest {
    private val app = RuntimeEnvironment.getApplication()
    /**
     * koinApplication creates a Koin instance without starting the global context, so tearDown
     * only has to close the backend.
     */
    private val koin = koinApplication { androidContext(app); modules(NetworkModule.module()) }.koin
    private val backend = StubBackend().apply {
        route("GET", "config.json") { _, _ -> StubBackend.Response(200, SERVED) }
    }

    @After
    fun tearDown() = backend.close()

    private fun remoteConfig() = RemoteConfig(
        AndroidApplicationInfo(app, "MDRjump"), AndroidFileManager(app), DEFAULT,
        backend.baseUrl + "config.json", koin.get<HttpClient>(), koin.get<Json>(),
    )

    @Test
    fun fetchesAndMapsTheServedConfig() = runBlocking {
        val config = remoteConfig()
        assertTrue(config.fetchAndActivateConfig())
        with(config.current) {
            assertEquals(listOf("News", "Radio"), bottomMenuEntries.map { it.title })
            // Target 102 maps to Custom102 with a null url, because the served Radio entry has no
            // url.
            assertEquals(MenuTarget.Custom102(null), bottomMenuEntries[1].target)
            val group = mainMenuEntries[0] as MenuEntry.GroupMenuEntry
            // Group and sub-entry ids follow position: the first group is G0 and its children are
            // C0.0 and C0.1.
            assertEquals("G0" to listOf("C0.0", "C0.1"), group.id to group.subEntries.map { it.id })
            // Target 55 with a url maps to a WebView target for that url.
            assertEquals(MenuTarget.WebView("https://www.example.org/"), group.subEntries[1].target)
            assertEquals(listOf(Stream("s1", "Live", "https://x/live.mp3", null, "https://x/s1.png", "Info")), streams)
            // The served blacklist regex bad\.example becomes the single blocked list and matches
            // this URL.
            assertTrue(urlFilterLists.blocked.single().contains("https://bad.example/page"))
            assertFalse(isUpdateRequired)
        }
        // A second fetch within the TTL is skipped.
        assertFalse(config.fetchConfig())
    }

    @Test
    fun keepsTheDefaultConfigWhenTheFetchFails() = runBlocking {
        backend.up = false
        val config = remoteConfig()
        // With the backend down, fetchAndActivateConfig throws instead of returning false. current
        // keeps the DEFAULT bottom menu.
        assertTrue(runCatching { config.fetchAndActivateConfig() }.isFailure)
        assertEquals(listOf("Default"), config.current.bottomMenuEntries.map { it.title })
    }

    @Test
    fun requiresAnUpdateOnlyBelowTheMinimumVersion() {
        val json = Json { ignoreUnknownKeys = true }
        fun required(min: Int, version: String) = json.decodeFromString<ApiConfig>("""{"minAppVersionAndroid":$min}""").map(version).isUpdateRequired
        // An update is required only when the minimum is strictly greater than the app version:
        // 2023032702 against "2023032701" requires one, while equal values do not.
        assertTrue(required(2023032702, "2023032701"))
        assertFalse(required(2023032701, "2023032701"))
        // 9 against "10" is false, which shows the version string is compared as a number: as
        // text, "9" would sort after "10".
        assertFalse(required(9, "10"))
    }

    private companion object {
        /**
         * DEFAULT's single bottom entry, Default, is what remains when no fetch succeeds.
         */
        const val DEFAULT = """{"menuBottom":[{"title":"Default","target":103}]}"""
        /**
         * Of these entries, target 77 ("Broken") and stream s2, with no title or url, do not
         * appear in the mapped config.
         */
        const val SERVED = """{
            "menuBottom":[{"title":"News","target":0,"url":"https://www.example.org/"},{"title":"Radio","target":102},{"title":"Broken","target":77}],
            "menu":[{"title":"Group","subs":[{"title":"Weather","target":10},{"title":"Web","target":55,"url":"https://www.example.org/"}]},{"title":""}],
            "streams":[{"id":"s1","title":"Live","url":"https://x/live.mp3","imgUrl":"https://x/s1.png","infoText":"Info"},{"id":"s2"}],
            "blacklist":{"regex":["bad\\.example"]},
            "minAppVersionAndroid":1
        }"""
    }
}
