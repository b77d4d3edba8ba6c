/*
 * Drives a weather screen: it works out a place from a location fix, a typed or picked search, a
 * preset name or the last stored place, loads weather for it in the background and turns the
 * result into observable fields and item presenters for the view. onPresenterCreated injects the
 * modules, asks for permission or a location and picks day or night colours by the hour. Location
 * fixes and confirmed searches both end in getWeatherData, which calls onDataFetched on success or
 * posts onError to the main thread on failure. onDataFetched stores the result in mWeather and
 * initWeatherData rebuilds the items from it. A null mWeather means nothing is shown yet, and
 * several paths only request a location or fall back to the stored place while it is null.
 */
package de.cyvevia.framework.presenter

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.location.Location
import android.location.LocationListener
import android.location.LocationManager
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.util.Log
import android.widget.Toast

import androidx.databinding.ObservableArrayList
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.databinding.ObservableInt

import de.appsfactory.mvplib.annotations.MVPIncludeToState
import de.appsfactory.mvplib.annotations.MVPInject
import de.appsfactory.mvplib.async.AsyncOperation
import de.appsfactory.mvplib.injection.MVPInjector
import de.appsfactory.mvplib.util.ObservableString
import de.cyvevia.framework.enums.WeatherErrorType
import de.cyvevia.framework.events.ILocationEvents
import de.cyvevia.framework.events.IOnClickListener
import de.cyvevia.framework.events.IPlaceSelector
import de.cyvevia.framework.events.IRestoreEvents
import de.cyvevia.framework.events.OnKeyDownPressListener
import de.cyvevia.framework.exceptions.ApiErrorException
import de.cyvevia.framework.model.WeekDayModel
import de.cyvevia.framework.model.model.Weather
import de.cyvevia.framework.models.media.IMediaTrackingPixel
import de.cyvevia.framework.models.weather.IWeather
import de.cyvevia.framework.models.weather.IWeatherTextSection
import de.cyvevia.framework.modules.IDataModule
import de.cyvevia.framework.modules.ITrackingModule
import de.cyvevia.framework.presenter.weatherItem.AWeatherItemPresenter
import de.cyvevia.framework.presenter.weatherItem.ItemWeatherDay
import de.cyvevia.framework.presenter.weatherItem.ItemWeatherDescriptionPresenter
import de.cyvevia.framework.presenter.weatherItem.LayoutLastSearchPresenter
import de.cyvevia.framework.presenter.weatherItem.detailItems.ItemWeatherWeekDayPresenter
import de.cyvevia.framework.tracking.TrackingEventType
import de.cyvevia.framework.tracking.TrackingInfo
import de.cyvevia.framework.util.ConnectivityHelper
import de.cyvevia.framework.util.INavigationHandler
import de.cyvevia.framework.utils.addPlace
import de.cyvevia.framework.utils.getLastLocation
import de.cyvevia.framework.utils.readPlaces
import de.cyvevia.framework.utils.saveLastSuccessfulLocation
import de.cyvevia.framework.utils.savePlaces
import de.cyvevia.framework.weather.R

import java.util.Calendar

import kotlin.TypeCastException

/**
 * The presetLocation, when not empty, is searched once during creation. Implementing
 * LocationListener lets the presenter itself be handed to LocationManager and removed from it
 * again.
 */
