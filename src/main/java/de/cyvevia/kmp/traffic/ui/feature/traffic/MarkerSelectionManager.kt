/*
 * Tracks which traffic marker is selected on a Google map and swaps between a report's regular
 * clustered marker and a separate highlight marker. Each MarkerItemWrapper pairs a cluster item
 * with a lookup for its regular marker. Selecting hides that marker and adds a highlight marker at
 * the same position, and deselecting reverses this. onNewMarkerSelected also zooms to the item and
 * saves the camera when selection starts, and removeSelection restores that camera and clears the
 * state.
 */
package de.cyvevia.kmp.traffic.ui.feature.traffic

import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.BitmapDescriptor
import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions

internal class MarkerSelectionManager {
    private var lastCameraPosition: CameraPosition? = null
    private var selectedItemWrapper: MarkerItemWrapper? = null

    internal val selectedItem: TrafficClusterItem?
        get() = selectedItemWrapper?.clusterItem

    fun onNewMarkerSelected(map: GoogleMap, newMarkerItemWrapper: MarkerItemWrapper) {
        // Choosing the report that is already selected does nothing, so a second tap neither
        // re-zooms nor adds another highlight marker.
        if (selectedItem?.item == newMarkerItemWrapper.clusterItem.item) return

        // Remember the camera only when entering selection mode, so it can be restored later
        if (selectedItemWrapper == null) {
            lastCameraPosition = map.cameraPosition
        }
        // Example: with A selected, choosing B keeps the camera saved before A, shows A's regular
        // marker again and then highlights B.
        selectedItemWrapper?.setDeselectedState()
        newMarkerItemWrapper.setSelectedState(map)
        selectedItemWrapper = newMarkerItemWrapper
        map.animateCamera(
            CameraUpdateFactory.newLatLngZoom(
                newMarkerItemWrapper.clusterItem.position,
                SELECTED_MARKER_ZOOM
            )
        )
    }

    fun removeSelection(map: GoogleMap) {
        selectedItemWrapper?.setDeselectedState()
        selectedItemWrapper = null
        lastCameraPosition?.let { cameraPosition ->
            map.animateCamera(
                CameraUpdateFactory.newCameraPosition(
                    cameraPosition
                )
            )
        }
        // Cleared so that the next selection saves a fresh camera.
        lastCameraPosition = null
    }

    /**
     * Moves the selection to a new wrapper without moving the camera or changing the saved camera
     * position.
     */
    fun transferSelectedItemWrapper(map: GoogleMap, newMarkerItemWrapper: MarkerItemWrapper) {
        selectedItemWrapper?.setDeselectedState()
        newMarkerItemWrapper.setSelectedState(map)
        selectedItemWrapper = newMarkerItemWrapper
    }

    class MarkerItemWrapper(
        internal val clusterItem: TrafficClusterItem,
        private val selectedMarkerDescriptor: BitmapDescriptor?,
        private val getMarker: (TrafficClusterItem) -> Marker?
    ) {
        private var selectedMarker: Marker? = null

        internal fun setSelectedState(map: GoogleMap) {
            // The lookup may return null when the item has no rendered marker, and then only the
            // highlight marker is added.
            val regularMarker = getMarker(clusterItem)
            regularMarker?.let { it.isVisible = false }
            selectedMarker =
                map.addMarker(
                    MarkerOptions()
                        .position(clusterItem.position)
                        .icon(selectedMarkerDescriptor)
                )
        }

        internal fun setDeselectedState() {
            val regularMarker = getMarker(clusterItem)
            regularMarker?.let { it.isVisible = true }
            selectedMarker?.remove()
        }
    }

    companion object {
        private const val SELECTED_MARKER_ZOOM = 11f
    }
}
