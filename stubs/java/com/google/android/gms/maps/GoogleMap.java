// Stand-in: Google Maps' GoogleMap, which needs Play services. It renders nothing; it keeps the markers and the
// camera (Web Mercator over the MapView's size), reports camera idle after each move, and answers the projection's
// visible region, so that the app's own code and maps-utils clustering run on it.
package com.google.android.gms.maps;

import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.VisibleRegion;

import java.util.ArrayList;
import java.util.List;

public final class GoogleMap {
    public interface OnCameraIdleListener { void onCameraIdle(); }
    public interface OnMarkerClickListener { boolean onMarkerClick(Marker marker); }
    public interface OnInfoWindowClickListener { void onInfoWindowClick(Marker marker); }
    public interface OnInfoWindowLongClickListener { void onInfoWindowLongClick(Marker marker); }
    public interface OnMarkerDragListener {
        void onMarkerDragStart(Marker marker);
        void onMarkerDrag(Marker marker);
        void onMarkerDragEnd(Marker marker);
    }
    public interface InfoWindowAdapter {
        View getInfoWindow(Marker marker);
        View getInfoContents(Marker marker);
    }

    private static final double TILE_DP = 256;
    private final View view;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<Marker> markers = new ArrayList<>();
    private final UiSettings uiSettings = new UiSettings();
    private CameraPosition camera = new CameraPosition(new LatLng(0, 0), 2, 0, 0);
    private OnCameraIdleListener onCameraIdleListener;

    GoogleMap(View view) {
        this.view = view;
    }

    public Marker addMarker(MarkerOptions options) {
        Marker[] marker = new Marker[1];
        marker[0] = new Marker(options, () -> markers.remove(marker[0]));
        markers.add(marker[0]);
        return marker[0];
    }

    public CameraPosition getCameraPosition() {
        return camera;
    }

    public void moveCamera(CameraUpdate update) {
        camera = update.apply(this);
        cameraSettled();
    }

    public void animateCamera(CameraUpdate update) {
        moveCamera(update);
    }

    public Projection getProjection() {
        return new Projection(visibleRegion());
    }

    public UiSettings getUiSettings() {
        return uiSettings;
    }

    public void setOnCameraIdleListener(OnCameraIdleListener listener) {
        onCameraIdleListener = listener;
    }

    // Nothing is drawn and no touch input reaches this stand-in, so no marker is tapped, dragged or shows an info
    // window: these listeners are not kept.
    public void setOnMarkerClickListener(OnMarkerClickListener listener) {}

    public void setOnInfoWindowClickListener(OnInfoWindowClickListener listener) {}

    public void setOnInfoWindowLongClickListener(OnInfoWindowLongClickListener listener) {}

    public void setOnMarkerDragListener(OnMarkerDragListener listener) {}

    public void setInfoWindowAdapter(InfoWindowAdapter adapter) {}

    /** The camera (or the view's size) changed: like the real map, tell the idle listener afterwards. */
    void cameraSettled() {
        handler.post(() -> {
            if (onCameraIdleListener != null) onCameraIdleListener.onCameraIdle();
        });
    }

    // Web Mercator: world coordinates in pixels at the current zoom
    private double worldSize(float zoom) {
        return TILE_DP * view.getResources().getDisplayMetrics().density * Math.pow(2, zoom);
    }

    static double x(double longitude) {
        return (longitude + 180) / 360;
    }

    static double y(double latitude) {
        double sin = Math.sin(Math.toRadians(Math.max(-85, Math.min(85, latitude))));
        return 0.5 - Math.log((1 + sin) / (1 - sin)) / (4 * Math.PI);
    }

    static LatLng latLng(double x, double y) {
        return new LatLng(Math.toDegrees(Math.atan(Math.sinh(Math.PI * (1 - 2 * y)))), x * 360 - 180);
    }

    /** The zoom at which the bounds fill width x height pixels less the padding, and the bounds' centre. */
    CameraPosition fit(LatLngBounds bounds, int width, int height, int padding) {
        double dx = x(bounds.northeast.longitude) - x(bounds.southwest.longitude);
        if (dx < 0) dx += 1;
        double dy = y(bounds.southwest.latitude) - y(bounds.northeast.latitude);
        double scale = Math.min((width - 2.0 * padding) / dx, (height - 2.0 * padding) / dy);
        float zoom = (float) (Math.log(scale / worldSize(0)) / Math.log(2));
        LatLng centre = latLng(x(bounds.southwest.longitude) + dx / 2, y(bounds.northeast.latitude) + dy / 2);
        return new CameraPosition(centre, zoom, 0, 0);
    }

    private VisibleRegion visibleRegion() {
        double size = worldSize(camera.zoom);
        double halfWidth = view.getWidth() / 2.0 / size;
        double halfHeight = view.getHeight() / 2.0 / size;
        double cx = x(camera.target.longitude);
        double cy = y(camera.target.latitude);
        LatLng farLeft = latLng(cx - halfWidth, cy - halfHeight);
        LatLng farRight = latLng(cx + halfWidth, cy - halfHeight);
        LatLng nearLeft = latLng(cx - halfWidth, cy + halfHeight);
        LatLng nearRight = latLng(cx + halfWidth, cy + halfHeight);
        return new VisibleRegion(nearLeft, nearRight, farLeft, farRight, new LatLngBounds(nearLeft, farRight));
    }
}
