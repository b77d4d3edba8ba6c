/*
 * Renders the state of the shared WeatherViewModel and passes the user's actions back to it as
 * calls. While the view is started, the view model's flows drive the content, the toolbar title,
 * the location progress, warnings, the enable-location dialog and navigation to search. The search
 * menu item, the location icon and the permission result go back to the view model. The views are
 * kept in a holder that exists only between onCreateView and onDestroyView, and every use of it
 * checks for null.
 */
package de.cyvevia.kmp.weather.ui.features.main

import android.Manifest
import android.content.Intent
import android.os.Bundle
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.appbar.MaterialToolbar
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.russhwolf.settings.ExperimentalSettingsApi
import de.cyvevia.kmp.network.UIState
import de.cyvevia.kmp.weather.features.main.WeatherData
import de.cyvevia.kmp.weather.features.main.WeatherErrorType
import de.cyvevia.kmp.weather.features.main.WeatherViewModel
import de.cyvevia.kmp.weather.ui.R
import de.cyvevia.kmp.weather.ui.WEATHER_MAIN_ROUTE
import de.cyvevia.kmp.weather.ui.WEATHER_SEARCH_ROUTE
import de.cyvevia.kmp.weather.ui.comm.image
import de.cyvevia.kmp.weather.ui.comm.setWeatherDrawable
import de.cyvevia.kmp.weather.ui.comm.text
import de.cyvevia.kmp.weather.ui.databinding.WtmLayoutLocationActionViewBinding
import de.cyvevia.kmp.weather.ui.databinding.WtmLayoutWeatherDescBinding
import de.cyvevia.kmp.weather.ui.databinding.WtmLayoutWeatherErrorBinding
import de.cyvevia.kmp.weather.ui.databinding.WtmLayoutWeatherErrorLoadingBinding
import de.cyvevia.kmp.weather.ui.databinding.WtmLayoutWeatherWeekBinding
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * The weather screen: the forecast at the device position or for the searched place, with the
 * current conditions, today by day part, the next days and the forecast text.
 */
@OptIn(ExperimentalSettingsApi::class)
class WeatherFragment : Fragment() {

    // Shared with the search screen through the back stack entry of this destination.
    internal val viewModel by viewModel<WeatherViewModel>(
        ownerProducer = { findNavController().getBackStackEntry(WEATHER_MAIN_ROUTE) }
    )

    /**
     * The adapters are created once per fragment instance and attached again to the new
     * RecyclerViews each time the view is created.
     */
    private val dayPartAdapter = DayPartAdapter()
    private val weekDayAdapter = WeekDayAdapter()

    /**
     * This is non-null only while the view exists. Callers use views? or return early, so an
     * emission that arrives without a view does nothing.
     */
    private var views: Views? = null

    private class Views(
        val root: View,
        val toolbar: MaterialToolbar,
        val content: View,
        val desc: WtmLayoutWeatherDescBinding,
        val week: WtmLayoutWeatherWeekBinding,
        val error: WtmLayoutWeatherErrorBinding,
        val errorLoading: WtmLayoutWeatherErrorLoadingBinding,
        val locationAction: WtmLayoutLocationActionViewBinding,
    )

