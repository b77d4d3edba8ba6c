/*
 * Renders traffic reports on a Google map through the clustering library. Each single report uses
 * one shared marker icon, and each cluster uses an icon drawn from the given layout. It reads the
 * shared MarkerSelectionManager so the regular marker of the selected report stays hidden when
 * markers are rendered again. Item clicks on the cluster manager go to the given callback with the
 * underlying ReportItem.
 */
package de.cyvevia.kmp.traffic.ui.feature.traffic

import android.content.Context
import android.util.SparseArray
import android.view.LayoutInflater
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.BitmapDescriptor
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import com.google.maps.android.clustering.Cluster
import com.google.maps.android.clustering.ClusterManager
import com.google.maps.android.clustering.view.DefaultClusterRenderer
import com.google.maps.android.ui.IconGenerator
import de.cyvevia.kmp.traffic.features.traffic.ReportItem
import de.cyvevia.kmp.traffic.ui.R
import de.cyvevia.kmp.traffic.ui.ext.MarkerHelper

internal class TrafficClusterRenderer(
    context: Context,
    map: GoogleMap,
    clusterManager: ClusterManager<TrafficClusterItem>,
    clusterLayoutId: Int,
    markerDrawableId: Int,
    private val markerSelectionManager: MarkerSelectionManager,
    onItemClick: (ReportItem) -> Unit,
) : DefaultClusterRenderer<TrafficClusterItem>(context, map, clusterManager) {

    private val iconGenerator: IconGenerator = IconGenerator(context)
    private val markerDescriptor: BitmapDescriptor =
        MarkerHelper.getIconBitmapDescriptor(
            context,
            markerDrawableId,
            R.dimen.tfm_marker_size
        )
    // Cluster icons cached per bucket size
    private val icons = SparseArray<BitmapDescriptor>()

    init {
        // Clearing the default background leaves only the inflated cluster layout in each
        // generated icon.
        iconGenerator.setBackground(null)
        iconGenerator.setContentView(LayoutInflater.from(context).inflate(clusterLayoutId, null))
        clusterManager.setOnClusterItemClickListener { item: TrafficClusterItem ->
            onItemClick(item.item)
            // Returning true tells the cluster manager that the click has been handled.
            true
        }
    }

    override fun onClusterItemRendered(clusterItem: TrafficClusterItem, marker: Marker) {
        super.onClusterItemRendered(clusterItem, marker)

        // The selected item is shown by its own marker, so hide the regular one
        if (markerSelectionManager.selectedItem == clusterItem) {
            marker.isVisible = false
        }
    }

    override fun onBeforeClusterItemRendered(item: TrafficClusterItem, markerOptions: MarkerOptions) {
        super.onBeforeClusterItemRendered(item, markerOptions)
        // Runs after the default setup, so only the icon is replaced.
        markerOptions.icon(markerDescriptor)
    }

    override fun getDescriptorForCluster(cluster: Cluster<TrafficClusterItem>): BitmapDescriptor {
        // Clusters whose sizes fall into the same bucket share one icon, built on first use and
        // then reused; the label shows the bucket value rather than the exact count.
        val bucket = getBucket(cluster)
        var descriptor = icons[bucket]
        if (descriptor == null) {
            descriptor = BitmapDescriptorFactory.fromBitmap(iconGenerator.makeIcon(bucket.toString()))
            icons.put(bucket, descriptor)
        }
        return descriptor
    }
}
