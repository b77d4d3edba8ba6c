/*
 * End-to-end tests of the traffic screens, run on a StubBackend that serves TrafficRoutes. They
 * cover the report list with distances, search, the persisted filter, the detail panel, form
 * validation, submitting a report, the location picker, and error retry. setUp opens a fresh
 * TrafficScreen, and tearDown closes it together with the backend. The restart and retry tests
 * also close and reopen it mid-test. Loading runs off the main thread, so each check first waits
 * with settle or waitFor and then asserts the same condition; a timeout and a wrong value
 * therefore fail separately.
 */
package de.cyvevia.kmp.traffic

import android.location.Address
import android.location.Geocoder
import android.view.View
import androidx.appcompat.widget.SearchView
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import org.robolectric.RuntimeEnvironment
import de.cyvevia.kmp.traffic.ui.R
import de.cyvevia.kmp.traffic.ui.databinding.TfmTrafficItemListBinding
import de.cyvevia.kmp.traffic.ui.feature.filter.TrafficFilterFragment
import de.cyvevia.kmp.traffic.ui.feature.report.ReportFragment
import de.cyvevia.kmp.traffic.ui.feature.report.location.LocationPickerFragment
import de.cyvevia.kmp.traffic.ui.feature.report.location.LocationPickerResult
import de.cyvevia.kmp.traffic.ui.feature.traffic.TrafficFragment
import de.cyvevia.kmp.traffic.features.report.ReportFormCommand
import de.cyvevia.kmp.traffic.features.report.ReportFormErrorType
import de.cyvevia.kmp.traffic.features.report.ReportFormSection
import de.cyvevia.kmp.traffic.features.report.ReportViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.int
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import org.junit.After
import org.koin.core.context.GlobalContext
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.Shadows.shadowOf
import stubserver.StubBackend
import stubserver.TrafficRoutes
import java.util.Locale

