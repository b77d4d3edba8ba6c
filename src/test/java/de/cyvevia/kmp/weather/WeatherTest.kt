/*
 * Robolectric tests that start Koin with the network, no-op analytics, location and weather
 * modules, pointed at a StubBackend's base URL, plus a module of their own that supplies the
 * application, its preference-backed settings and the app info those modules resolve. Each test
 * takes a WeatherViewModel from Koin, starts recording the flows it checks with record, acts
 * through search or onLocationPermissionResult, and then polls the recorded list with await or
 * loaded while runMainLooper drives the main looper. Results are checked both in the emitted
 * states and in the last path segments of the requests the backend received. The screens test
 * drives the real fragments through a NavHostFragment instead. Koin is started per test instance
 * and stopped in tearDown.
 */
package de.cyvevia.kmp.weather

import android.Manifest
import android.app.Application
import android.content.Context
import android.content.pm.PackageManager
import android.location.Location
import android.net.ConnectivityManager
import android.os.Looper
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.SearchView
import androidx.navigation.createGraph
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.appbar.MaterialToolbar
import com.russhwolf.settings.ExperimentalSettingsApi
import com.russhwolf.settings.ObservableSettings
import com.russhwolf.settings.Settings
import com.russhwolf.settings.SharedPreferencesSettings
import de.cyvevia.kmp.analytics.AnalyticsModule
import de.cyvevia.kmp.location.LocationModule
import de.cyvevia.kmp.multiplatform.app.AndroidApplicationInfo
import de.cyvevia.kmp.multiplatform.app.ApplicationInfo
import de.cyvevia.kmp.network.NetworkModule
import de.cyvevia.kmp.network.UIState
import de.cyvevia.kmp.weather.features.main.WeatherData
import de.cyvevia.kmp.weather.features.main.WeatherDaytime
import de.cyvevia.kmp.weather.features.main.WeatherErrorType
import de.cyvevia.kmp.weather.features.main.WeatherViewModel
import de.cyvevia.kmp.weather.ui.R
import de.cyvevia.kmp.weather.ui.features.search.WeatherSearchFragment
import de.cyvevia.kmp.weather.ui.weatherModuleNavGraph
import java.util.concurrent.CopyOnWriteArrayList
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.Koin
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubserver.StubBackend
import android.location.LocationManager as PlatformLocationManager
import com.google.android.material.R as MaterialR

/**
 * The weather view model as WeatherModule wires it, and its screens, against the stand-in backend.
 */
@OptIn(ExperimentalSettingsApi::class)
@RunWith(RobolectricTestRunner::class)
class WeatherTest {
    private val app: Application = RuntimeEnvironment.getApplication()
    private val backend = StubBackend()
    /**
     * One settings object, bound below as both Settings and ObservableSettings, so everything
     * resolved in a test reads and writes the same store; unknownPositionFallsBackToTheLastPlace
     * relies on this to hand the last searched place from one view model to the next.
     */
    private val settings = SharedPreferencesSettings(app.getSharedPreferences("weather", Context.MODE_PRIVATE))
    /**
     * Runs as JUnit builds the test instance, so once per test method; Koin allows only one
     * started global context, so tearDown must call stopKoin or the next test's startKoin fails.
     */
    private val koin: Koin = startKoin {
        modules(
            module {
                single<Context> { app }
                single { app }
                single<ObservableSettings> { settings }
                single<Settings> { settings }
                single<ApplicationInfo> { AndroidApplicationInfo(app, "jump") }
            },
            NetworkModule.module(), AnalyticsModule.noopModule(), LocationModule.module(), WeatherModule.module(backend.baseUrl),
        )
    }.koin

    /**
     * Collectors launched by record run here, off the main thread, so the test thread stays free
     * to drive the main looper.
     */
    private val scope = CoroutineScope(Dispatchers.Default)

    @After
    fun tearDown() {
        // Collectors are cancelled before the backend they may still be waiting on closes;
        // stopKoin comes last and clears the global context for the next test.
        scope.cancel()
        backend.close()
        stopKoin()
    }

