/*
 * Wraps one inflated tfm_traffic_report_item_button view and exposes its icon, selection marker
 * and title. inflate creates the view and hands it to bind, which requires all three children
 * before it builds the binding.
 */
package de.cyvevia.kmp.traffic.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import de.cyvevia.kmp.traffic.ui.R;

/**
 * Binding for tfm_traffic_report_item_button, the content of a ReportItemView choice.
 */
public final class TfmTrafficReportItemButtonBinding implements ViewBinding {
    private final ConstraintLayout rootView;
    public final ImageView icon;
    public final View selectionMarker;
    public final TextView title;

    private TfmTrafficReportItemButtonBinding(ConstraintLayout rootView, ImageView icon, View selectionMarker, TextView title) {
        this.rootView = rootView;
        this.icon = icon;
        this.selectionMarker = selectionMarker;
        this.title = title;
    }

    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    public static TfmTrafficReportItemButtonBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        View inflate = layoutInflater.inflate(R.layout.tfm_traffic_report_item_button, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    public static TfmTrafficReportItemButtonBinding bind(View view) {
        // id is reassigned before each lookup, so the throw below reports the first id that was
        // not found. Lookups run in the order icon, selectionMarker, title.
        int id = R.id.icon;
        ImageView icon = ViewBindings.findChildViewById(view, id);
        if (icon != null) {
            id = R.id.selectionMarker;
            View selectionMarker = ViewBindings.findChildViewById(view, id);
            if (selectionMarker != null) {
                id = R.id.title;
                TextView title = ViewBindings.findChildViewById(view, id);
                if (title != null) {
                    // Any root that is not a ConstraintLayout makes this cast throw.
                    return new TfmTrafficReportItemButtonBinding((ConstraintLayout) view, icon, selectionMarker, title);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
