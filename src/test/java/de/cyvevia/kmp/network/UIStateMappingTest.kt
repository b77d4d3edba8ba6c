/*
 * Checks how network-layer results become UIState snapshots, in two ways. The first test maps a
 * fixed flow of AsyncResource steps with asyncResourceToUIState and compares every emitted state
 * in order. The second drives RefreshableStoreDataController over a Store whose fetcher is wrapped
 * by NetworkConnectivity. A MutableStateFlow of ConnectionState switches the connection from
 * offline to online, and refresh is called between the two phases, so both the failing and the
 * successful path go through the same controller.
 */
package de.cyvevia.kmp.network

import com.dropbox.kmp.external.store4.MemoryPolicy
import com.dropbox.kmp.external.store4.StoreBuilder
import com.dropbox.kmp.external.store4.StoreRequest
import de.cyvevia.kmp.network.connectivity.ConnectionState
import de.cyvevia.kmp.network.connectivity.Connectivity
import de.cyvevia.kmp.network.connectivity.NetworkConnectivity
import de.cyvevia.kmp.network.connectivity.NetworkTransportType
import de.cyvevia.kmp.network.connectivity.NoConnectionException
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class UIStateMappingTest {
    private val online = ConnectionState.Connected(NetworkTransportType.WIFI)

    @Test
    fun failuresKeepTheDataLoadedBefore() = runBlocking {
        val error = IllegalStateException("down")
        // The mapper lambda joins the Failed message with the exception's message, so the last
        // expected state holds "down/down" as its error. It still keeps Value("a") from the
        // Success before it, and the second Loading shows isLoading next to the old data.
        val states = flowOf(AsyncResource.Loading, AsyncResource.Success("a"), AsyncResource.Loading, AsyncResource.Failed(error, "down"))
            .asyncResourceToUIState { e, message -> "$message/${e?.message}" }
            .toList()
        assertEquals(
            listOf(
                UIState<String, String>(isLoading = true),
                UIState(data = UIState.Value("a")),
                UIState(data = UIState.Value("a"), isLoading = true),
                UIState(data = UIState.Value("a"), error = "down/down"),
            ),
            states,
        )
    }

    @Test
    fun anOfflineStoreFetchEndsInNoConnectionAndRefreshLoadsOnceOnline() = runBlocking {
        val state = MutableStateFlow<ConnectionState>(ConnectionState.NotConnected)
        // Connectivity is implemented inline, so the test sets the connection state directly
        // through the flow it exposes.
        val connectivity = NetworkConnectivity(object : Connectivity { override val connectionState = state })
        // fetches counts calls that reach the fetcher, and each fetched value ends with the new
        // count, so "k-1" proves exactly one fetch.
        var fetches = 0
        val store = StoreBuilder.from(connectivity.fetcherOf { key: String -> "$key-${++fetches}" })
            .cachePolicy(MemoryPolicy.builder<String, String>().build())
            .build()
        // mapError turns an error into true only when it is a NoConnectionException, so an error
        // of true marks the offline case.
        val controller = RefreshableStoreDataController(
            key = "k",
            getStoreData = { key -> store.stream(StoreRequest.cached(key, refresh = false)) },
            mapError = { error, _ -> error is NoConnectionException },
        )
        // While offline, the first settled state carries that error, and fetches still being 0
        // shows the fetcher was never reached.
        assertEquals(true, controller.state.first { !it.isLoading }.error)
        assertEquals(0, fetches)

        // After the switch to online, refresh asks for the key again. The first state with data
        // must hold "k-1" and no error.
        state.value = online
        controller.refresh("k")
        val loaded = controller.state.first { it.hasData }
        assertEquals("k-1", loaded.valueOrNull)
        assertTrue(loaded.error == null)
    }
}
