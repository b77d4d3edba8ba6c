/*
 * Wraps the report detail layout: a NestedScrollView root holding a close button, a title and a
 * text view. inflate builds the tree, adds it to a parent only when asked and passes it to bind.
 * bind finds the three children by ID and throws a NullPointerException naming the first missing
 * one.
 */
package de.cyvevia.kmp.traffic.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textview.MaterialTextView;

import de.cyvevia.kmp.traffic.ui.R;

public final class TfmFragmentTrafficReportDetailBinding implements ViewBinding {
    public final ImageButton close;
    /**
     * The root itself, cast in bind only once all three children are found; getRoot returns it.
     */
    private final NestedScrollView rootView;
    public final TextView text;
    public final MaterialTextView title;

    private TfmFragmentTrafficReportDetailBinding(NestedScrollView nestedScrollView, ImageButton imageButton, TextView textView, MaterialTextView materialTextView) {
        this.rootView = nestedScrollView;
        this.close = imageButton;
        this.text = textView;
        this.title = materialTextView;
    }

    public NestedScrollView getRoot() {
        return this.rootView;
    }

    public static TfmFragmentTrafficReportDetailBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    /**
     * parent must be non-null when attachToParent is true; the inflater is never asked to attach,
     * so addView does the attaching.
     */
    public static TfmFragmentTrafficReportDetailBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        View inflate = layoutInflater.inflate(R.layout.tfm_fragment_traffic_report_detail, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    public static TfmFragmentTrafficReportDetailBinding bind(View view) {
        // id follows each lookup. With close present but text missing, the message names R.id.text
        // and title is never looked up.
        int id = R.id.close;
        ImageButton imageButton = (ImageButton) ViewBindings.findChildViewById(view, id);
        if (imageButton != null) {
            id = R.id.text;
            TextView textView = (TextView) ViewBindings.findChildViewById(view, id);
            if (textView != null) {
                id = R.id.title;
                MaterialTextView materialTextView = (MaterialTextView) ViewBindings.findChildViewById(view, id);
                if (materialTextView != null) {
                    return new TfmFragmentTrafficReportDetailBinding((NestedScrollView) view, imageButton, textView, materialTextView);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
