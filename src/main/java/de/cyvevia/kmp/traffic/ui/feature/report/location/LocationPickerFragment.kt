/*
 * Lets the user pick a report location by moving the map. Each time the camera comes to rest, a
 * marker is placed at the centre and the coordinates go to LocationPickerViewModel. The view
 * model's state and error flows are combined to drive the select item and the address text. When
 * the state becomes LocationSelected, the result is set and the fragment pops itself. The MapView
 * receives each lifecycle call this fragment gets, from onCreate in onCreateView through onDestroy
 * in onDestroyView.
 */
package de.cyvevia.kmp.traffic.ui.feature.report.location

import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.setFragmentResult
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.findNavController
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import de.cyvevia.kmp.traffic.features.report.location.LocationPickerError
import de.cyvevia.kmp.traffic.features.report.location.LocationPickerState
import de.cyvevia.kmp.traffic.features.report.location.LocationPickerViewModel
import de.cyvevia.kmp.traffic.ui.R
import de.cyvevia.kmp.traffic.ui.databinding.TfmFragmentLocationPickerBinding
import de.cyvevia.kmp.traffic.ui.ext.germanyLatLngBounds
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * Picks the place of a report: the map's centre, looked up as a street address. "Übernehmen" hands
 * it back to the form as a [LocationPickerResult] under [REQUEST_KEY].
 */
class LocationPickerFragment : Fragment() {

    private val viewModel by viewModel<LocationPickerViewModel>()
    private var binding: TfmFragmentLocationPickerBinding? = null
    /**
     * The single marker at the last resting camera centre. It is replaced on every idle and
     * dropped with the view.
     */
    private var centreMarker: Marker? = null

    /**
     * Read from arguments under PARAM_KEY; null when there are no arguments or no value under that
     * key.
     */
    private val params: LocationPickerParams?
        get() = arguments?.let {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                it.getParcelable(PARAM_KEY, LocationPickerParams::class.java)
            } else {
                @Suppress("DEPRECATION")
                it.getParcelable(PARAM_KEY)
            }
        }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = TfmFragmentLocationPickerBinding.inflate(inflater, container, false)
        this.binding = binding
        // The MapView needs its onCreate before any other map call, and it gets the saved state so
        // its camera can be restored.
        binding.mapView.onCreate(savedInstanceState)
        binding.toolbar.setNavigationIcon(R.drawable.abc_ic_ab_back_material)
        binding.toolbar.navigationContentDescription = getString(R.string.tfm_accessibility_back_button_cd)
        binding.toolbar.setNavigationOnClickListener { findNavController().popBackStack() }
        binding.toolbar.inflateMenu(R.menu.tfm_location_picker_menu)
        val select = binding.toolbar.menu.findItem(R.id.tfm_menu_item_select)
        val addressView = binding.root.findViewById<TextView>(R.id.address)
        binding.toolbar.setOnMenuItemClickListener {
            if (it.itemId == R.id.tfm_menu_item_select) viewModel.select()
            true
        }
        // The map is moved to its start only on a fresh creation. After recreation the MapView
        // restores its own camera from the saved state.
        binding.mapView.getMapAsync { map -> onMapReady(map, savedInstanceState == null) }

        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                // combine emits only after both flows have emitted once, and then again whenever
                // either one changes.
                combine(viewModel.state, viewModel.error) { state, error -> state to error }.collect { (state, error) ->
                    select.isEnabled = state is LocationPickerState.LocationParsed
                    // A NoStreetFound error takes precedence over a parsed address.
                    addressView.text = when {
                        error == LocationPickerError.NoStreetFound -> getString(R.string.tfm_location_no_street_found)
                        state is LocationPickerState.LocationParsed -> state.locationAddress.address
                        else -> null
                    }
                    // Setting null leaves empty text, which hides the view.
                    addressView.isVisible = addressView.text.isNotEmpty()
                    // Selection ends the screen: the result is handed back and the fragment pops.
                    if (state is LocationPickerState.LocationSelected) {
                        val address = state.locationAddress
                        setFragmentResult(
                            REQUEST_KEY,
                            bundleOf(RESULT_KEY to LocationPickerResult(address.latitude, address.longitude, address.address)),
                        )
                        findNavController().popBackStack()
                    }
                }
            }
        }
        return binding.root
    }

    private fun onMapReady(map: GoogleMap, moveToStart: Boolean) {
        // The listener also fires after the moveCamera calls below, so the starting centre is sent
        // to the view model without the user moving the map.
        map.setOnCameraIdleListener {
            val centre = map.cameraPosition.target
            // The old marker is removed first, so at most one centre marker exists.
            centreMarker?.remove()
            centreMarker = map.addMarker(MarkerOptions().position(centre))
            viewModel.locationChanged(centre.latitude, centre.longitude)
        }
        if (!moveToStart) return
        // This overload takes an explicit size of 1024 by 1024 px and no padding, so it works even
        // before the map view has been laid out. It shows Germany while the start location is
        // loaded.
        map.moveCamera(CameraUpdateFactory.newLatLngBounds(germanyLatLngBounds, 1024, 1024, 0))
        viewLifecycleOwner.lifecycleScope.launch {
            // Runs on the view's lifecycle scope, so it is cancelled with the view. If
            // startLocation returns null, the map stays on Germany.
            viewModel.startLocation(params?.latitude, params?.longitude)?.let {
                // Zooms to START_ZOOM, which is 16, around the start location.
                map.moveCamera(CameraUpdateFactory.newLatLngZoom(LatLng(it.latitude, it.longitude), START_ZOOM))
            }
        }
    }

    override fun onStart() {
        super.onStart()
        binding?.mapView?.onStart()
    }

    override fun onResume() {
        super.onResume()
        binding?.mapView?.onResume()
    }

    override fun onPause() {
        super.onPause()
        binding?.mapView?.onPause()
    }

    override fun onStop() {
        super.onStop()
        binding?.mapView?.onStop()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Stores the map's state in the same bundle that onCreate later passes back to
        // mapView.onCreate.
        binding?.mapView?.onSaveInstanceState(outState)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The map is destroyed while the binding still exists; the marker reference is dropped
        // because it belongs to that map.
        binding?.mapView?.onDestroy()
        binding = null
        centreMarker = null
    }

    companion object {
        const val REQUEST_KEY = "LocationPickerRequestKey"
        const val RESULT_KEY = "LocationPickerResultKey"
        private const val PARAM_KEY = "location_picker_param"
        private const val START_ZOOM = 16f
    }
}
