/*
 * Assembles the traffic feature for Robolectric tests. open starts the global Koin context with
 * the traffic module pointed at the backend, grants fine location and feeds a GPS fix at DEVICE.
 * It then hosts the module's navigation graph in a NavHostFragment inside a bare
 * AppCompatActivity. close walks the activity down its lifecycle and stops Koin, so calls to open
 * and close must alternate. Settings live in a SharedPreferences file that outlasts both, which
 * makes close followed by open act as a restart. waitFor and settle poll by idling the main
 * looper, since network work finishes on other threads.
 */
package de.cyvevia.kmp.traffic

import android.Manifest
import android.app.Application
import android.content.Context
import android.location.Location
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.navigation.createGraph
import androidx.navigation.fragment.NavHostFragment
import org.robolectric.RuntimeEnvironment
import com.russhwolf.settings.ExperimentalSettingsApi
import com.russhwolf.settings.ObservableSettings
import com.russhwolf.settings.Settings
import com.russhwolf.settings.SharedPreferencesSettings
import de.cyvevia.kmp.analytics.AnalyticsModule
import de.cyvevia.kmp.location.GeoCoordinate
import de.cyvevia.kmp.location.LocationModule
import de.cyvevia.kmp.location.geocoder.GeoCoderModule
import de.cyvevia.kmp.multiplatform.MultiplatformCoreModule
import de.cyvevia.kmp.network.NetworkModule
import de.cyvevia.kmp.traffic.ui.R
import de.cyvevia.kmp.traffic.ui.trafficModuleNavGraph
import kotlinx.serialization.ExperimentalSerializationApi
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.bind
import org.koin.dsl.module
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import stubserver.StubBackend
import stubserver.TrafficRoutes

/** The device stands in Erfurt's centre. */
val DEVICE = GeoCoordinate(50.9787, 11.0328)

/**
 * The traffic screens as the app joins them: the Koin modules, the navigation graph in a host
 * activity, the stand-in backend and stored settings that outlive one [open]/[close] ("restart").
 */
@OptIn(ExperimentalSettingsApi::class, ExperimentalSerializationApi::class)
class TrafficScreen(val backend: StubBackend) {
    private val context: Context = RuntimeEnvironment.getApplication()
    // Null until the first open; close uses it to pause, stop and destroy the activity.
    private var controller: ActivityController<AppCompatActivity>? = null
    lateinit var host: NavHostFragment

    fun open(): TrafficScreen {
        // Each open reopens the same named preferences file, so values written before close are
        // read again.
        val settings = SharedPreferencesSettings(context.getSharedPreferences("traffic", Context.MODE_PRIVATE))
        startKoin {
            androidContext(context)
            modules(
                MultiplatformCoreModule.module("MDR Jump"),
                NetworkModule.module(),
                AnalyticsModule.noopModule(),
                GeoCoderModule.module(),
                TrafficModule.module(backend.baseUrl, TrafficRoutes.SECRET),
                module {
                    // One instance is bound to both ObservableSettings and Settings, so code
                    // injecting either reads and writes the same store.
                    single<ObservableSettings> { settings } bind Settings::class
                },
                LocationModule.module(),
            )
        }
        // The device's position fix, through the platform location manager that the fused location stand-in uses
        shadowOf(context as Application).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        val locationManager = context.getSystemService(Context.LOCATION_SERVICE) as android.location.LocationManager
        shadowOf(locationManager).setProviderEnabled(android.location.LocationManager.GPS_PROVIDER, true)
        // The simulated fix sits at DEVICE, the point from which the list's distances are
        // measured.
        shadowOf(locationManager).simulateLocation(Location(android.location.LocationManager.GPS_PROVIDER).apply {
            latitude = DEVICE.latitude
            longitude = DEVICE.longitude
        })
        val controller = Robolectric.buildActivity(AppCompatActivity::class.java)
        this.controller = controller
        // The theme is set before setup, because AppCompatActivity and Material widgets need an
        // AppCompat or MaterialComponents theme when they inflate.
        controller.get().setTheme(R.style.Theme_MaterialComponents_Light_NoActionBar)
        controller.setup()
        host = NavHostFragment()
        // commitNow attaches the host at once, so navController exists in the following
        // statements. Making it the primary navigation fragment fits fragment(), which reads the
        // current destination from its childFragmentManager.
        controller.get().supportFragmentManager.beginTransaction()
            .add(android.R.id.content, host).setPrimaryNavigationFragment(host).commitNow()
        // The graph starts at the "traffic" route that trafficModuleNavGraph registers, titled
        // "Verkehr".
        host.navController.graph = host.navController.createGraph(startDestination = "traffic") {
            trafficModuleNavGraph("traffic", "Verkehr")
        }
        return this
    }

    fun close() {
        // The null-aware chain does nothing if open never ran.
        controller?.pause()?.stop()?.destroy()
        stopKoin()
    }

    // Polls until the current destination is of type F and returns it. A destination of another
    // type keeps the wait going.
    inline fun <reified F : Fragment> fragment(): F =
        waitFor { host.childFragmentManager.primaryNavigationFragment as? F }

    /** Runs the main looper until [value] gives a result; the network works on other threads. */
    fun <T : Any> waitFor(value: () -> T?): T {
        // The non-null value is captured inside the predicate, so the same value that ended the
        // wait is returned without calling value again.
        var result: T? = null
        settle { value().also { result = it } != null }
        return result!!
    }

    /** Runs the main looper until [done] holds; fails after 5 s. */
    fun settle(done: () -> Boolean) {
        // 500 rounds with a 10 ms sleep bound the wait to about 5 s plus the time spent idling the
        // looper.
        repeat(500) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            Thread.sleep(10)
        }
        throw AssertionError("timed out")
    }

    // Collects the text of every TextView under view, depth first. Other leaf views add nothing.
    fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }
}
