/*
 * Loads push messages by their apiId through PushMessageUseCase, taken from the Koin graph that
 * PushHost builds against a StubBackend. Host and backend are closed after each test. One test
 * covers a message with a web page and one without; the other checks that a malformed id never
 * reaches the backend.
 */
package de.cyvevia.kmp.push

import android.app.Application
import de.cyvevia.kmp.push.repositories.EMPTY_PUSH_MSG
import de.cyvevia.kmp.push.usecases.PushMessageUseCase
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import stubserver.StubBackend

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PushMessageTest {
    private val backend = StubBackend()
    private val host = PushHost(backend)
    private val useCase = host.koin.get<PushMessageUseCase>()

    @After
    fun tearDown() {
        host.close()
        backend.close()
    }

    @Test
    fun messageIsLoadedByItsApiIdWithOrWithoutPage() = runBlocking {
        // The padded id is still accepted, and the slash in "eilmeldung/100" becomes a dash in the
        // page URL under the backend's web path.
        val withPage = useCase.getPushMessage(" eilmeldung/100 ")
        assertEquals("${backend.baseUrl}web/eilmeldung-100.html", withPage.webViewUrl)

        val withoutPage = useCase.getPushMessage("eilmeldung/101")
        assertNull(withoutPage.webViewUrl)
        assertEquals("Diese Meldung hat keine Webseite.", withoutPage.message?.text)
    }

    @Test
    fun idThatIsNotTwoPartsIsNotRequested() = runBlocking {
        // An id with three slash-separated parts yields EMPTY_PUSH_MSG, and the backend's request
        // log stays empty.
        assertEquals(EMPTY_PUSH_MSG, useCase.getPushMessage("eilmeldung/100/extra"))
        assertEquals(emptyList<String>(), backend.requests.map { it.path })
    }
}
