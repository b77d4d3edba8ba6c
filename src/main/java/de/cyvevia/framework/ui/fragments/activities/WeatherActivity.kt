/*
 * Shows a weather screen. The companion's start method puts a location and an action-bar flag into
 * the launching Intent, and onCreate reads them back. It places a WeatherFragment in the
 * weather_content container and can set up an action bar whose close button finishes the activity.
 */
package de.cyvevia.framework.ui.fragments.activities

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View

import androidx.fragment.app.Fragment

import de.cyvevia.framework.presenter.WeatherActivityPresenter
import de.cyvevia.framework.ui.activities.ABaseActivity
import de.cyvevia.framework.ui.fragments.AAppBarFragment
import de.cyvevia.framework.ui.fragments.WeatherFragment
import de.cyvevia.framework.weather.R
import de.cyvevia.framework.weather.databinding.ActivityWeatherBinding

class WeatherActivity : ABaseActivity<WeatherActivityPresenter>() {

    private lateinit var binding: ActivityWeatherBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityWeatherBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // After recreation the fragment manager may already hold the fragment, so the location
        // extra is used only when a new one has to be created.
        var weatherFragment: Fragment? =
            supportFragmentManager.findFragmentById(R.id.weather_content)

        if (weatherFragment == null) {
            val location = intent?.extras?.getString(ARG_LOCATION)
            weatherFragment = WeatherFragment.create(location)
        }

        // The replace runs in both cases, so a found fragment is committed back into the same
        // container.
        supportFragmentManager
            .beginTransaction()
            .replace(R.id.weather_content, weatherFragment)
            .commit()

        val intent = intent

        if (intent != null) {
            val extras = intent.extras
            if (extras != null) {
                // getBoolean returns false when the key is absent, so without the flag the action
                // bar is left as the layout defines it.
                if (extras.getBoolean(ARG_ACTION_BAR))
                    initActionBar()
            }
        }
    }

    override fun createPresenter() = WeatherActivityPresenter()

    /**
     * This screen does not attach fragments to an app bar, so the override does nothing.
     */
    override fun attachFragmentToAppBar(fragment: AAppBarFragment) {}

    private fun initActionBar() {
        // Only close is offered here: the back control is hidden and close ends the activity.
        binding.actionBar.back.visibility = View.GONE
        binding.actionBar.setTitle(getString(R.string.weather_title))
        binding.actionBar.setOnCloseClickListener {
            finish()
        }
    }

    companion object {

        private const val ARG_LOCATION = "arg.location"
        private const val ARG_ACTION_BAR = "arg.action.bar"

        @JvmStatic
        fun start(context: Context, location: String?, showActionBar: Boolean? = false) {
            val intent = Intent(context, WeatherActivity::class.java)
            intent.putExtra(ARG_LOCATION, location)
            intent.putExtra(ARG_ACTION_BAR, showActionBar)

            context.startActivity(intent)
        }
    }
}