class WeatherPresenter(navigationHandler: INavigationHandler, fragmentCallback: FragmentCallbacks, private var presetLocation: String?) : BaseFragmentPresenter(navigationHandler),
    LocationListener, ILocationEvents, OnKeyDownPressListener, IPlaceSelector, IOnClickListener, IRestoreEvents {

    companion object {
        private val TAG = WeatherPresenter.toString()

        /**
         * Milliseconds to wait for a fix before listening stops and the stored-place fallback
         * runs: 10000 ms is 10 seconds.
         */
        private const val LOCALISATION_SEARCH_TIME = 10000L
    }

    /**
     * Drawable for today's card, set together with the other day or night resources in
     * onPresenterCreated and read only when an ItemWeatherDay is built.
     */
    private var mBackgroundGradientDay = 0
    @MVPInject
    lateinit var mDataModule: IDataModule

    /**
     * Makes sure the GPS dialog appears at most once per saved state. The next time no provider
     * and no stored place are found, the error screen is shown instead.
     */
    @MVPIncludeToState
    private var mGPSDialogShown: Boolean = false

    /**
     * This class only reads the flag: onResume skips requesting a location while it is true.
     */
    @MVPIncludeToState
    var mIsShowingGPSDialog: Boolean = false

    /**
     * Assigned in requestLocation. onLocationChanged and the timeout callback only run after a
     * request made there, so they find it set.
     */
    private lateinit var mLocationManager: LocationManager

    @MVPInject
    lateinit var mTrackingModule: ITrackingModule

    /**
     * Last successful result, kept in saved state. While it is null, onResume and
     * requestPermissionOrLocation request a location and the timeout fallback loads the stored
     * place.
     */
    @MVPIncludeToState
    private var mWeather: Weather? = null

    val mIsLoading = ObservableBoolean(false)
    val mIsRequestingLocation = ObservableBoolean(false)
    val mEditTextVisible = ObservableBoolean(false)
    @MVPIncludeToState
    val mLocationString = ObservableString("")
    @MVPIncludeToState
    val mLocationName = ObservableString()
    val mSearchPlaces = ObservableField<LayoutLastSearchPresenter>()

    @MVPIncludeToState
    val mUsingGPSLocation = ObservableBoolean(false)

    /**
     * Set to false by a manual search so a late location fix does not replace the searched place.
     * The refresh button and a granted permission set it back to true.
     */
    @MVPIncludeToState
    private var mShouldUpdateViaGPS: Boolean = true

    @MVPIncludeToState
    val mErrorScreenVisible = ObservableBoolean(false)
    @MVPIncludeToState
    val mErrorText = ObservableString()
    @MVPIncludeToState
    val mErrorImage = ObservableInt()

    val mCurrentCondition = ObservableField<ItemWeatherDescriptionPresenter>()
    val mItems = ObservableArrayList<AWeatherItemPresenter>()
    /**
     * Holds the presenters for tomorrow and the day after, rebuilt in initWeatherData.
     */
    private val mWeekDayItems = ObservableArrayList<ItemWeatherWeekDayPresenter>()
    val mBackgroundGradientMain = ObservableInt(0)
    var mBackgroundColorEnd = ObservableInt()
    val mBackgroundColorStart = ObservableInt()
    private val mFragmentCallbacks = fragmentCallback

    /**
     * All work needs a context. Injection comes first because the preset search below reaches
     * mDataModule through getWeatherData.
     */
    override fun onPresenterCreated() {
        super.onPresenterCreated()
        val context = context
        if (context != null) {
            MVPInjector.inject(context, this)

            requestPermissionOrLocation(false)
            if (TextUtils.isEmpty(mLocationName.get())) {
                mLocationName.set(context.resources.getString(R.string.location_button_label))
            }
            val locations = readPlaces(context)
            mSearchPlaces.set(LayoutLastSearchPresenter(locations, mBackgroundGradientMain.get()))
            // Hours 4 to 21 use the morning resources, and 22, 23 and 0 to 3 use the night ones.
            // For example, 21:59 gives hour 21 and morning, while 22:00 gives night.
            val hour = Calendar.getInstance().get(Calendar.HOUR_OF_DAY)
            if (hour < 22 && hour >= 4) {
                mBackgroundGradientMain.set(R.drawable.weather_background_gradient_morning)
                mBackgroundColorEnd.set(R.color.morning_end_color)
                mBackgroundGradientDay = R.drawable.weather_today_gradient_morning
                mBackgroundColorStart.set(R.color.morning_start_color)
            } else {
                mBackgroundGradientMain.set(R.drawable.weather_background_gradient_night)
                mBackgroundColorEnd.set(R.color.night_end_color)
                mBackgroundGradientDay = R.drawable.weather_today_gradient_night
                mBackgroundColorStart.set(R.color.night_start_color)
            }
            // The preset is put into mLocationString because getWeatherData(null) reads the query
            // from there.
            if (!presetLocation.isNullOrEmpty()) {
                mLocationString.set(presetLocation)
                onSearchQueryConfirmed()
            }
        }
    }

    /**
     * A location is requested again only with permission, no weather yet and no GPS dialog open.
     * Empty items are rebuilt from mWeather, which does nothing while mWeather is null.
     */
    override fun onResume() {
        super.onResume()
        if (checkThePermission() && mWeather == null && !mIsShowingGPSDialog) {
            requestLocation()
        }
        if (mItems.size == 0) {
            initWeatherData()
        }
    }

    override fun onPause() {
        super.onPause()
        context?.let { savePlaces(it) }
    }

    /**
     * Rebuilds only the current condition and today's card from the restored mWeather. Unlike
     * initWeatherData, it leaves the week-day items and the loading flag alone. lastOrNull picks
     * the same text as the last-element pick there.
     */
    override fun onRestore() {
        mItems.clear()
        if (mWeather != null) {
            mErrorScreenVisible.set(false)
            mLocationName.set(mWeather?.getLocation()?.getName())
            mCurrentCondition.set(
                ItemWeatherDescriptionPresenter(
                    mWeather?.getLocation()?.getCurrent(),
                    mBackgroundGradientMain.get()
                )
            )
            mItems.add(
                ItemWeatherDay(
                    mWeather?.getLocation()?.getForecast()?.getToday(),
                    context,
                    mBackgroundGradientDay,
                    mWeather?.getLocation()?.getForecast(),
                    mBackgroundColorEnd.get(),
                    mWeather?.getText()?.getTexts()?.lastOrNull()
                )
            )
            mFragmentCallbacks.resetView()
        }
    }

    /**
     * Updates are removed after the first fix, so each request yields one fix. When a manual
     * search has cleared mShouldUpdateViaGPS, the fix is ignored, but mUsingGPSLocation is still
     * set. Passing the Location makes getWeatherData query by coordinates with fromSearch false.
     */
    override fun onLocationChanged(location: Location?) {
        mIsRequestingLocation.set(false)
        if (context != null && mShouldUpdateViaGPS) {
            getWeatherData(location)
        }
        mUsingGPSLocation.set(true)
        mLocationManager.removeUpdates(this)
    }

    override fun onProviderDisabled(provider: String?) {
    }

    override fun onProviderEnabled(provider: String?) {
    }

    override fun onStatusChanged(provider: String?, status: Int, extras: Bundle?) {
    }

    /**
     * getWeatherData must run before mLocationString is cleared, because it reads the query into a
     * local before starting the background work. The typed text is shown as the name until
     * initWeatherData replaces it with the name from the response.
     */
    override fun onSearchQueryConfirmed() {
        getWeatherData(null)
        mEditTextVisible.set(false)
        mShouldUpdateViaGPS = false
        mUsingGPSLocation.set(false)
        mLocationName.set(mLocationString.get())
        mLocationString.set("")
        mErrorScreenVisible.set(false)
    }

    fun onRefreshLocationClicked() {
        mShouldUpdateViaGPS = true
        requestPermissionOrLocation(true)
    }

    /**
     * A chosen recent place goes through the same path as a typed query.
     */
    override fun onPlaceSelected(place: String?) {
        mFragmentCallbacks.hideKeyboard()
        mLocationString.set(place)
        mUsingGPSLocation.set(false)
        onSearchQueryConfirmed()
    }

    /**
     * A grant only re-enables GPS updates. The actual request follows in onResume, where
     * checkThePermission now passes and mWeather is still null. A denial falls back to the stored
     * place, and shows the error only if no weather is on screen.
     */
    override fun onPermissionGranted(granted: Boolean) {
        if (granted) {
            mShouldUpdateViaGPS = true
        } else {
            val context = context
            if (context != null) {
                val lastLocation = context.getLastLocation()
                if (lastLocation.isEmpty()) {
                    if (mWeather == null) {
                        val str =
                            context.resources.getString(R.string.error_location_access_denied)
                        setErrorScreenVisible(
                            str,
                            R.drawable.ic_activatelocation,
                            WeatherErrorType.GPS,
                            true
                        )
                    }
                } else {
                    mLocationString.set(lastLocation)
                    getWeatherData(null)
                }
            }
        }
    }

    /**
     * The recent places are read again each time the search opens, so places added by earlier
     * searches appear.
     */
    fun onSearchClick() {
        context?.let { mSearchPlaces.set(LayoutLastSearchPresenter(readPlaces(it), mBackgroundGradientMain.get())) }
        mTrackingModule.trackAction(null, TrackingEventType.WEATHER_PLACE_SEARCH)
        mEditTextVisible.set(true)
    }

    /**
     * The error type is not stored, so it is worked out by comparing the displayed text with the
     * error strings. Text that matches none of them is not tracked.
     */
    override fun onCancelClick() {
        mLocationString.set("")
        mEditTextVisible.set(false)
        if(!mErrorScreenVisible.get()) {
            mTrackingModule.trackAction(null, TrackingEventType.WEATHER_SUCCESS_SEARCH)
        }
        else{
            val resources = context?.resources
            if(resources != null){
                val errorMessage = mErrorText.get()
                if(errorMessage == resources.getString(R.string.error_api_weather)) {
                    trackError(WeatherErrorType.OTHER_ERROR)
                }
                else if(errorMessage == resources.getString(R.string.error_no_internet_connection_weather)){
                    trackError(WeatherErrorType.NO_CONNECTION)
                }
                else if(errorMessage == resources.getString(R.string.error_location_not_found)){
                    trackError(WeatherErrorType.NO_RESULT)
                } else if(errorMessage == resources.getString(R.string.error_location_access_denied)){
                    trackError(WeatherErrorType.GPS)
                }
            }
        }
    }

    fun onSearchCleanClick() {
        mLocationString.set("")
    }

    /**
     * forceChange comes from the refresh button and requests a fix even when weather is already
     * shown. Without permission on API 23+, the fragment asks for it and the answer arrives in
     * onPermissionGranted.
     */
    private fun requestPermissionOrLocation(forceChange: Boolean) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && !checkThePermission()) {
            mFragmentCallbacks.requestPermission()
        } else if (forceChange || mWeather == null) {
            requestLocation()
        }
    }

    /**
     * Below API 23 location permission is granted at install, so the check passes. On newer
     * versions a null context counts as not granted.
     */
    private fun checkThePermission(): Boolean {
        val context = context
        return (Build.VERSION.SDK_INT < Build.VERSION_CODES.M
                || context?.checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED)
    }

    /**
     * Throws when there is no context.
     */
    private fun requestLocation() {
        mLocationManager = (context?.getSystemService(Context.LOCATION_SERVICE)
                ?: throw TypeCastException("null cannot be cast to non-null type" +
                        " android.location.LocationManager")) as LocationManager
        // The network provider is preferred over GPS. An empty string marks that neither is
        // enabled.
        val provider = (if (mLocationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER))
            LocationManager.NETWORK_PROVIDER else if (mLocationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) LocationManager.GPS_PROVIDER else "")
        if (!TextUtils.isEmpty(provider)) {
            mIsRequestingLocation.set(true)
            // Fixes and the timeout are both delivered on the main looper, so they change the
            // observable view state on the UI thread.
            val looper = Looper.getMainLooper()
            mLocationManager.requestLocationUpdates(provider, 0, 0f, this, looper)
            // Stop listening after the timeout and fall back to the last known place
            Handler(looper).postDelayed({
                mLocationManager.removeUpdates(this@WeatherPresenter as LocationListener)
                val context = context
                if (context != null) {
                    // The fallback applies only while nothing is shown. A fix whose data has
                    // already arrived has set mWeather, so it is left alone.
                    if (mWeather == null) {
                        val lastLocation = context.getLastLocation()
                        if (lastLocation.isEmpty()){
                            val str2 =
                                context.resources.getString(R.string.error_location_not_found)
                            setErrorScreenVisible(
                                str2,
                                R.drawable.ic_locationnotfound,
                                WeatherErrorType.NO_RESULT,
                                true
                            )
                        }else{
                            mLocationString.set(lastLocation)
                            getWeatherData(null)
                        }
                    }
                    mIsRequestingLocation.set(false)
                }
            }, LOCALISATION_SEARCH_TIME)
        } else {
            // With no provider the first attempt offers the GPS dialog. After that, an attempt
            // without a stored place shows the error screen.
            Log.w(TAG, "No location provider available!")
            val context = context
            if (context != null) {
                val lastLocation = context.getLastLocation()
                if (lastLocation.isEmpty()){
                    if (!mGPSDialogShown) {
                        mFragmentCallbacks.showGPSDialog()
                        mGPSDialogShown = true
                    } else {
                        val str2 = context.resources.getString(R.string.error_location_access_denied)
                        setErrorScreenVisible(
                                str2,
                                R.drawable.ic_activate_location_svg,
                                WeatherErrorType.GPS,
                                true
                        )
                    }
                }else{
                    mLocationString.set(lastLocation)
                    getWeatherData(null)
                }
            }
        }
    }

    /**
     * A null result is ignored. fromSearch is true for every query-based load, including the
     * stored-place fallback, so those names also reach the recent-place list.
     */
    private fun onDataFetched(weather: IWeather?, fromSearch: Boolean) {
        Log.d(TAG, "Success")
        if (weather != null) {
            mWeather = Weather(weather)
            // The name is saved for the stored-place fallback used in onPermissionGranted and
            // requestLocation.
            if (weather.getLocation() != null && weather.getLocation()?.name != null && context != null) {
                context?.let { saveLastSuccessfulLocation(it, weather.getLocation()!!.name) }
            }
            mTrackingModule.trackAction(null, TrackingEventType.WEATHER_SUCCESS_SEARCH)
            if(fromSearch && !TextUtils.isEmpty(weather.getLocation()?.name)) {
                addPlace(weather.getLocation()!!.name)
                context?.let {
                    mSearchPlaces.set(
                            LayoutLastSearchPresenter(
                                    readPlaces(it),
                                    mBackgroundGradientMain.get()
                            )
                    )
                    if (!ConnectivityHelper.isOnline(it)) Toast.makeText(
                            context,
                            R.string.error_no_internet_connection,
                            Toast.LENGTH_LONG
                    ).show()
                }
            }
            initWeatherData()
        }
    }

    /**
     * Classification order matters: being offline wins over everything. For example, an
     * ApiErrorException while offline is reported as NO_CONNECTION. Any other ApiErrorException
     * means the place was not found, and anything else is a generic error. Without a context the
     * error screen turns on but keeps its old text and image.
     */
    private fun onError(exception: Exception) {
        Log.d(TAG, "Error: " + Log.getStackTraceString(exception))
        // Dropping mWeather lets later resumes and timeouts request a location or load the stored
        // place again.
        clearWeatherData()
        mErrorScreenVisible.set(true)
        val context = context
        var errorType = WeatherErrorType.OTHER_ERROR
        var str: String
        var img: Int
        if (context != null) {
            if (!ConnectivityHelper.isOnline(context)) {
                str = context.resources.getString(R.string.error_no_internet_connection_weather)
                img = R.drawable.ic_noconnection
                errorType = WeatherErrorType.NO_CONNECTION
            } else if (exception is ApiErrorException) {
                str = context.resources.getString(R.string.error_location_not_found)
                img = R.drawable.ic_locationnotfound
                errorType = WeatherErrorType.NO_RESULT;
            } else {
                str = context.resources.getString(R.string.error_api_weather)
                img = R.drawable.ic_error
                errorType = WeatherErrorType.OTHER_ERROR;

            }
            setErrorScreenVisible(str, img, errorType, true)
        }
    }

    /**
     * Also turns off mIsLoading, so the progress state ends on every error path.
     */
    fun setErrorScreenVisible(errorText: String, imageId: Int, errorType: WeatherErrorType, shouldTrack: Boolean){
        if (shouldTrack) {
            trackError(errorType)
        }
        mErrorScreenVisible.set(true)
        mErrorText.set(errorText)
        mErrorImage.set(imageId)
        mIsLoading.set(false)
    }

    /**
     * Sends the error type under a single key with no media pixel.
     */
    private fun trackError(errorType: WeatherErrorType){
        val dictionary: MutableMap<String,String> =
                hashMapOf("weather.error.type" to errorType.toString())
        val pixel: IMediaTrackingPixel? = null
        mTrackingModule.trackAction(TrackingInfo(pixel, dictionary),TrackingEventType.WEATHER_ERROR)
    }

    /**
     * A null argument means a query search using mLocationString, and a Location means
     * coordinates. The null check only guards against a null query.
     */
    private fun getWeatherData(lastLocation: Location?) {
        val location = if (lastLocation == null) mLocationString.get() else lastLocation.createLocationString()
        if (location != null) {
            mIsLoading.set(true)
            doInBackground(0, object : AsyncOperation.IDoInBackground<IWeather> {

                override fun doInBackground(): IWeather? {
                    return try {
                        mDataModule.wetterLogic.getWeatherForLocation(
                            "vorhersage_mitteldeutschland",
                            location.trim()
                        )
                    } catch (e: Exception) {
                        // Returning null after posting onError leaves onDataFetched nothing to
                        // apply if the success callback still runs.
                        Log.d(TAG, "Exception: " + Log.getStackTraceString(e))
                        // onError is posted to the main looper because this block runs off the UI
                        // thread and onError changes observable view state.
                        Handler(Looper.getMainLooper()).post { onError(e) }
                        null
                    }
                }
            })
                .addOnSuccess(object : AsyncOperation.IOnSuccess<IWeather> {

                    override fun onSuccess(weather: IWeather?) {
                        // Only loads started without a Location count as searches, so coordinate
                        // results never enter the recent-place list.
                        onDataFetched(weather, lastLocation == null)
                    }
                })
                .execute()
        }
    }

    /**
     * Rounds each coordinate to two decimals and swaps commas for dots because String.format uses
     * the default locale. For example, a German locale turns 52.5200 into "52,52" and then
     * "52.52", which gives "52.52,13.40".
     */
    private fun Location?.createLocationString(): String {
        val latitude = this?.latitude.let { String.format("%.2f", it).replace(",", ".")}
        val longitude = this?.longitude.let { String.format("%.2f", it).replace(",", ".") }
        return "$latitude,$longitude"
    }

    /**
     * Does nothing while mWeather is null. Clearing both lists first keeps repeated calls from
     * adding duplicate items.
     */
    private fun initWeatherData() {
        if (mWeather != null) {
            mItems.clear()
            mWeekDayItems.clear()
            mErrorScreenVisible.set(false)
            mLocationName.set(mWeather?.getLocation()?.getName())
            mCurrentCondition.set(
                ItemWeatherDescriptionPresenter(
                    mWeather?.getLocation()?.getCurrent(),
                    mBackgroundGradientMain.get()
                )
            )
            // Today's card gets the last entry of the text list, or null when the list is missing
            // or empty.
            val textList =
                if (mWeather?.getText() == null) null else (mWeather?.getText() as IWeatherTextSection).texts
            mItems.add(
                ItemWeatherDay(
                    mWeather?.getLocation()?.getForecast()?.getToday(), context,
                    mBackgroundGradientDay,
                    mWeather?.getLocation()?.getForecast(),
                    mBackgroundColorEnd.get(),
                    if (textList != null && textList.isNotEmpty()) textList[textList.size - 1] else null
                )
            )

            // Each later day is added only when the forecast has it, so the list holds zero, one
            // or two entries.
            val tomorrow = mWeather?.getLocation()?.getForecast()?.getTomorrow()
            if (tomorrow != null) {
                mWeekDayItems.add(
                    ItemWeatherWeekDayPresenter(
                        WeekDayModel(
                            tomorrow.weekday,
                            tomorrow.maxTemperature,
                            tomorrow.minTemperature,
                            tomorrow.condition?.text,
                            tomorrow.condition?.icon,
                            tomorrow.rainfall
                        )
                    )
                )
            }
            val overmorrow = mWeather?.getLocation()?.getForecast()?.getOvermorrow()
            if (overmorrow != null) {
                mWeekDayItems.add(
                    ItemWeatherWeekDayPresenter(
                        WeekDayModel(
                            overmorrow.weekday,
                            overmorrow.maxTemperature,
                            overmorrow.minTemperature,
                            overmorrow.condition?.text,
                            overmorrow.condition?.icon,
                            overmorrow.rainfall
                        )
                    )
                )
            }
            // The view is reset only after the items are rebuilt, and loading ends last.
            mFragmentCallbacks.resetView()
            mIsLoading.set(false)
        }
    }

    private fun clearWeatherData() {
        mWeather = null
        mCurrentCondition.set(null)
    }

    /**
     * Implemented by the host fragment, which handles the keyboard, permission requests, the GPS
     * dialog and view resets for this presenter.
     */
    interface FragmentCallbacks {

        fun hideKeyboard()

        fun requestPermission()

        fun showGPSDialog()

        fun resetView()
    }
}
