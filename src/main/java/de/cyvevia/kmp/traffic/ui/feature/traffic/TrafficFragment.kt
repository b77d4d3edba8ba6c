/*
 * Shows traffic reports on a Google map with a bottom sheet that holds a list, a details panel and
 * search, all driven by TrafficReportsViewModel. onCreate starts the view-model collectors,
 * onCreateView inflates the binding and restores map state, onViewCreated wires listeners and
 * requests the map, and onMapReady builds the cluster manager and collects the report items. The
 * fields googleMap, savedCameraPosition and googleMapSavedState carry map state from one view
 * instance to the next, while binding is null between views, so every view access goes through
 * binding?. and does nothing then. MapView lifecycle calls are forwarded by hand from the fragment
 * callbacks.
 */
package de.cyvevia.kmp.traffic.ui.feature.traffic

import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.appcompat.widget.SearchView
import androidx.appcompat.widget.Toolbar
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.core.view.ViewCompat
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.setFragmentResultListener
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.lifecycle.whenStarted
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.model.CameraPosition
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.snackbar.Snackbar
import de.cyvevia.kmp.traffic.features.traffic.TrafficReportsViewModel
import de.cyvevia.kmp.traffic.ui.R
import de.cyvevia.kmp.traffic.ui.databinding.TfmFragmentTrafficMainBinding
import de.cyvevia.kmp.traffic.ui.ext.GoogleMapExt
import de.cyvevia.kmp.traffic.ui.ext.germanyLatLngBounds
import de.cyvevia.kmp.traffic.ui.ext.message
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel

class TrafficFragment : Fragment(), OnMapReadyCallback {

  /**
   * Created once per fragment instance and passed to each MultiClusterManager built in onMapReady,
   * so it outlives view recreation.
   */
  private val markerSelectionManager = MarkerSelectionManager()
  internal val viewModel by viewModel<TrafficReportsViewModel>()

  private var googleMap: GoogleMap? = null
  /**
   * Set from the live map in onDestroyView or read from the saved bundle in onCreateView;
   * onMapReady moves the camera here, otherwise to the Germany bounds.
   */
  private var savedCameraPosition: CameraPosition? = null
  /**
   * Null until onMapReady runs, so selections that arrive earlier reach no marker.
   */
  var clusterManager: MultiClusterManager? = null

  private var bottomSheetBehavior: BottomSheetBehavior<FrameLayout>? = null

  /**
   * MapView state captured in onDestroyView; it is used when the view is recreated without a
   * savedInstanceState, for example when returning from the back stack.
   */
  private var googleMapSavedState: Bundle? = null
  var binding: TfmFragmentTrafficMainBinding? = null
  /**
   * Created lazily on the first viewport emission, not when the view is created.
   */
  var adapter: TrafficListAdapter? = null

  private fun getSearchViewMenuItem(): MenuItem? =
    binding?.toolbar?.menu?.findItem(R.id.tfm_menu_item_search)
  private fun getSearchView(): SearchView? = getSearchViewMenuItem()?.actionView as? SearchView

  /**
   * A submit sends the text to the view model, and a null query is sent as an empty string.
   */
  private val queryTextListener = object : SearchView.OnQueryTextListener {
    override fun onQueryTextSubmit(query: String?): Boolean {
      viewModel.query(query ?: "")
      return true
    }

    override fun onQueryTextChange(newText: String?): Boolean {
      // Clearing the search field resets the query
      if (newText?.isEmpty() == true) {
        // Only clearing the field triggers a query; other typing waits for submit.
        onQueryTextSubmit("")
      }
      return true
    }
  }

  /**
   * Ties search to the sheet: expanding search expands the sheet and locks dragging, and
   * collapsing it clears the query and collapses the sheet.
   */
  private val searchViewCollapseListener = object : MenuItem.OnActionExpandListener {
    override fun onMenuItemActionCollapse(item: MenuItem): Boolean {
      viewModel.query("")
      setBottomSheetExpanded(false)
      return true
    }

    override fun onMenuItemActionExpand(item: MenuItem): Boolean {
      setBottomSheetExpanded(true)
      return true
    }
  }

