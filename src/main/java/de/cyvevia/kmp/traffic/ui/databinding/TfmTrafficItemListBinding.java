/*
 * Wraps one inflated tfm_traffic_item_list row and exposes its four children as typed fields.
 * inflate creates the row and passes it to bind, which checks every child before the binding is
 * built.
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
 * Binding for the tfm_traffic_item_list row: one report with its type icon and its distance.
 */
public final class TfmTrafficItemListBinding implements ViewBinding {
    private final ConstraintLayout rootView;
    public final TextView distanceToUser;
    public final ImageView imageView;
    public final TextView text;
    public final TextView title;

    private TfmTrafficItemListBinding(ConstraintLayout rootView, TextView distanceToUser, ImageView imageView, TextView text, TextView title) {
        this.rootView = rootView;
        this.distanceToUser = distanceToUser;
        this.imageView = imageView;
        this.text = text;
        this.title = title;
    }

    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    /**
     * The view is always inflated unattached and only added to the parent when attachToParent is
     * true, so a null parent is allowed only when that flag is false.
     */
    public static TfmTrafficItemListBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        View inflate = layoutInflater.inflate(R.layout.tfm_traffic_item_list, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    public static TfmTrafficItemListBinding bind(View view) {
        // id always holds the id being looked up, so the single throw below names the first child
        // that is missing. For example, if distanceToUser is found and imageView is not, id is
        // R.id.imageView when the exception is thrown.
        int id = R.id.distanceToUser;
        TextView distanceToUser = ViewBindings.findChildViewById(view, id);
        if (distanceToUser != null) {
            id = R.id.imageView;
            ImageView imageView = ViewBindings.findChildViewById(view, id);
            if (imageView != null) {
                id = R.id.text;
                TextView text = ViewBindings.findChildViewById(view, id);
                if (text != null) {
                    id = R.id.title;
                    TextView title = ViewBindings.findChildViewById(view, id);
                    if (title != null) {
                        // The root must be a ConstraintLayout, or this cast fails.
                        return new TfmTrafficItemListBinding((ConstraintLayout) view, distanceToUser, imageView, text, title);
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
