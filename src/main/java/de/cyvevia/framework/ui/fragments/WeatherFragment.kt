/*
 * Hosts the weather screen: it creates a WeatherPresenter from an optional location id in its
 * arguments, inflates the data-bound layout and binds the presenter to it. The fragment passes
 * itself to the presenter as FragmentCallbacks, and the overrides here let it hide the keyboard,
 * request the fine-location permission, show the GPS dialog or reset the current-weather view.
 * Results come back two ways. Permission outcomes go out as an ILocationEvents event, and GPS
 * dialog choices are written to the presenter's dialog flag and error screen.
 */
package de.cyvevia.framework.ui.fragments

import android.Manifest
import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.content.res.Configuration
import android.os.Bundle
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.ImageView
import de.appsfactory.mvplib.presenter.MVPEventEmitter
import de.cyvevia.framework.enums.WeatherErrorType
import de.cyvevia.framework.events.ILocationEvents
import de.cyvevia.framework.presenter.WeatherPresenter
import de.cyvevia.framework.weather.R
import de.cyvevia.framework.weather.databinding.FragmentWeatherBinding
import kotlin.jvm.JvmStatic

/**
 * Shows the weather for a location and handles the location permission and GPS dialog.
 */
open  class WeatherFragment : ATopLevelFragment<WeatherPresenter>(), WeatherPresenter.FragmentCallbacks {

    companion object {
        private const val ARG_LOCATION = "arg.location"
        private const val PROPERTIES_GPS = "gps"

        /**
         * The arguments set here are read back in createPresenter. A null location is stored as a
         * null string, which getString returns as null.
         */
        fun create(location: String? = null): WeatherFragment {
            val fragment = WeatherFragment()
            fragment.arguments = createBundle(location)
            return fragment
        }

        @JvmStatic
        fun createBundle(location: String? = null): Bundle {
            val args = Bundle()
            args.putString(ARG_LOCATION, location)
            return args
        }
    }

    private lateinit var mBinding: FragmentWeatherBinding
    /**
     * Permission outcomes are emitted through this emitter's events proxy to whatever listens for
     * ILocationEvents.
     */
    private var mLocationEvents: MVPEventEmitter<ILocationEvents> = MVPEventEmitter.create(ILocationEvents::class.java)

    /**
     * Runs only in portrait, where it removes any vertical offset on the current-weather view and
     * restores the icon height to the weather_icon_size dimension. Landscape leaves both
     * unchanged.
     */
    override fun resetView() {
        if (resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT){
            mBinding.currentWeatherView.root.translationY = 0f
            mBinding.currentWeatherView.root.findViewById<ImageView>(R.id.weather_now_icon).layoutParams.height = resources.getDimension(R.dimen.weather_icon_size).toInt()
        }
    }

    override fun createPresenter(): WeatherPresenter {
        val locationId :String? = arguments?.getString(ARG_LOCATION)
        return WeatherPresenter(this, this, locationId)
    }

    /**
     * mBinding is lateinit and assigned only here, so resetView or hideKeyboard called before this
     * runs would throw.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        mBinding = FragmentWeatherBinding.inflate(inflater)
        mBinding.setPresenter(mPresenter)
        mBinding.weatherRecycle.isNestedScrollingEnabled = true
        return mBinding.root
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        when (requestCode) {
            // 100 is the request code sent by requestPermission. An empty result array, as when
            // the request is interrupted, emits no event. Only the first result is read, since a
            // single permission is requested.
            100 -> {
                if (grantResults.isNotEmpty()) {
                    mLocationEvents.events.onPermissionGranted(grantResults[0] == PackageManager.PERMISSION_GRANTED)
                }
            }
        }
    }

    override fun hideKeyboard() {
        val imm = context?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(mBinding.root.getWindowToken(), 0)
    }

    override fun requestPermission() {
        requestPermissions(arrayOf(Manifest.permission.ACCESS_FINE_LOCATION), 100)
    }

    override fun showGPSDialog() {
        // The flag is set before the dialog appears, so the presenter can tell a dialog is open.
        mPresenter.mIsShowingGPSDialog = true
        val builder = AlertDialog.Builder(activity).setCancelable(false)
        builder.setTitle(getActivity()?.getString(R.string.tab_report_alert_location_title))
                .setMessage(R.string.tab_report_alert_location_title)
                .setPositiveButton(android.R.string.yes) { dialog, _ ->
                    val locationProviders = Settings.Secure.getString(getActivity()?.getContentResolver(), Settings.Secure.LOCATION_PROVIDERS_ALLOWED)
                    // Location settings open and the flag is cleared only when the allowed
                    // providers lack gps. Otherwise the flag stays true when the dialog closes.
                    if (!locationProviders.contains(PROPERTIES_GPS)) {
                        val intent = Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS)
                        getActivity()?.startActivity(intent)
                        mPresenter.mIsShowingGPSDialog = false
                    }
                    dialog.dismiss()
                }
                .setNegativeButton(android.R.string.no) { _, _ ->
                    mPresenter.mIsShowingGPSDialog = false
                    // Declining clears the flag and asks the presenter for the location-denied
                    // error screen with the GPS error type. Nothing further happens if the
                    // fragment has no context.
                    context?.let { mPresenter.setErrorScreenVisible(it.resources.getString(R.string.error_location_access_denied), R.drawable.ic_activate_location_svg, WeatherErrorType.GPS, true) }
                }
                .show()
    }

    override fun getContentContainerId(): Int {
        return 0
    }
}
