/*
 * Wraps a header row whose whole layout is a single MaterialTextView. inflate builds it, adds it
 * to a parent only when asked and passes it to bind. bind does no child lookups and only wraps the
 * given view.
 */
package de.cyvevia.kmp.traffic.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import com.google.android.material.textview.MaterialTextView;

import de.cyvevia.kmp.traffic.ui.R;

public final class TfmTrafficItemFilterHeaderBinding implements ViewBinding {
    /**
     * rootView and title always hold the same MaterialTextView, because bind passes the one view
     * for both.
     */
    private final MaterialTextView rootView;
    public final MaterialTextView title;

    private TfmTrafficItemFilterHeaderBinding(MaterialTextView materialTextView, MaterialTextView materialTextView2) {
        this.rootView = materialTextView;
        this.title = materialTextView2;
    }

    public MaterialTextView getRoot() {
        return this.rootView;
    }

    public static TfmTrafficItemFilterHeaderBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    public static TfmTrafficItemFilterHeaderBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        View inflate = layoutInflater.inflate(R.layout.tfm_traffic_item_filter_header, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    /**
     * Only a null view fails here, with the message rootView. A non-null view that is not a
     * MaterialTextView fails the cast with ClassCastException instead.
     */
    public static TfmTrafficItemFilterHeaderBinding bind(View view) {
        if (view != null) {
            MaterialTextView materialTextView = (MaterialTextView) view;
            return new TfmTrafficItemFilterHeaderBinding(materialTextView, materialTextView);
        }
        throw new NullPointerException("rootView");
    }
}