    private companion object {
        val LOCATION = arrayOf(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
    }

    private fun viewModel() = koin.get<WeatherViewModel>()

    /**
     * Last path segment of each request the backend got, oldest first: a search gives the place
     * name, e.g. Dresden, and a device position gives latitude and longitude joined by a comma,
     * e.g. 51.3397,12.3731.
     */
    private val requested get() = backend.requests.map { it.path.substringAfterLast('/') }

    /**
     * Waits for the first state from index from on that is not loading and whose data has this
     * name; the !! cannot fail because the predicate only matches states with a value.
     */
    private fun List<UIState<WeatherData, WeatherErrorType>>.loaded(name: String, from: Int = 0): WeatherData =
        await(from) { !it.isLoading && it.valueOrNull?.name == name }.valueOrNull!!

    @Test
    fun searchedPlaceComesFromTheBackend() {
        val vm = viewModel()
        // Recording starts before the search so the loading and loaded states it causes land in
        // states.
        val states = vm.data.record()
        vm.search("Dresden")

        val weather = states.loaded("Dresden")
        // Exactly one request, for the searched name, so nothing else went to the backend.
        assertEquals(listOf("Dresden"), requested)
        assertEquals("11 °C", weather.weatherDescription.temperature)
        assertEquals("Dresden-Klotzsche", weather.weatherDescription.station)
        // The day holds one part per WeatherDaytime entry, in declaration order.
        assertEquals(WeatherDaytime.entries, weather.weatherDay.daytimes.map { it.daytime })
        assertEquals(listOf("Donnerstag", "Freitag"), weather.weatherDay.week.weekday.map { it.weekday })
        assertEquals("Aussichten", weather.weatherDay.week.subheadline)
        assertFalse(weather.isGps)
    }

    @Test
    fun unknownPlaceGivesNotFound() {
        val vm = viewModel()
        val states = vm.data.record()
        val names = vm.locationName.record()
        vm.search("Atlantis")

        assertEquals(WeatherErrorType.LocationNotFound, states.await { it.isError }.error)
        // The name flow still shows the searched text although the lookup failed; await throws
        // after 10 s if it never does.
        names.await { it == "Atlantis" }
    }

    @Test
    fun lastPlacesAreTheFiveNewestInOrder() {
        val vm = viewModel()
        val states = vm.data.record()
        val lastPlaces = vm.lastPlaces.record()
        (listOf("Leipzig", "Dresden", "Erfurt", "Magdeburg", "Halle", "Chemnitz") + "dresden").forEach {
            // Each search waits for its own loaded state starting at the current size of states,
            // so an earlier state with the same name can't match; replaceFirstChar turns dresden
            // into the Dresden that comes back.
            val from = states.size
            vm.search(it)
            states.loaded(it.replaceFirstChar(Char::uppercase), from)
        }

        // Newest first, capped at five: after the six searches the list is Chemnitz, Halle,
        // Magdeburg, Erfurt, Dresden, with Leipzig dropped as the oldest, and the final search
        // puts Dresden at the front.
        val expected = listOf("Dresden", "Chemnitz", "Halle", "Magdeburg", "Erfurt")
        // Awaited because the list may update after the last loaded state arrives.
        assertEquals(expected, lastPlaces.await { it.names == expected }.names)
    }

    @Test
    fun devicePositionIsRequestedAsLatLon() {
        locateDeviceAt(51.33972, 12.37311)
        val vm = viewModel()
        val states = vm.data.record()
        // Reporting the permission as granted starts the lookup by device position instead of by
        // name.
        vm.onLocationPermissionResult(true)

        val weather = states.loaded("Leipzig")
        // Coordinates go out rounded to four decimals: 51.33972 becomes 51.3397 and 12.37311
        // becomes 12.3731.
        assertEquals(listOf("51.3397,12.3731"), requested)
        assertTrue(weather.isGps)
    }

    @Test
    fun unknownPositionFallsBackToTheLastPlace() {
        // A first view model searches Erfurt so it is stored as the last place before the device
        // gets a position.
        viewModel().run { data.record().also { search("Erfurt") }.loaded("Erfurt") }
        locateDeviceAt(48.13743, 11.57549)
        val vm = viewModel()
        val states = vm.data.record()
        vm.onLocationPermissionResult(true)

        val weather = states.loaded("Erfurt")
        // The position is still requested, rounded as 48.13743 to 48.1374 and 11.57549 up to
        // 11.5755, and is the newest request.
        assertEquals("48.1374,11.5755", requested.last())
        assertFalse(weather.isGps)
    }

    @Test
    fun noConnectionShowsItsError() {
        val connectivity = app.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // Robolectric's connectivity now reports no active default network, and closing the
        // backend makes any request that still goes out fail as well.
        shadowOf(connectivity).setDefaultNetworkActive(false)
        backend.close()
        val vm = viewModel()
        val states = vm.data.record()
        val lastPlaceForecast = vm.weatherForecast.record()
        vm.search("Leipzig")

        assertEquals(WeatherErrorType.NoConnection, states.await { it.isError }.error)
        assertEquals(WeatherErrorType.NoConnection, lastPlaceForecast.await { it.isError }.error)
    }

    @Test
    fun screensShowTheWeatherAtThePositionAndTheSearchedPlace() {
        // The permission is left ungranted so the screen has to request it.
        locateDeviceAt(51.33972, 12.37311, granted = false)
        // The theme is set before setup, as Material components in the screens need a
        // MaterialComponents theme to inflate.
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java)
            .apply { get().setTheme(MaterialR.style.Theme_MaterialComponents_DayNight_NoActionBar) }.setup().get()
        val host = NavHostFragment()
        // commitNow attaches the host synchronously so its NavController exists before the graph
        // is assigned; idle then creates the start destination.
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, host).commitNow()
        host.navController.graph = host.navController.createGraph("weather") { weatherModuleNavGraph("weather", "Wetter") }
        shadowOf(Looper.getMainLooper()).idle()

