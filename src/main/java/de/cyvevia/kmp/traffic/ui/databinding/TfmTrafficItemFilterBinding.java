/*
 * Holds one row of the filter list: a switch, a divider, an image and a title inside a
 * ConstraintLayout root. inflate builds the row, adds it to a parent only when asked and hands it
 * to bind. bind finds the four children by ID and throws a NullPointerException naming the first
 * missing one.
 */
package de.cyvevia.kmp.traffic.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.switchmaterial.SwitchMaterial;
import com.google.android.material.textview.MaterialTextView;

import de.cyvevia.kmp.traffic.ui.R;

public final class TfmTrafficItemFilterBinding implements ViewBinding {
    /**
     * Cast to SwitchMaterial, so the view under R.id.checkbox must be that class or a subclass.
     */
    public final SwitchMaterial checkbox;
    /**
     * Kept as a plain View with no cast, so any view type under R.id.divider is accepted.
     */
    public final View divider;
    public final ImageView image;
    private final ConstraintLayout rootView;
    public final MaterialTextView title;

    private TfmTrafficItemFilterBinding(ConstraintLayout constraintLayout, SwitchMaterial switchMaterial, View view, ImageView imageView, MaterialTextView materialTextView) {
        this.rootView = constraintLayout;
        this.checkbox = switchMaterial;
        this.divider = view;
        this.image = imageView;
        this.title = materialTextView;
    }

    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    public static TfmTrafficItemFilterBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    /**
     * parent must be non-null when attachToParent is true, since the inflater never attaches and
     * addView is called directly. When given, it also supplies the row's layout parameters.
     */
    public static TfmTrafficItemFilterBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        View inflate = layoutInflater.inflate(R.layout.tfm_traffic_item_filter, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    public static TfmTrafficItemFilterBinding bind(View view) {
        // id tracks the ID being looked up, so the exception reports the first absent child in the
        // order checkbox, divider, image, title.
        int id = R.id.checkbox;
        SwitchMaterial switchMaterial = (SwitchMaterial) ViewBindings.findChildViewById(view, id);
        if (switchMaterial != null) {
            id = R.id.divider;
            View findChildViewById = ViewBindings.findChildViewById(view, id);
            if (findChildViewById != null) {
                id = R.id.image;
                ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, id);
                if (imageView != null) {
                    id = R.id.title;
                    MaterialTextView materialTextView = (MaterialTextView) ViewBindings.findChildViewById(view, id);
                    if (materialTextView != null) {
                        return new TfmTrafficItemFilterBinding((ConstraintLayout) view, switchMaterial, findChildViewById, imageView, materialTextView);
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
