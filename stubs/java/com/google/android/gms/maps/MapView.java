// Stand-in: Google Maps' MapView, which needs Play services to draw. It draws nothing: it owns a stand-in
// GoogleMap that keeps the markers and the camera, so that the app's clustering, selection and viewport code runs.
package com.google.android.gms.maps;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.google.android.gms.maps.model.CameraPosition;

import java.util.ArrayList;
import java.util.List;

public class MapView extends FrameLayout {
    private static final String CAMERA_KEY = "com.google.android.gms.maps.MapView.camera";
    private final List<OnMapReadyCallback> waiting = new ArrayList<>();
    private GoogleMap map;

    public MapView(Context context) {
        super(context);
    }

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MapView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void onCreate(Bundle savedInstanceState) {
        map = new GoogleMap(this);
        CameraPosition camera = savedInstanceState == null ? null : savedInstanceState.getParcelable(CAMERA_KEY);
        if (camera != null) map.moveCamera(CameraUpdateFactory.newCameraPosition(camera));
        for (OnMapReadyCallback callback : waiting) callback.onMapReady(map);
        waiting.clear();
    }

    /** Once the map is created, the callback runs at once. */
    public void getMapAsync(OnMapReadyCallback callback) {
        if (map != null) callback.onMapReady(map); else waiting.add(callback);
    }

    public void onSaveInstanceState(Bundle outState) {
        if (map != null) outState.putParcelable(CAMERA_KEY, map.getCameraPosition());
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (map != null) map.cameraSettled();
    }

    public void onStart() {}

    public void onResume() {}

    public void onPause() {}

    public void onStop() {}

    public void onDestroy() {}

    public void onLowMemory() {}
}
