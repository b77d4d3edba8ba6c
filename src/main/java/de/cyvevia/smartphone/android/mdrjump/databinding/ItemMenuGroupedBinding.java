/*
 * Holds the view references and the bindable GroupedMenuItem for the grouped menu row layout, and
 * offers static factories that build a binding from that layout. Every inflate overload ends in
 * inflateInternal with R.layout.item_menu_grouped, and every bind overload ends in the base bind
 * for the same layout id. Overloads without a component pass DataBindingUtil's default component.
 * Assigning the item is left to a subclass through setItem, and getItem only reports what that
 * subclass stored in mItem.
 */
package de.cyvevia.smartphone.android.mdrjump.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import de.cyvevia.framework.model.GroupedMenuItem;

public abstract class ItemMenuGroupedBinding extends ViewDataBinding {
    @NonNull
    public final ImageView arrow;
    @NonNull
    public final ImageView icon;
    @NonNull
    public final RelativeLayout itemMenuGrouped;
    @NonNull
    public final TextView textViewMenuItem;
    @Bindable
    protected GroupedMenuItem mItem;

    /**
     * _localFieldCount tells the base class how many observable slots the subclass will register.
     * The four views arrive already resolved from the inflated layout.
     */
    protected ItemMenuGroupedBinding(Object _bindingComponent, View _root, int _localFieldCount
            , ImageView arrow
            , ImageView icon
            , RelativeLayout itemMenuGrouped
            , TextView textViewMenuItem
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.arrow = arrow;
        this.icon = icon;
        this.itemMenuGrouped = itemMenuGrouped;
        this.textViewMenuItem = textViewMenuItem;
    }

    //getters
    @Nullable
    public GroupedMenuItem getItem() {
        return mItem;
    }

    //setters
    public abstract void setItem(@Nullable GroupedMenuItem Item);

    @NonNull
    public static ItemMenuGroupedBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ItemMenuGroupedBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // With attachToRoot false, the parent only supplies layout parameters and the caller adds
        // the returned view itself.
        return androidx.databinding.ViewDataBinding.<ItemMenuGroupedBinding>inflateInternal(inflater, de.cyvevia.smartphone.android.mdrjump.R.layout.item_menu_grouped, root, attachToRoot, component);
    }

    @NonNull
    public static ItemMenuGroupedBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ItemMenuGroupedBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent and without attaching, so the caller must place the returned
        // root view.
        return androidx.databinding.ViewDataBinding.<ItemMenuGroupedBinding>inflateInternal(inflater, de.cyvevia.smartphone.android.mdrjump.R.layout.item_menu_grouped, null, false, component);
    }

    public static ItemMenuGroupedBinding bind(@NonNull android.view.View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemMenuGroupedBinding bind(@NonNull android.view.View view, @Nullable Object component) {
        // Looks up the binding for a view already inflated from this layout and casts it to this
        // type.
        return (ItemMenuGroupedBinding) bind(component, view, de.cyvevia.smartphone.android.mdrjump.R.layout.item_menu_grouped);
    }
}
