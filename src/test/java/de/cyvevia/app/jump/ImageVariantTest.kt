/*
 * Checks that an image variant whose URL holds a width placeholder is fetched through the app's
 * Coil image loader at a width rounded to a step. A request 100 pixels wide must only ever ask the
 * backend for the 128 file. For that reason every recorded request for the image is checked, not
 * just the first.
 */
package de.cyvevia.app.jump

import coil.imageLoader
import coil.request.ImageRequest
import de.cyvevia.app.jump.android.MdrApplication
import de.cyvevia.kmp.mediaplayer.core.models.img.AspectRatio
import de.cyvevia.kmp.mediaplayer.core.models.img.ImageVariant
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad

@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyLoad.ON)
@Config(application = MdrApplication::class)
class ImageVariantTest : AppHarness() {

    @Test
    fun anImageIsFetchedAtTheWidthRoundedToTheStep() {
        val app = RuntimeEnvironment.getApplication()
        val variant = ImageVariant(AspectRatio.A16x9, null, backend.baseUrl + "img/bild_**width**.jpg")
        // Requested 100 wide and 56 high; the assertion below expects 128 in place of the
        // placeholder.
        app.imageLoader.enqueue(ImageRequest.Builder(app).data(variant).size(100, 56).build())
        idleUntil { backend.requests.any { it.path.contains("img/bild_") } }
        val paths = backend.requests.map { it.path }.filter { it.contains("img/bild_") }
        // The list of paths is the failure message, so a wrong width shows every file that was
        // fetched.
        assertTrue(paths.toString(), paths.all { it.endsWith("img/bild_128.jpg") })
    }
}
