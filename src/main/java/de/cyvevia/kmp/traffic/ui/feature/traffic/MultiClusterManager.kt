/*
 * Keeps report markers on one GoogleMap clustered by type. addAll splits the items by type and
 * rebuilds every type's clusters. The single camera idle listener, set when the object is built,
 * re-clusters every type and then calls the caller's callback. showItemSelected hands
 * MarkerSelectionManager a wrapper that finds the item's marker through its type's renderer.
 * Building a second instance on the same map replaces the first one's idle listener.
 */
package de.cyvevia.kmp.traffic.ui.feature.traffic

import android.content.Context
import androidx.annotation.DrawableRes
import androidx.annotation.LayoutRes
import androidx.annotation.StringRes
import com.google.android.gms.maps.GoogleMap
import com.google.maps.android.clustering.ClusterManager
import com.google.maps.android.collections.MarkerManager
import de.cyvevia.kmp.traffic.features.traffic.ReportItem
import de.cyvevia.kmp.traffic.repositories.TrafficReportType
import de.cyvevia.kmp.traffic.ui.R
import de.cyvevia.kmp.traffic.ui.ext.MarkerHelper

/**
 * One cluster manager per report type on one map, so that reports cluster only with reports of
 * their own type. They share the map's marker manager (which hands each marker click to the
 * manager that owns the marker) and its camera idle listener.
 */
class MultiClusterManager internal constructor(
    private val map: GoogleMap,
    private val context: Context,
    internal val markerSelectionManager: MarkerSelectionManager,
    onItemClick: (ReportItem) -> Unit,
    onCameraIdle: () -> Unit,
) {
    /**
     * Keeps each manager with its renderer, so a selected item's marker can be found through the
     * renderer.
     */
    private class TypeClusters(val manager: ClusterManager<TrafficClusterItem>, val renderer: TrafficClusterRenderer)

    /**
     * All cluster managers share this marker manager, so marker clicks are routed to the manager
     * that owns each marker.
     */
    private val markerManager = MarkerManager(map)

    /**
     * Built eagerly for every TrafficReportType value, so every type has an entry.
     */
    private val clusters: Map<TrafficReportType, TypeClusters> =
        TrafficReportType.values().associateWith { type ->
            val manager = ClusterManager<TrafficClusterItem>(context, map, markerManager)
            val renderer = TrafficClusterRenderer(
                context, map, manager, type.clusterLayout, type.marker, markerSelectionManager, onItemClick,
            )
            manager.renderer = renderer
            TypeClusters(manager, renderer)
        }

    /**
     * Created once and reused for every selection.
     */
    private val selectedMarkerDescriptor =
        MarkerHelper.getIconBitmapDescriptor(context, R.drawable.tfm_ic_marker_selected, R.dimen.tfm_marker_size)

    init {
        // A ClusterManager re-clusters only when its onCameraIdle runs, so every type is refreshed
        // after each camera move.
        map.setOnCameraIdleListener {
            clusters.values.forEach { it.manager.onCameraIdle() }
            onCameraIdle()
        }
    }

    fun addAll(items: List<ReportItem>?) {
        // A null list counts as empty. Every type is cleared, including types missing from the
        // list. For example, two jams and one radar give the jam clusters 2 items, the radar
        // clusters 1, and leave disorder and road work empty.
        val byType = items.orEmpty().groupBy { it.type }
        clusters.forEach { (type, clusters) ->
            clusters.manager.clearItems()
            clusters.manager.addItems(byType[type].orEmpty().map { it.toClusterItem() })
            clusters.manager.cluster()
        }
    }

    fun showItemSelected(item: ReportItem) {
        // getValue cannot fail here, because clusters holds every type.
        val renderer = clusters.getValue(item.type).renderer
        markerSelectionManager.onNewMarkerSelected(
            map,
            MarkerSelectionManager.MarkerItemWrapper(item.toClusterItem(), selectedMarkerDescriptor) { renderer.getMarker(it) },
        )
    }

    /**
     * The title is resolved from resources each time an item is converted.
     */
    private fun ReportItem.toClusterItem() = TrafficClusterItem(this, context.getString(type.title))

    private val TrafficReportType.title: Int
        @StringRes get() = when (this) {
            TrafficReportType.TRAFFIC_JAM -> R.string.tfm_report_type_jam
            TrafficReportType.DISORDER -> R.string.tfm_report_type_disorder
            TrafficReportType.RADAR -> R.string.tfm_report_type_radar
            TrafficReportType.ROAD_WORK -> R.string.tfm_report_type_road_work
        }

    private val TrafficReportType.marker: Int
        @DrawableRes get() = when (this) {
            TrafficReportType.TRAFFIC_JAM -> R.drawable.tfm_ic_list_trafficjam
            TrafficReportType.DISORDER -> R.drawable.tfm_ic_list_disorder
            TrafficReportType.RADAR -> R.drawable.tfm_ic_list_radar
            TrafficReportType.ROAD_WORK -> R.drawable.tfm_ic_list_roadworks
        }

    private val TrafficReportType.clusterLayout: Int
        @LayoutRes get() = when (this) {
            TrafficReportType.TRAFFIC_JAM -> R.layout.tfm_cluster_trafficjam
            TrafficReportType.DISORDER -> R.layout.tfm_cluster_disorder
            TrafficReportType.RADAR -> R.layout.tfm_cluster_radar
            TrafficReportType.ROAD_WORK -> R.layout.tfm_cluster_roadworks
        }
}
