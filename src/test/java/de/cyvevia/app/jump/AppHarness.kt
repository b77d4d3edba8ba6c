package de.cyvevia.app.jump

import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.navigation.NavController
import androidx.navigation.NavDestination.Companion.hierarchy
import androidx.navigation.fragment.NavHostFragment
import com.google.android.material.bottomnavigation.BottomNavigationView
import de.cyvevia.app.jump.android.R
import de.cyvevia.app.jump.android.features.main.MainActivity
import de.cyvevia.app.jump.android.features.main.MainFragment
import java.time.Duration
import org.junit.After
import org.junit.Before
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import stubserver.StubBackend

/**
 * Starts the app as the launcher does (MdrApplication, then MainActivity) against the stand-in backend. The test
 * classes carry @LazyApplication(ON), so MdrApplication is created on the first launch, after the URLs are set.
 */
abstract class AppHarness {
    lateinit var backend: StubBackend
    private val started = mutableListOf<ActivityController<MainActivity>>()

    @Before
    fun startBackend() {
        backend = StubBackend()
        System.setProperty(AppFlavours.BASE_URL_PROPERTY, backend.baseUrl)
        System.setProperty(AppFlavours.CONFIG_URL_PROPERTY, backend.baseUrl + CONFIG)
    }

    @After
    fun stopAll() {
        started.filterNot { it.get().isDestroyed }.forEach { it.pause().stop().destroy() }
        stopKoin()
        backend.close()
        System.clearProperty(AppFlavours.BASE_URL_PROPERTY)
        System.clearProperty(AppFlavours.CONFIG_URL_PROPERTY)
    }

    /** Serves the config with [change] applied to its text. */
    fun serveConfig(change: (String) -> String) {
        val text = change(String(backend.file(CONFIG)!!))
        backend.route("GET", CONFIG) { _, _ -> StubBackend.Response(200, text) }
    }

    /** Launches MainActivity and waits for the main screen. */
    fun launch(intent: Intent? = null): MainActivity {
        val controller = Robolectric.buildActivity(MainActivity::class.java, intent).setup()
        started += controller
        val activity = controller.get()
        idleUntil { mainFragment(activity)?.view != null }
        return activity
    }

    fun relaunch(activity: MainActivity): MainActivity {
        started.first { it.get() === activity }.pause().stop().destroy()
        return launch()
    }

    fun mainFragment(activity: MainActivity) =
        activity.supportFragmentManager.findFragmentById(R.id.main_fragment_container) as? MainFragment

    fun navController(activity: MainActivity): NavController =
        (mainFragment(activity)!!.childFragmentManager.findFragmentById(R.id.navHostFragment) as NavHostFragment).navController

    fun bottomNavigation(activity: MainActivity): BottomNavigationView = activity.findViewById(R.id.navigation)

    /** The screen open in the main navigation host. */
    fun screen(activity: MainActivity): View =
        mainFragment(activity)!!.childFragmentManager.findFragmentById(R.id.navHostFragment)!!
            .childFragmentManager.primaryNavigationFragment!!.requireView()

    fun routes(activity: MainActivity): List<String?> =
        navController(activity).currentDestination!!.hierarchy.map { it.route }.toList()

    /** Taps the row that shows [text]. */
    fun tap(root: View, text: String) {
        var view: View? = find(root) { it is TextView && it.text.toString() == text }
            ?: error("no \"$text\" in ${texts(root)}")
        while (view != null && !view.hasOnClickListeners()) view = view.parent as? View
        view!!.performClick()
    }

    fun find(root: View, match: (View) -> Boolean): View? = when {
        match(root) -> root
        root is ViewGroup -> (0 until root.childCount).firstNotNullOfOrNull { find(root.getChildAt(it), match) }
        else -> null
    }

    /** The texts shown in [root], in layout order. */
    fun texts(root: View): List<String> = when {
        !root.isShown -> emptyList()
        root is TextView -> listOfNotNull(root.text?.toString()?.takeIf { it.isNotBlank() })
        root is ViewGroup -> (0 until root.childCount).flatMap { texts(root.getChildAt(it)) }
        else -> emptyList()
    }

    /** Runs the main looper, letting the backend's answers in, until [condition] holds. */
    fun idleUntil(timeoutMs: Long = 20_000, condition: () -> Boolean) {
        val end = System.currentTimeMillis() + timeoutMs
        while (true) {
            // Fake time moves on with the real time, so delayed work on the main thread runs too.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10))
            if (condition()) return
            check(System.currentTimeMillis() < end) { "timed out" }
            Thread.sleep(10)
        }
    }

    companion object {
        const val CONFIG = "config/appconfig.json"
    }
}