        // The user allows the location access that the screen asks for.
        runMainLooper(until = { shadowOf(activity).lastRequestedPermission != null }, millis = 10_000)
        // Robolectric records the request instead of showing a dialog, so the test grants the
        // permissions in the shadow application and delivers the result itself, each requested
        // permission as PERMISSION_GRANTED.
        val request = shadowOf(activity).lastRequestedPermission
        assertTrue(Manifest.permission.ACCESS_FINE_LOCATION in request.requestedPermissions)
        shadowOf(app).grantPermissions(*LOCATION)
        @Suppress("DEPRECATION")
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, request.requestedPermissions.map { PackageManager.PERMISSION_GRANTED }.toIntArray())

        val screen = host.requireView()
        val toolbar = screen.findViewById<MaterialToolbar>(R.id.toolbar)
        val dayParts = screen.findViewById<RecyclerView>(R.id.dayParts).adapter!!
        // Four day-part rows and the Leipzig title mean the location lookup has loaded and been
        // rendered.
        runMainLooper(until = { toolbar.title == "Leipzig" && dayParts.itemCount == 4 }, millis = 10_000)
        assertEquals("Leipzig", toolbar.title)
        assertEquals("14 °C", screen.findViewById<TextView>(R.id.tempTV).text.toString())
        assertEquals(4, dayParts.itemCount)
        assertEquals(2, screen.findViewById<RecyclerView>(R.id.weekWeather).adapter!!.itemCount)

        // Fires the search menu item as a tap would; the test then waits for a
        // WeatherSearchFragment among the host's children.
        toolbar.menu.performIdentifierAction(R.id.wtm_menu_item_search, 0)
        // Looked up anew on each call, since the search fragment appears after the tap and leaves
        // after a query; gives null while it isn't shown.
        val search = { host.childFragmentManager.fragments.filterIsInstance<WeatherSearchFragment>().firstOrNull()?.view }
        runMainLooper(until = { search()?.findViewById<LinearLayout>(R.id.lastPlaces)?.childCount == 1 }, millis = 10_000)
        val lastPlace = search()!!.findViewById<LinearLayout>(R.id.lastPlaces).getChildAt(0) as TextView
        assertEquals("Leipzig", lastPlace.text.toString())
        // submit = true sends the query as pressing search would.
        search()!!.findViewById<SearchView>(R.id.searchView).setQuery("Dresden", true)

        // Done once Dresden is shown and the search fragment has left the host.
        runMainLooper(until = { toolbar.title == "Dresden" && search() == null }, millis = 10_000)
        assertEquals("Dresden", toolbar.title)
        assertEquals("11 °C", screen.findViewById<TextView>(R.id.tempTV).text.toString())
    }

    private fun locateDeviceAt(latitude: Double, longitude: Double, granted: Boolean = true) {
        // Grants both location permissions only when asked; then enables the GPS provider and
        // feeds it one fix at the given coordinates.
        if (granted) shadowOf(app).grantPermissions(*LOCATION)
        val locationManager = app.getSystemService(Context.LOCATION_SERVICE) as PlatformLocationManager
        shadowOf(locationManager).setProviderEnabled(PlatformLocationManager.GPS_PROVIDER, true)
        shadowOf(locationManager).simulateLocation(Location(PlatformLocationManager.GPS_PROVIDER).apply {
            this.latitude = latitude
            this.longitude = longitude
        })
    }

    /** Collects the values from now on; the view model subscribes to its requests meanwhile. */
    private fun <T> Flow<T>.record(): List<T> {
        // The collector appends on a Default thread while the test thread reads, so the list must
        // tolerate concurrent access.
        val values = CopyOnWriteArrayList<T>()
        scope.launch { collect { values += it } }
        // until is always false, so this always idles the main looper for the full 500 ms, giving
        // the collector time to subscribe before the test acts; the returned list keeps growing
        // afterwards.
        runMainLooper(until = { false }, millis = 500)
        return values
    }

    /** The first value from index [from] on that matches [predicate], waiting up to 10 s. */
    private fun <T> List<T>.await(from: Int = 0, predicate: (T) -> Boolean): T {
        // Re-evaluated at each poll over the live list, skipping the first from entries.
        val match = { drop(from).firstOrNull(predicate) }
        runMainLooper(until = { match() != null }, millis = 10_000)
        return checkNotNull(match()) { "no matching value in ${drop(from)}" }
    }

    // The view model's flows run on the main looper, which the test's thread drives.
    private fun runMainLooper(until: () -> Boolean, millis: Long) {
        val end = System.currentTimeMillis() + millis
        // Stops when until holds or the deadline passes; a timeout just returns, so callers check
        // their condition again.
        while (!until() && System.currentTimeMillis() < end) {
            // Runs the tasks queued on the main looper, then sleeps 5 ms so background threads can
            // progress.
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(5)
        }
    }
}
