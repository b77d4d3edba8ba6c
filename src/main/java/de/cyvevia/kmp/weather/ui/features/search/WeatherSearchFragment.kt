/*
 * A full-screen dialog where the user types a place or taps one of the last places. The choice
 * goes to the WeatherViewModel owned by the main route's back stack entry, the same instance
 * WeatherFragment uses, and then the dialog pops back to that screen. The rows for the last places
 * are rebuilt from the view model's lastPlaces flow while the view is started.
 */
package de.cyvevia.kmp.weather.ui.features.search

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.SearchView
import androidx.core.view.isVisible
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.findNavController
import com.google.android.material.appbar.MaterialToolbar
import com.russhwolf.settings.ExperimentalSettingsApi
import de.cyvevia.kmp.weather.features.main.WeatherViewModel
import de.cyvevia.kmp.weather.ui.R
import de.cyvevia.kmp.weather.ui.WEATHER_MAIN_ROUTE
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * Searches a place by name, or picks one of the last places; the weather screen then shows it.
 */
@OptIn(ExperimentalSettingsApi::class)
class WeatherSearchFragment : DialogFragment() {

    // The weather screen's view model, which loads the chosen place.
    internal val viewModel by viewModel<WeatherViewModel>(
        ownerProducer = { findNavController().getBackStackEntry(WEATHER_MAIN_ROUTE) }
    )

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This full-screen theme has no action bar; the layout's own toolbar takes its place.
        setStyle(STYLE_NORMAL, com.google.android.material.R.style.Theme_MaterialComponents_DayNight_NoActionBar)
        viewModel.trackSearchScreenView()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.wtm_fragment_weather_search, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<MaterialToolbar>(R.id.toolbar).run {
            // The back arrow comes from appcompat, and navigateUp closes this dialog destination.
            setNavigationIcon(androidx.appcompat.R.drawable.abc_ic_ab_back_material)
            setNavigationOnClickListener { findNavController().navigateUp() }
        }
        view.findViewById<SearchView>(R.id.searchView).setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            // Returning true in every case marks the submit as handled by this listener, so
            // SearchView does not run its default submit action.
            override fun onQueryTextSubmit(query: String?): Boolean {
                // A null query becomes empty and surrounding spaces are dropped, so "  Bonn "
                // searches "Bonn" and a query of only spaces does nothing.
                val place = query?.trim().orEmpty()
                if (place.isNotEmpty()) show(place)
                return true
            }

            // Typing does nothing here; false leaves text changes to SearchView's default
            // behaviour.
            override fun onQueryTextChange(newText: String?): Boolean = false
        })

        val header = view.findViewById<TextView>(R.id.lastPlacesHeader)
        val lastPlaces = view.findViewById<LinearLayout>(R.id.lastPlaces)
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                // Each emission rebuilds the list from scratch by removing all rows and adding one
                // per name. The header is hidden when there are no names.
                viewModel.lastPlaces.collect { places ->
                    header.isVisible = places.names.isNotEmpty()
                    lastPlaces.removeAllViews()
                    places.names.forEach { name ->
                        val row = layoutInflater.inflate(R.layout.wtm_item_last_place, lastPlaces, false) as TextView
                        row.text = name
                        // Tapping a row takes the same path as submitting its name.
                        row.setOnClickListener { show(name) }
                        lastPlaces.addView(row)
                    }
                }
            }
        }
    }

    /**
     * The search goes to the view model first; it belongs to the main entry and so survives the
     * pop. Popping to the main route with inclusive false keeps the weather screen and removes
     * this dialog.
     */
    private fun show(place: String) {
        viewModel.search(place)
        findNavController().popBackStack(WEATHER_MAIN_ROUTE, false)
    }
}
