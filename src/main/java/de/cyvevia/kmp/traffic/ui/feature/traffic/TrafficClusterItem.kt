/*
 * Adapts a ReportItem for map clustering, with a position fixed from its coordinates at
 * construction, the report name as title and a snippet built from its street and description.
 */
package de.cyvevia.kmp.traffic.ui.feature.traffic

import com.google.android.gms.maps.model.LatLng
import com.google.maps.android.clustering.ClusterItem
import de.cyvevia.kmp.traffic.features.traffic.ReportItem

data class TrafficClusterItem(
    val item: ReportItem,
    val reportName: String
) : ClusterItem {
    private val _position: LatLng = LatLng(item.latitude, item.longitude)

    override fun getPosition(): LatLng = _position

    override fun getTitle(): String = reportName

    // No z-index of its own: the renderer's default order applies.
    override fun getZIndex(): Float? = null

    /**
     * Empty parts are dropped, so a street of "A1" with an empty description gives "A1" with no
     * trailing newline.
     */
    override fun getSnippet(): String =
        listOf(item.streetName, item.shortDesc)
            .filter { it.isNotEmpty() }
            .joinToString(separator = "\n")
}
