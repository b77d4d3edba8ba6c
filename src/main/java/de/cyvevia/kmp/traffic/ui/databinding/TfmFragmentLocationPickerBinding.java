/*
 * Wraps the location picker layout so callers get its app bar, map view and toolbar as typed
 * fields. inflate builds the view tree, adds it to a parent only when asked and passes it to bind.
 * bind looks each required child up by ID and throws a NullPointerException naming the first one
 * it cannot find.
 */
package de.cyvevia.kmp.traffic.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.gms.maps.MapView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;

import de.cyvevia.kmp.traffic.ui.R;

public final class TfmFragmentLocationPickerBinding implements ViewBinding {
    public final AppBarLayout appBar;
    public final MapView mapView;
    /**
     * Returned by getRoot; bind passes the same CoordinatorLayout for this and for root, so both
     * fields hold one view.
     */
    private final CoordinatorLayout rootView;
    public final CoordinatorLayout root;
    public final MaterialToolbar toolbar;

    private TfmFragmentLocationPickerBinding(CoordinatorLayout coordinatorLayout, AppBarLayout appBarLayout, MapView mapView, CoordinatorLayout coordinatorLayout2, MaterialToolbar materialToolbar) {
        this.rootView = coordinatorLayout;
        this.appBar = appBarLayout;
        this.mapView = mapView;
        this.root = coordinatorLayout2;
        this.toolbar = materialToolbar;
    }

    public CoordinatorLayout getRoot() {
        return this.rootView;
    }

    public static TfmFragmentLocationPickerBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    /**
     * The inflater is never asked to attach, so a non-null parent only supplies layout parameters.
     * The view is added by hand when attachToParent is true, which needs a non-null parent.
     */
    public static TfmFragmentLocationPickerBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        View inflate = layoutInflater.inflate(R.layout.tfm_fragment_location_picker, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    public static TfmFragmentLocationPickerBinding bind(View view) {
        // id is reassigned before each lookup so that on failure it names the missing view; with
        // only the toolbar absent, for example, the message ends with the resource name of
        // R.id.toolbar.
        int id = R.id.appBar;
        AppBarLayout appBarLayout = (AppBarLayout) ViewBindings.findChildViewById(view, id);
        if (appBarLayout != null) {
            id = R.id.map_view;
            MapView mapView = (MapView) ViewBindings.findChildViewById(view, id);
            if (mapView != null) {
                CoordinatorLayout coordinatorLayout = (CoordinatorLayout) view;
                id = R.id.toolbar;
                MaterialToolbar materialToolbar = (MaterialToolbar) ViewBindings.findChildViewById(view, id);
                if (materialToolbar != null) {
                    return new TfmFragmentLocationPickerBinding(coordinatorLayout, appBarLayout, mapView, coordinatorLayout, materialToolbar);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
