// Start command of the app (README): runs the real app in Robolectric, the Android host here, against the stand-in
// backend: MdrApplication and MainActivity as the manifest names them, nothing test-only in between.
// It prints the tab titles and the texts of the open screen, and writes a screenshot to target/app-screen.png.
//   mvn -q test -Dtest=AppLauncher -Dsurefire.failIfNoSpecifiedTests=false
// Not named *Test, so the normal test run skips it.
package stubserver

import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.google.android.material.bottomnavigation.BottomNavigationView
import de.cyvevia.app.jump.AppFlavours
import de.cyvevia.app.jump.android.MdrApplication
import de.cyvevia.app.jump.android.R
import de.cyvevia.app.jump.android.features.main.MainActivity
import de.cyvevia.app.jump.android.features.main.MainFragment
import org.junit.AfterClass
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import stubdevice.ShadowGooglePlayServicesUtilLight
import java.io.File

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(
    application = MdrApplication::class,
    qualifiers = "w360dp-h720dp-xhdpi",
    shadows = [ShadowGooglePlayServicesUtilLight::class],
)
class AppLauncher {

    @Test
    fun start() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val end = System.currentTimeMillis() + 20_000
        fun idle() {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        while (activity.supportFragmentManager.findFragmentById(R.id.main_fragment_container) !is MainFragment) {
            check(System.currentTimeMillis() < end) { "the main screen did not show" }
            idle()
        }
        repeat(50) { idle() } // let the open tab load what it shows
        val decor = activity.window.decorView
        val navigation = decor.findViewById<BottomNavigationView>(R.id.navigation)
        val tabs = (0 until navigation.menu.size()).map { navigation.menu.getItem(it) }
        println("Backend: ${backend.baseUrl}")
        println("Tabs: " + tabs.joinToString(" | ") { if (it.isChecked) "[${it.title}]" else "${it.title}" })
        println("Screen:")
        texts(decor).forEach { println("  $it") }

        val bitmap = Bitmap.createBitmap(decor.width, decor.height, Bitmap.Config.ARGB_8888)
        decor.draw(Canvas(bitmap))
        val file = File("target/app-screen.png")
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("Screenshot: ${file.absolutePath}")
    }

    private fun texts(view: View): List<String> = when {
        !view.isShown -> emptyList()
        view is TextView -> listOfNotNull(view.text?.toString()?.takeIf { it.isNotBlank() })
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    companion object {
        private lateinit var backend: StubBackend

        // Runs before Robolectric creates MdrApplication, which reads the URLs through AppFlavours.
        @BeforeClass
        @JvmStatic
        fun startBackend() {
            backend = StubBackend()
            System.setProperty(AppFlavours.BASE_URL_PROPERTY, backend.baseUrl)
            System.setProperty(AppFlavours.CONFIG_URL_PROPERTY, backend.baseUrl + "config/appconfig.json")
        }

        @AfterClass
        @JvmStatic
        fun stopBackend() = backend.close()
    }
}
