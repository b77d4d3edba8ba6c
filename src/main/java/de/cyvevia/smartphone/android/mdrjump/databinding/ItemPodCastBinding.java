/*
 * Holds the six view references and the bindable PodCastItemPresenter for the podcast item layout,
 * and offers static factories that create the binding from that layout. Every inflate overload
 * ends in inflateInternal with R.layout.item_pod_cast, and the bind overloads look up the binding
 * of a view already inflated from it. Overloads without a component pass DataBindingUtil's default
 * component. Assigning the presenter is left to a subclass through setItemPresenter, and
 * getItemPresenter returns whatever that subclass stored in mItemPresenter.
 */
package de.cyvevia.smartphone.android.mdrjump.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import de.cyvevia.framework.presenter.models.PodCastItemPresenter;

public abstract class ItemPodCastBinding extends ViewDataBinding {
    @NonNull
    public final TextView description;
    @NonNull
    public final TextView episodeNumber;
    @NonNull
    public final TextView episodeTitle;
    @NonNull
    public final ImageView expandArrow;
    @NonNull
    public final TextView start;
    @NonNull
    public final View view;
    @Bindable
    protected PodCastItemPresenter mItemPresenter;

    /**
     * _localFieldCount tells the base class how many observable slots a subclass will track, and
     * the views are passed in already resolved from the inflated layout.
     */
    protected ItemPodCastBinding(Object _bindingComponent, View _root, int _localFieldCount
            , TextView description
            , TextView episodeNumber
            , TextView episodeTitle
            , ImageView expandArrow
            , TextView start
            , View view
    ) {
        // The view fields are final and assigned once here, so they stay fixed for the lifetime of
        // the binding.
        super(_bindingComponent, _root, _localFieldCount);
        this.description = description;
        this.episodeNumber = episodeNumber;
        this.episodeTitle = episodeTitle;
        this.expandArrow = expandArrow;
        this.start = start;
        this.view = view;
    }

    //getters
    @Nullable
    public PodCastItemPresenter getItemPresenter() {
        return mItemPresenter;
    }

    //setters
    public abstract void setItemPresenter(@Nullable PodCastItemPresenter ItemPresenter);

    @NonNull
    public static ItemPodCastBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ItemPodCastBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // With attachToRoot false, root only supplies layout parameters and the caller attaches
        // the view.
        return androidx.databinding.ViewDataBinding.<ItemPodCastBinding>inflateInternal(inflater, de.cyvevia.smartphone.android.mdrjump.R.layout.item_pod_cast, root, attachToRoot, component);
    }

    @NonNull
    public static ItemPodCastBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ItemPodCastBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent and without attaching, so the caller must add the returned root
        // view itself.
        return androidx.databinding.ViewDataBinding.<ItemPodCastBinding>inflateInternal(inflater, de.cyvevia.smartphone.android.mdrjump.R.layout.item_pod_cast, null, false, component);
    }

    public static ItemPodCastBinding bind(@NonNull android.view.View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemPodCastBinding bind(@NonNull android.view.View view, @Nullable Object component) {
        // Uses the item_pod_cast layout id to find the binding for the given view, then casts it
        // to this type.
        return (ItemPodCastBinding) bind(component, view, de.cyvevia.smartphone.android.mdrjump.R.layout.item_pod_cast);
    }
}
