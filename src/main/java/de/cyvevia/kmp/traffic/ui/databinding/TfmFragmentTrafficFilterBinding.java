/*
 * Binds the traffic filter screen: app bar, toolbar, list, loading indicator, and the error text,
 * error group and retry button. inflate builds the tree without letting the inflater attach it,
 * adds it to the parent only on request and hands it to bind. bind looks up each child by ID in a
 * fixed order and throws a NullPointerException naming the first ID it cannot find.
 */
package de.cyvevia.kmp.traffic.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;

import de.cyvevia.kmp.traffic.ui.R;

public final class TfmFragmentTrafficFilterBinding implements ViewBinding {
    public final AppBarLayout appBar;
    public final TextView error;
    /**
     * A ConstraintLayout Group, so changing its visibility applies to the views it references
     * rather than to a container of its own.
     */
    public final Group errorGroup;
    public final ProgressBar loadingIndicator;
    /**
     * Not looked up by ID: bind passes the root view itself, so mainView and getRoot always return
     * the same ConstraintLayout.
     */
    public final ConstraintLayout mainView;
    public final RecyclerView rcv;
    public final Button retry;
    private final ConstraintLayout rootView;
    public final MaterialToolbar toolbar;

    private TfmFragmentTrafficFilterBinding(ConstraintLayout constraintLayout, AppBarLayout appBarLayout, TextView textView, Group group, ProgressBar progressBar, ConstraintLayout constraintLayout2, RecyclerView recyclerView, Button button, MaterialToolbar materialToolbar) {
        this.rootView = constraintLayout;
        this.appBar = appBarLayout;
        this.error = textView;
        this.errorGroup = group;
        this.loadingIndicator = progressBar;
        this.mainView = constraintLayout2;
        this.rcv = recyclerView;
        this.retry = button;
        this.toolbar = materialToolbar;
    }

    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    public static TfmFragmentTrafficFilterBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    /**
     * parent must be non-null when attachToParent is true, since addView is called on it. With
     * attachToParent false it serves only for layout parameters.
     */
    public static TfmFragmentTrafficFilterBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        View inflate = layoutInflater.inflate(R.layout.tfm_fragment_traffic_filter, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    public static TfmFragmentTrafficFilterBinding bind(View view) {
        // Each check updates id first, so the exception reports the first missing view in lookup
        // order. With both error and retry absent, for instance, it names R.id.error because that
        // is checked earlier.
        int id = R.id.appBar;
        AppBarLayout appBarLayout = (AppBarLayout) ViewBindings.findChildViewById(view, id);
        if (appBarLayout != null) {
            id = R.id.error;
            TextView textView = (TextView) ViewBindings.findChildViewById(view, id);
            if (textView != null) {
                id = R.id.errorGroup;
                Group group = (Group) ViewBindings.findChildViewById(view, id);
                if (group != null) {
                    id = R.id.loadingIndicator;
                    ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(view, id);
                    if (progressBar != null) {
                        // The root is cast only after the four earlier lookups succeed. A root
                        // that is not a ConstraintLayout then fails with ClassCastException rather
                        // than the missing-view message.
                        ConstraintLayout constraintLayout = (ConstraintLayout) view;
                        id = R.id.rcv;
                        RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(view, id);
                        if (recyclerView != null) {
                            id = R.id.retry;
                            Button button = (Button) ViewBindings.findChildViewById(view, id);
                            if (button != null) {
                                id = R.id.toolbar;
                                MaterialToolbar materialToolbar = (MaterialToolbar) ViewBindings.findChildViewById(view, id);
                                if (materialToolbar != null) {
                                    return new TfmFragmentTrafficFilterBinding(constraintLayout, appBarLayout, textView, group, progressBar, constraintLayout, recyclerView, button, materialToolbar);
                                }
                            }
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
