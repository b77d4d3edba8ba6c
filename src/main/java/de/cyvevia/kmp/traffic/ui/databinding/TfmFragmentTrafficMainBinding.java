/*
 * Wraps the inflated tfm_fragment_traffic_main view tree and exposes its children as typed fields.
 * Callers either inflate the layout through one of the two inflate methods or pass an already
 * inflated root to bind. bind looks up each child through required, which throws if the id is
 * missing, and builds the details field as its own nested binding from the included view. The root
 * must be a CoordinatorLayout for the cast in bind to succeed.
 */
package de.cyvevia.kmp.traffic.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.gms.maps.MapView;
import com.google.android.material.appbar.MaterialToolbar;

import de.cyvevia.kmp.traffic.ui.R;

/**
 * Binding for tfm_fragment_traffic_main: the map, the bottom sheet with the report list or one
 * report's details, and the loading and error views. All children are required.
 */
public final class TfmFragmentTrafficMainBinding implements ViewBinding {
    private final CoordinatorLayout rootView;
    public final FrameLayout bottomSheet;
    /**
     * A nested binding, built by TfmFragmentTrafficReportDetailBinding.bind from the view with id
     * details, so its own required children are checked as well.
     */
    public final TfmFragmentTrafficReportDetailBinding details;
    public final TextView error;
    public final Group errorGroup;
    public final View fab;
    public final View loadingIndicator;
    public final MapView mapView;
    public final RecyclerView rcv;
    public final View reportButton;
    public final View retry;
    public final MaterialToolbar toolbar;

    private TfmFragmentTrafficMainBinding(CoordinatorLayout rootView, FrameLayout bottomSheet, TfmFragmentTrafficReportDetailBinding details, TextView error, Group errorGroup, View fab, View loadingIndicator, MapView mapView, RecyclerView rcv, View reportButton, View retry, MaterialToolbar toolbar) {
        this.rootView = rootView;
        this.bottomSheet = bottomSheet;
        this.details = details;
        this.error = error;
        this.errorGroup = errorGroup;
        this.fab = fab;
        this.loadingIndicator = loadingIndicator;
        this.mapView = mapView;
        this.rcv = rcv;
        this.reportButton = reportButton;
        this.retry = retry;
        this.toolbar = toolbar;
    }

    /**
     * Narrows the ViewBinding return type to CoordinatorLayout, so callers need no cast.
     */
    public CoordinatorLayout getRoot() {
        return this.rootView;
    }

    public static TfmFragmentTrafficMainBinding inflate(LayoutInflater layoutInflater) {
        // With no parent, the inflated view gets no layout params from a container and is never
        // attached.
        return inflate(layoutInflater, null, false);
    }

    public static TfmFragmentTrafficMainBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        // The inflater never attaches the view itself; it is added below only when asked, so the
        // call needs a non-null parent whenever attachToParent is true.
        View inflate = layoutInflater.inflate(R.layout.tfm_fragment_traffic_main, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    public static TfmFragmentTrafficMainBinding bind(View view) {
        // Children are looked up in argument order, so the exception names the first missing id in
        // that order.
        return new TfmFragmentTrafficMainBinding((CoordinatorLayout) view,
                required(view, R.id.bottomSheet),
                TfmFragmentTrafficReportDetailBinding.bind(required(view, R.id.details)),
                required(view, R.id.error),
                required(view, R.id.errorGroup),
                required(view, R.id.fab),
                required(view, R.id.loadingIndicator),
                required(view, R.id.mapView),
                required(view, R.id.rcv),
                required(view, R.id.reportButton),
                required(view, R.id.retry),
                required(view, R.id.toolbar));
    }

    @SuppressWarnings("unchecked")
    private static <T extends View> T required(View view, int id) {
        View child = ViewBindings.findChildViewById(view, id);
        if (child == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        }
        return (T) child;
    }
}