  private val bottomSheetCallback = object : BottomSheetBehavior.BottomSheetCallback() {
    override fun onStateChanged(bottomSheet: View, newState: Int) {
      // Recomputes report button visibility on every sheet state change, using the current search
      // expansion.
      setReportButtonState(getSearchViewMenuItem()?.isActionViewExpanded ?: false, newState)
    }

    override fun onSlide(bottomSheet: View, slideOffset: Float) {}
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    // The collectors run only while the fragment is STARTED, are cancelled on stop and relaunched
    // on the next start; launching from onCreate gives one such loop per fragment instance.
    lifecycleScope.launch {
      lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) { repeatOnLifecycle(this) }
    }
    viewModel.trackMainScreenStart()
  }

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?,
  ): CoordinatorLayout {
    val _binding = TfmFragmentTrafficMainBinding.inflate(inflater, container, false)
    binding = _binding

    bottomSheetBehavior = BottomSheetBehavior.from(_binding.bottomSheet).apply {
      addBottomSheetCallback(bottomSheetCallback)
    }

    // A position kept in memory by onDestroyView wins over the bundle; the bundle is read only
    // when nothing is held.
    if (savedCameraPosition == null) {
      savedCameraPosition = savedInstanceState?.let {
        // API 33 and later use the typed getter; older versions cast the untyped result, so a
        // value of another type becomes null.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
          it.getParcelable(SAVED_CAMERA_POSITION_KEY, CameraPosition::class.java)
        } else {
          @Suppress("DEPRECATION")
          it.getParcelable<Parcelable>(SAVED_CAMERA_POSITION_KEY) as? CameraPosition
        }
      }
    }

    // A fresh savedInstanceState is preferred, then the bundle captured in onDestroyView; on first
    // launch both are null.
    _binding.mapView.onCreate(
      if (savedInstanceState == null) googleMapSavedState else savedInstanceState
    )

    _binding.toolbar.inflateMenu(R.menu.tfm_main_menu)
    homeAsUpIndicator(_binding.toolbar)
    _binding.toolbar.setOnMenuItemClickListener {
      when (it.itemId) {
        R.id.tfm_menu_item_filter ->
          findNavController().navigate("filter")
        R.id.tfm_menu_item_search ->
          _binding.toolbar.menu
      }
      // Returning true reports every menu click as handled.
      true
    }

    return _binding.root
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)

    binding?.run {
      // onMapReady is called once the map is available, not synchronously here.
      mapView.getMapAsync(this@TrafficFragment)

      rcv.layoutManager = LinearLayoutManager(requireContext())

      ContextCompat.getDrawable(requireContext(), R.drawable.tfm_decorator_divider)?.let { divider ->
        val decorator = DividerItemDecoration(
          requireContext(),
          DividerItemDecoration.VERTICAL,
        ).apply {
          setDrawable(divider)
        }
        rcv.addItemDecoration(decorator)
      }

      details.run {
        close.setOnClickListener {
          viewModel.closeDetails()
        }
      }

      val reportsOnClickListener = View.OnClickListener {
        findNavController().navigate("report")
      }

      fab.setOnClickListener(reportsOnClickListener)
      reportButton.setOnClickListener(reportsOnClickListener)

      // Report button visibility depends on the sheet's state, so it is set now if the sheet is
      // laid out, or else after its first layout pass.
      getSearchViewMenuItem()?.let { searchViewMenuItem ->
        if (settingsBottomSheetIsFullyLaidOut(bottomSheet)) {
          setReportButtonState(searchViewMenuItem.isActionViewExpanded)
        } else {
          bottomSheet.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
            override fun onLayoutChange(
              view: View,
              left: Int,
              top: Int,
              right: Int,
              bottom: Int,
              oldLeft: Int,
              oldTop: Int,
              oldRight: Int,
              oldBottom: Int,
            ) {
              // Removing the listener first makes it fire only once.
              view.removeOnLayoutChangeListener(this)
              setReportButtonState(searchViewMenuItem.isActionViewExpanded)
            }
          })
        }

        getSearchView()?.run {
          setOnQueryTextListener(queryTextListener)
        }
        searchViewMenuItem.setOnActionExpandListener(searchViewCollapseListener)
      }

      retry.setOnClickListener {
        viewModel.refresh()
      }
    }

    // The snackbar appears only when the result bundle carries a true success flag; a missing flag
    // counts as false.
    setFragmentResultListener("ReportRequestKey") { key, bundle ->
      if (key == "ReportRequestKey" &&
        bundle.getBoolean("ReportSuccessResultKey", false)
      ) {
        Snackbar.make(
          requireView(),
          R.string.tfm_report_sent_successfully,
          Snackbar.LENGTH_SHORT,
        ).show()
      }
    }
  }

  /**
   * Three independent collectors; collectLatest cancels unfinished handling of an emission when a
   * newer one arrives.
   */
  internal fun repeatOnLifecycle(scope: CoroutineScope) {
    // Selected Report
    scope.launch {
      viewModel.selected.collectLatest {
        binding?.run {
          // The details panel and the list are never shown together: a selection shows details,
          // and no selection shows the list.
          details.root.isVisible = it != null
          rcv.isVisible = it == null
          details.title.text = it?.streetName
          details.text.text = it?.shortDesc

          if (it != null) {
            clusterManager?.showItemSelected(it)
            viewModel.trackDetailsScreenView()
          } else {
            // Deselection clears the marker highlight through the cluster manager's selection
            // manager.
            clusterManager?.markerSelectionManager?.removeSelection(
              with(GoogleMapExt) { mapView.getMap() },
            )
          }
        }
      }
    }

    // The visible reports on the map
    scope.launch {
      viewModel.reportsInViewport.collectLatest {
        // Initialize adapter
        binding?.rcv?.run {
          if (adapter == null) {
            // Row clicks are forwarded to viewModel.select.
            this@TrafficFragment.adapter = TrafficListAdapter { viewModel.select(it) }
            adapter = this@TrafficFragment.adapter
          }
        }

        // Set current data
        adapter?.submitList(
          it.data?.value?.items,
        )
      }
    }

    // Update filter icon
    scope.launch {
      viewModel.filtersAreActivated.collectLatest {
        binding?.toolbar?.menu?.findItem(R.id.tfm_menu_item_filter)?.run {
          // The filter icon switches to the selected variant while any filters are active.
          icon = ResourcesCompat.getDrawable(
            resources,
            if (it) R.drawable.tfm_ic_filter_list_selected else R.drawable.tfm_ic_filter_list,
            null,
          )
        }
      }
    }
  }

  override fun onMapReady(map: GoogleMap) {
    map.uiSettings.isMapToolbarEnabled = false

    // The first lambda forwards a clicked item's id to select; the second sends the visible
    // region's south-west and north-east corners as the new viewport.
    clusterManager = MultiClusterManager(
      map,
      requireContext(),
      markerSelectionManager,
      {
        viewModel.select(it.id)
      },
      {
        val bounds = map.projection.visibleRegion.latLngBounds
        viewModel.updateVisibleMapViewport(
          bounds.southwest.latitude,
          bounds.southwest.longitude,
          bounds.northeast.latitude,
          bounds.northeast.longitude,
        )
      },
    )

    // The explicit 1024 by 1024 pixel size with 0 padding lets the bounds update run before the
    // map has been laid out.
    savedCameraPosition?.let {
      map.moveCamera(CameraUpdateFactory.newCameraPosition(it))
    } ?: map.moveCamera(
      CameraUpdateFactory.newLatLngBounds(
        germanyLatLngBounds, 1024, 1024, 0,
      ),
    )

    // Tied to the view lifecycle, so collection ends with this view; whenStarted suspends the work
    // while the lifecycle is below STARTED.
    viewLifecycleOwner.lifecycleScope.launch {
      lifecycle.whenStarted {
        viewModel.items.collectLatest {
          // While loading, the map is hidden and the progress indicator shown instead.
          binding?.mapView?.isVisible = !it.isLoading
          binding?.loadingIndicator?.isVisible = it.isLoading

          clusterManager?.addAll(it.data?.value?.items)

          // An error shows its message and the retry group; success hides the group and clears the
          // old text.
          if (it.isError) {
            it.error?.let { error -> binding?.error?.setText(error.message) }
            binding?.errorGroup?.isVisible = true
          } else {
            binding?.errorGroup?.isGone = true
            binding?.error?.text = null
          }

          // Hide the recycler view when there's an error
          binding?.rcv?.isVisible = binding?.errorGroup?.isVisible != true
        }
      }
    }

    // Assigned last; onSaveInstanceState and onDestroyView read the camera position from it.
    googleMap = map
  }

  /**
   * The button is visible only when the sheet is expanded and search is collapsed. For example,
   * STATE_EXPANDED with search collapsed gives isGone false, while STATE_COLLAPSED or a null state
   * hides it.
   */
  private fun setReportButtonState(
    isSearchExpanded: Boolean,
    bottomSheetState: Int? = bottomSheetBehavior?.state,
  ) {
    binding?.reportButton?.isGone =
      bottomSheetState != BottomSheetBehavior.STATE_EXPANDED || isSearchExpanded
  }

  /**
   * Passes the requested state directly, so the button reflects the target state rather than the
   * behavior's current value.
   */
  private fun setBottomSheetExpanded(isExpanded: Boolean) {
    val bottomSheetState =
      if (isExpanded) BottomSheetBehavior.STATE_EXPANDED else BottomSheetBehavior.STATE_COLLAPSED

    bottomSheetBehavior?.let {
      it.state = bottomSheetState
      // Dragging is disabled while expanded for search, so the sheet stays open until search
      // collapses.
      it.isDraggable = !isExpanded
    }

    setReportButtonState(isExpanded, bottomSheetState)
  }

  /**
   * MapView needs each lifecycle event forwarded from its host.
   */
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

    // Stores null if the map is not ready yet; onCreateView then finds no position.
    outState.putParcelable(SAVED_CAMERA_POSITION_KEY, googleMap?.cameraPosition)
    binding?.mapView?.onSaveInstanceState(outState)
  }

  override fun onDestroyView() {
    super.onDestroyView()

    // Keeps the camera in memory so the next view starts where this one ended.
    googleMap?.let {
      savedCameraPosition = it.cameraPosition
    }

    getSearchView()?.run {
      setOnQueryTextFocusChangeListener(null)
    }

    bottomSheetBehavior?.run {
      removeBottomSheetCallback(bottomSheetCallback)
    }

    // The MapView state must be saved before onDestroy and before binding is cleared; onCreateView
    // passes this bundle to the next MapView.
    val outState = Bundle()
    binding?.mapView?.onSaveInstanceState(outState)
    googleMapSavedState = outState
    binding?.mapView?.onDestroy()
    // After this, every binding?. access is a no-op until the next onCreateView.
    binding = null
  }

  override fun onDestroy() {
    super.onDestroy()
    binding?.mapView?.onDestroy()
  }

  override fun onLowMemory() {
    super.onLowMemory()
    binding?.mapView?.onLowMemory()
  }

  /**
   * Shows a back navigation icon in the toolbar that pops the back stack,
   * if there is more than one entry on the back stack.
   */
  private fun homeAsUpIndicator(toolbar: Toolbar) {
    if (parentFragmentManager.backStackEntryCount > 1) {
      val pressBackIndicator = resources
      val typedValue = TypedValue()
      // Resolves the theme's homeAsUpIndicator attribute to a drawable resource id.
      requireContext().theme.resolveAttribute(R.attr.homeAsUpIndicator, typedValue, true)

      toolbar.navigationIcon =
        ResourcesCompat.getDrawable(pressBackIndicator, typedValue.resourceId, null)
      toolbar.navigationContentDescription =
        resources.getString(R.string.tfm_accessibility_back_button_cd)
      toolbar.setNavigationOnClickListener {
        findNavController().popBackStack()
      }
    }
  }

  companion object {
    /**
     * Shared by onSaveInstanceState, which writes the camera position, and onCreateView, which
     * reads it back.
     */
    private const val SAVED_CAMERA_POSITION_KEY = "saved_camera_position_key"
  }
}

/**
 * Returns true if the given bottom sheet has been laid out and no new layout pass is pending.
 */
private fun settingsBottomSheetIsFullyLaidOut(bottomSheet: View): Boolean {
  return ViewCompat.isLaidOut(bottomSheet) && !bottomSheet.isLayoutRequested
}