    /**
     * It is registered as a property initializer because registerForActivityResult must be called
     * before the fragment is created. The result counts as granted if any requested permission was
     * granted, for example fine denied and coarse granted gives true.
     */
    private val permissionRequest = registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) { result ->
        viewModel.onLocationPermissionResult(result.values.any { it })
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This runs once per fragment creation, not each time the view is recreated.
        viewModel.trackMainScreenView()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val root = inflater.inflate(R.layout.wtm_fragment_weather, container, false)
        val toolbar = root.findViewById<MaterialToolbar>(R.id.toolbar)
        toolbar.inflateMenu(R.menu.wtm_main_menu)
        // The listener returns true for every item, so every click counts as handled, but only the
        // search item calls into the view model.
        toolbar.setOnMenuItemClickListener {
            if (it.itemId == R.id.wtm_menu_item_search) viewModel.showSearch()
            true
        }
        // The location menu item must have an action view; its binding supplies the icon and the
        // progress indicator that swap while a position is requested.
        val locationAction = WtmLayoutLocationActionViewBinding.bind(toolbar.menu.findItem(R.id.wtm_menu_item_location).actionView!!)
        locationAction.locationIcon.setOnClickListener { viewModel.refreshMyLocation() }

        views = Views(
            root = root,
            toolbar = toolbar,
            content = root.findViewById(R.id.content),
            desc = WtmLayoutWeatherDescBinding.bind(root.findViewById(R.id.desc)),
            week = WtmLayoutWeatherWeekBinding.bind(root.findViewById(R.id.week)),
            error = WtmLayoutWeatherErrorBinding.bind(root.findViewById(R.id.error)),
            errorLoading = WtmLayoutWeatherErrorLoadingBinding.bind(root.findViewById(R.id.errorLoading)),
            locationAction = locationAction,
        ).apply {
            root.findViewById<RecyclerView>(R.id.dayParts).run {
                layoutManager = LinearLayoutManager(requireContext())
                adapter = dayPartAdapter
            }
            week.weekWeather.layoutManager = LinearLayoutManager(requireContext())
            week.weekWeather.adapter = weekDayAdapter
        }
        return root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewLifecycleOwner.lifecycleScope.launch {
            // The collectors run only while the view is started and restart on each start. Each
            // one gets its own launch because collect suspends until it is cancelled, so
            // collectors written one after another would never reach the later ones.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                launch { viewModel.data.collect { render(it) } }
                launch { viewModel.locationName.collect { views?.toolbar?.title = it } }
                launch {
                    // The progress indicator and the location icon are toggled together so that
                    // exactly one of them is visible.
                    viewModel.isRequestingLocation.collect {
                        views?.locationAction?.requestingLocationProgress?.isVisible = it
                        views?.locationAction?.locationIcon?.isVisible = !it
                    }
                }
                // A warning appears in the small error view of the loading layout and leaves the
                // content visible, unlike an error in render.
                launch { viewModel.warnings.collect { showWarning(it) } }
                // Every emission opens a new dialog; the value itself is ignored.
                launch { viewModel.requestEnableGps.collect { showEnableLocationDialog() } }
                // Navigation waits for the view model's event, so a menu click reaches search only
                // through showSearch.
                launch { viewModel.navigateToSearch.collect { findNavController().navigate(WEATHER_SEARCH_ROUTE) } }
            }
        }
        // The permission is asked for on each view creation while the view model says so, after
        // the collectors are set up; the answer goes to onLocationPermissionResult.
        if (viewModel.shouldAskForPermission) {
            permissionRequest.launch(arrayOf(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION))
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // This drops the view references with the view; any later emission hits the null checks.
        views = null
    }

    /**
     * Loading, error and content are set separately. The spinner follows isLoading, an error hides
     * the content and returns before any data is bound, and otherwise the content shows only when
     * there is data.
     */
    private fun render(state: UIState<WeatherData, WeatherErrorType>) {
        val views = views ?: return
        views.errorLoading.loadingProgressBar.isVisible = state.isLoading
        // A new load hides the last warning, but nothing here hides it when loading ends.
        if (state.isLoading) views.errorLoading.errorView.isVisible = false

        val error = state.error
        views.error.root.isVisible = error != null
        // For example, loading with no data yet shows only the spinner, while loading with earlier
        // data shows the spinner over the visible content.
        views.content.isVisible = error == null && state.hasData
        if (error != null) {
            views.error.text.setText(error.text())
            views.error.image.setImageResource(error.image())
            return
        }

        // Without a value, the fields keep what they showed before.
        val data = state.valueOrNull ?: return
        with(views.desc) {
            tempTV.text = data.weatherDescription.temperature
            conditionShortDesc.text = data.weatherDescription.text
            station.text = data.weatherDescription.station
            weatherNowIcon.contentDescription = data.weatherDescription.text
            weatherNowIcon.setWeatherDrawable(data.weatherDescription.icon)
        }
        dayPartAdapter.submitList(data.weatherDay.daytimes)
        weekDayAdapter.submitList(data.weatherDay.week.weekday)
        views.week.moreInfo.headline.text = data.weatherDay.week.subheadline
        views.week.moreInfo.description.text = data.weatherDay.week.text
    }

    private fun showWarning(warning: WeatherErrorType) {
        views?.errorLoading?.errorView?.run {
            setText(warning.text())
            isVisible = true
        }
    }

    /**
     * The positive button opens the system location settings, and the negative button only closes
     * the dialog.
     */
    private fun showEnableLocationDialog() {
        MaterialAlertDialogBuilder(requireContext())
            .setTitle(R.string.wtm_enable_location_title)
            .setMessage(R.string.wtm_enable_location_message)
            .setPositiveButton(R.string.wtm_enable_location_settings) { _, _ ->
                startActivity(Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS))
            }
            .setNegativeButton(R.string.wtm_enable_location_cancel, null)
            .show()
    }
}
