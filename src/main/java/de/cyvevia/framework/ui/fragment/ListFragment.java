/*
 * Shows a data-bound list whose presenter is created by this fragment, and feeds the presenter
 * side with the user's position through an IDistanceLocation event emitter. On view creation it
 * binds the layout, creates the emitter and then checks the location permission: without it, it
 * asks for the permission; with it, it starts a one-shot location request on the main looper and a
 * timeout on the same looper. Whichever fires first (a fix or the timeout) cancels the other, so a
 * single coordinate event is emitted. When the presenter reports a sort, the list adapter is
 * refreshed.
 */
package de.cyvevia.framework.ui.fragment;

import android.Manifest;
import android.content.Context;
import android.location.Criteria;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.app.ActivityCompat;
import androidx.recyclerview.widget.RecyclerView;

import de.appsfactory.mvplib.presenter.MVPEventEmitter;
import de.cyvevia.framework.presenter.ListPresenter;
import de.cyvevia.framework.presenter.events.IDistanceLocation;
import de.cyvevia.framework.traffic.databinding.FragmentListBinding;
import de.cyvevia.framework.ui.fragments.ALowLevelFragment;
import de.cyvevia.framework.ui.utils.Constants;
import de.cyvevia.framework.ui.utils.LocationUtils;

import java.util.Objects;

public class ListFragment extends ALowLevelFragment<ListPresenter> implements LocationListener, ListPresenter.FragmentCallbacks {

    /**
     * Created in onCreateView; both the location listener and the timeout runnable send
     * onUserLocationSet through it.
     */
    MVPEventEmitter<IDistanceLocation> mIDistanceLocationMVPEventEmitter;
    /**
     * Request code passed to requestPermissions so the permission result can be matched to this
     * request.
     */
    public static final int REQUEST_LOCATION = 99;
    private FragmentListBinding mBinding;
    /**
     * Last received latitude and longitude; they stay 0.0 until the first fix arrives.
     */
    private double mLatitudeUser;
    private double mLongitudeUser;

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        mBinding = FragmentListBinding.inflate(inflater);
        mBinding.setPresenter(mPresenter);
        // Must be created before checkLocationPermission, because the listener and the timeout
        // runnable it sets up dereference this emitter.
        mIDistanceLocationMVPEventEmitter =  MVPEventEmitter.create(IDistanceLocation.class);
        checkLocationPermission();
        return mBinding.getRoot();
    }
    public boolean checkLocationPermission() {

        // Without the permission only the dialog is requested, and no location request or timeout
        // is started on this call.
        if (!LocationUtils.isLocationPermissionGranted(getContext()) ) {
            // requireNonNull throws NullPointerException when the fragment is not attached to an
            // activity.
            ActivityCompat.requestPermissions(Objects.requireNonNull(getActivity()),
                    new String[]{Manifest.permission.ACCESS_FINE_LOCATION},
                    REQUEST_LOCATION);

        } else {
            Criteria mCriteria = new Criteria();
            mCriteria.setAccuracy(Criteria.ACCURACY_COARSE);

            LocationManager mLocationManager = (LocationManager) Objects.requireNonNull(getActivity()).getSystemService(Context.LOCATION_SERVICE);
            if(mLocationManager!=null) {
                // The provider name returned here is the one the single update is requested from.
                String mProviderType = LocationUtils.getAvailableLocationProvider(getContext());

                // This handler carries the timeout; the listener clears it through the same
                // instance.
                Handler handle = new Handler(Looper.getMainLooper());
                LocationListener mLocationListener = new LocationListener() {
                    //Called when a new location is found by the location provider.
                    public void onLocationChanged(Location location) {
                        // Clearing every pending message on this handler cancels the timeout
                        // runnable, so null is not emitted after a real fix.
                        handle.removeCallbacksAndMessages(null);
                        // Skips the event when the fragment is detached or no location was
                        // delivered.
                        if (getContext() != null && location != null) {
                            mLatitudeUser = location.getLatitude();
                            mLongitudeUser = location.getLongitude();
                            mIDistanceLocationMVPEventEmitter.getEvents().onUserLocationSet(mLatitudeUser,mLongitudeUser);
                        }
                    }

                    public void onStatusChanged(String provider, int status, Bundle extras) {
                    }

                    public void onProviderEnabled(String provider) {
                    }

                    public void onProviderDisabled(String provider) {
                    }
                };
                Looper mLooper =  Looper.getMainLooper();
                // Delivers at most one location to the listener, on the main thread.
                mLocationManager.requestSingleUpdate(mProviderType, mLocationListener, mLooper);
                // Stop searching after the timeout and report an unknown location
                // After LOCALISATION_SEARCH_TIME the one-shot request is cancelled and a null
                // latitude and longitude pair is emitted. Subscribers to onUserLocationSet must
                // therefore accept null coordinates as "location unknown".
                handle.postDelayed(() -> {
                    // Cancels the still-pending single request, so a late fix cannot emit
                    // coordinates after the null event.
                    mLocationManager.removeUpdates(mLocationListener);
                    mIDistanceLocationMVPEventEmitter.getEvents().onUserLocationSet(null,null);
                }, Constants.LOCALISATION_SEARCH_TIME);
            }
        }
        // True is returned on both branches, so the result does not show whether permission was
        // granted.
        return true;
    }

    /**
     * The fragment's own listener methods do nothing; fixes arrive through the anonymous listener
     * in checkLocationPermission.
     */
    @Override
    public void onLocationChanged(Location location) {}

    @Override
    public void onProviderDisabled(String s) {}

    @Override
    public void onProviderEnabled(String s) {}

    @Override
    public void onStatusChanged(String s, int i, Bundle bundle) {}

    @Override
    public ListPresenter createPresenter() {
        // This fragment is passed as both constructor arguments, since it implements
        // FragmentCallbacks.
        return new ListPresenter(this,this);
    }


    @Override
    public void onListSorted() {
        // notifyDataSetChanged rebinds every row, because a sort can move any item; nothing
        // happens while no adapter is set.
        final RecyclerView.Adapter mAdapter= mBinding.listRV.getAdapter();
        if(mAdapter != null){
            mAdapter.notifyDataSetChanged();
        }
    }
}