// A plain Application: the tests start the traffic module's Koin graph themselves.
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class TrafficTest {
    private val backend = StubBackend()
    /**
     * JUnit creates a new instance per test, so each test gets its own backend and screen.
     */
    private val screen = TrafficScreen(backend)

    @Before
    fun setUp() {
        screen.open()
    }

    @After
    fun tearDown() {
        screen.close()
        backend.close()
    }

    /** The list rows as the adapter binds them: title to distance text. */
    private fun rows(): Map<String, String> {
        val fragment = screen.fragment<TrafficFragment>()
        // Before the first load sets the adapter, the result is empty, which keeps settle polling.
        val adapter = fragment.adapter ?: return emptyMap()
        val rcv = fragment.binding!!.rcv
        // Each item is bound into a freshly created holder rather than read from the
        // RecyclerView's children, so rows not laid out on screen are included.
        return adapter.currentList.indices.associate { position ->
            val holder = adapter.createViewHolder(rcv, adapter.getItemViewType(position))
            adapter.bindViewHolder(holder, position)
            val row = holder.binding as TfmTrafficItemListBinding
            row.title.text.toString() to row.distanceToUser.text.toString()
        }
    }

    /**
     * The street names of the reports expected in the list on first load.
     */
    private val inViewport = setOf("A4", "A71", "B7")

    @Test
    fun reportsInTheViewportAreListedWithTheirDistance() {
        // Also waits until no row shows "null km", the text a row has while its distance is not
        // yet known.
        screen.settle { rows().keys == inViewport && "null km" !in rows().values }

        // Dresden (A17), Rostock (A20) and Flensburg (A7) lie outside the map's first view of Germany.
        assertEquals(inViewport, rows().keys)
        // Distances use a comma separator and a " km" suffix: "0,4 km" becomes 0.4.
        val km = rows().mapValues { (_, text) -> text.removeSuffix(" km").replace(',', '.').toDouble() }
        assertTrue("A4 in Erfurt: ${km["A4"]}", km.getValue("A4") < 1.0)
        // Kassel is expected between 100 and 130 km from DEVICE.
        assertTrue("B7 in Kassel: ${km["B7"]}", km.getValue("B7") in 100.0..130.0)
    }

    @Test
    fun searchFiltersTheList() {
        screen.settle { rows().keys == inViewport }
        val search = screen.fragment<TrafficFragment>().binding!!.toolbar.menu.findItem(R.id.tfm_menu_item_search)
        // The SearchView exists only once the item's action view is expanded. Submitting the
        // lower-case query "kassel" leaves only B7, whose text names Kassel.
        search.expandActionView()
        (search.actionView as SearchView).setQuery("kassel", true)
        screen.settle { rows().keys == setOf("B7") }

        assertEquals(setOf("B7"), rows().keys)
    }

    @Test
    fun theFilterSurvivesARestart() {
        screen.settle { rows().keys == inViewport }
        // Opens the filter screen through the toolbar item, then waits for the laid-out row whose
        // texts include "Blitzer".
        screen.fragment<TrafficFragment>().binding!!.toolbar.menu.performIdentifierAction(R.id.tfm_menu_item_filter, 0)
        val filter = screen.fragment<TrafficFilterFragment>()
        val radarRow = screen.waitFor {
            filter.view?.findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.rcv)?.let { rcv ->
                (0 until rcv.childCount).map { rcv.getChildAt(it) }.firstOrNull { "Blitzer" in screen.texts(it) }
            }
        }
        // Clicking the row unchecks its checkbox. Waiting for that lets the change settle before
        // the restart.
        radarRow.performClick()
        screen.settle { !radarRow.findViewById<android.widget.CompoundButton>(R.id.checkbox).isChecked }

        // Reopening reads the same preferences file, so B7 missing from the list shows the
        // unchecked filter was persisted.
        screen.close()
        screen.open()
        screen.settle { rows().keys == setOf("A4", "A71") }

        assertEquals(setOf("A4", "A71"), rows().keys)
    }

    @Test
    fun tappingARowShowsTheReportsDetails() {
        screen.settle { rows().keys == inViewport }
        val fragment = screen.fragment<TrafficFragment>()
        val adapter = fragment.adapter!!
        // The B7 row is bound into a detached holder and its itemView clicked, which runs the
        // adapter's click handling without a layout pass.
        val position = adapter.currentList.indexOfFirst { it.streetName == "B7" }
        val holder = adapter.createViewHolder(fragment.binding!!.rcv, adapter.getItemViewType(position))
        adapter.bindViewHolder(holder, position)
        holder.itemView.performClick()

        // The details panel shows the report's street and text. Closing it hides the panel, and
        // the list must be visible again.
        val details = fragment.binding!!.details
        screen.settle { details.root.isVisible }
        assertEquals("B7", details.title.text.toString())
        assertEquals("Kassel, Leipziger Straße, stadteinwärts", details.text.text.toString())
        details.close.performClick()
        screen.settle { !details.root.isVisible }
        assertTrue(fragment.binding!!.rcv.isVisible)
    }

    @Test
    fun anIncompleteFormSaysWhatIsMissingAndSendsNothing() {
        // ReportViewModel is taken from the global Koin context that open started, so the form
        // logic is driven without its screen.
        val form = GlobalContext.get().get<ReportViewModel>()
        val errors = mutableListOf<ReportFormErrorType>()
        // Errors are collected on the main dispatcher, which settle advances by idling the main
        // looper.
        val collecting = CoroutineScope(Dispatchers.Main).launch { form.errors.collect { errors += it } }
        // Three submits, each after adding one section: an empty form, then a type without a
        // direction, then both without a phone number.
        form.execute(ReportFormCommand.Submit)
        form.execute(ReportFormCommand.SetData(ReportFormSection.ReportType.Radar))
        form.execute(ReportFormCommand.Submit)
        form.execute(ReportFormCommand.SetData(ReportFormSection.Direction.Autobahn))
        form.execute(ReportFormCommand.Submit)
        screen.settle { errors.size == 3 }
        collecting.cancel()

        assertEquals(
            listOf(ReportFormErrorType.EmptyForm, ReportFormErrorType.MissingDirection, ReportFormErrorType.MissingPhoneNumber),
            errors,
        )
        assertEquals(false, form.form.value.isPhoneNumberValid)
        // An invalid form never produces a traffic/report request.
        assertTrue(backend.requests.none { it.path == "traffic/report" })
    }

    /**
     * Waits until the list has an adapter before tapping the FAB, then returns the ReportFragment
     * it navigates to.
     */
    private fun openReportForm(): ReportFragment {
        screen.settle { screen.fragment<TrafficFragment>().adapter != null }
        screen.fragment<TrafficFragment>().binding!!.fab.performClick()
        return screen.fragment()
    }

    @Test
    fun aSubmittedReportReachesTheBackendAndShowsTheSnackbar() {
        val form = openReportForm()
        val address = LocationPickerResult(51.339249, 12.373161, "Augustusplatz 1, 04109 Leipzig")
        // Delivers a picked location as LocationPickerFragment would, as a fragment result under
        // its request key.
        form.parentFragmentManager.setFragmentResult(
            LocationPickerFragment.REQUEST_KEY, bundleOf(LocationPickerFragment.RESULT_KEY to address),
        )
        with(form.view!!) {
            // A jam type, the inbound direction, a message and a phone number complete the form
            // before it is sent.
            findViewById<View>(R.id.reportTypeJam).performClick()
            findViewById<View>(R.id.directionIn).performClick()
            findViewById<android.widget.EditText>(R.id.messageInputTextField).setText("Stau am Ring")
            findViewById<android.widget.EditText>(R.id.phoneNumberTextField).setText("0341 123456")
            findViewById<View>(R.id.sendButton).performClick()
        }

        val map = screen.fragment<TrafficFragment>()
        // The success text is taken from resources and searched among the map fragment's views,
        // where the snackbar shows it.
        val sent = RuntimeEnvironment.getApplication().getString(R.string.tfm_report_sent_successfully)
        screen.settle { map.view?.let { sent in screen.texts(it) } == true }
        assertTrue(map.view?.let { sent in screen.texts(it) } == true)
        val report = Json.parseToJsonElement(backend.requests.single { it.path == "traffic/report" }.body).jsonObject
        // The latitude is sent as degrees times 100000 with the fraction dropped: 51.339249
        // becomes 5133924.
        assertEquals(5133924, report.getValue("lat").jsonPrimitive.int)
        // The secret field is the SHA-1 hex of "lat;lon" in that integer form, with
        // TrafficRoutes.SECRET appended; 12.373161 gives 1237316.
        assertEquals(TrafficRoutes.sha1Hex("5133924;1237316${TrafficRoutes.SECRET}"), report.getValue("secret").jsonPrimitive.content)
        // A jam report is sent with the type code "TST".
        assertEquals("TST", report.getValue("types").jsonPrimitive.content)
    }

    @Test
    fun theLocationPickerReturnsAnAddress() {
        // The Geocoder from Koin is backed by a Robolectric shadow, set here to answer location
        // lookups with this one address.
        shadowOf(GlobalContext.get().get<Geocoder>()).setFromLocation(listOf(Address(Locale.GERMANY).apply {
            thoroughfare = "Juri-Gagarin-Ring"
            subThoroughfare = "1"
            postalCode = "99084"
            locality = "Erfurt"
        }))
        val form = openReportForm()
        // The report type is chosen first, then the picker is opened from the form.
        form.view!!.findViewById<View>(R.id.reportTypeJam).performClick()
        form.view!!.findViewById<View>(R.id.locationPicker).performClick()
        val picker = screen.fragment<LocationPickerFragment>()
        val toolbar = picker.view!!.findViewById<androidx.appcompat.widget.Toolbar>(R.id.toolbar)
        // The selection is made only after the picker shows the geocoded address.
        screen.settle { picker.view!!.findViewById<android.widget.TextView>(R.id.address).text.isNotEmpty() }
        toolbar.menu.performIdentifierAction(R.id.tfm_menu_item_select, 0)

        // The address fields are joined as "street number, postcode locality".
        val address = "Juri-Gagarin-Ring 1, 99084 Erfurt"
        screen.settle { form.view?.let { address in screen.texts(it) } == true }
        assertTrue(screen.texts(form.view!!).contains(address))
    }

    @Test
    fun aFailedLoadShowsTheErrorAndRetryLoadsAgain() {
        // The screen from setUp is closed and reopened with the backend down, so the first load
        // fails.
        screen.close()
        backend.up = false
        screen.open()
        val fragment = screen.fragment<TrafficFragment>()
        screen.settle { fragment.binding?.errorGroup?.isVisible == true }
        assertTrue(fragment.binding!!.errorGroup.isVisible)

        backend.up = true
        // Retry loads again with the backend back up, and the list shows the same three reports.
        fragment.binding!!.retry.performClick()
        screen.settle { rows().keys == inViewport }
        assertEquals(inViewport, rows().keys)
    }
}
