/*
 * Abstract binding for the item_settings_tracking layout, which holds a
 * TrackingSettingsItemPresenter in mItem. Every static inflate and bind factory hands the layout
 * id to ViewDataBinding, which builds the concrete subclass. setItem is left to that subclass,
 * which registers observation and schedules a rebind.
 */
package de.cyvevia.smartphone.android.mdrjump.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import de.cyvevia.framework.presenter.model.TrackingSettingsItemPresenter;
import de.cyvevia.smartphone.android.mdrjump.R;

public abstract class ItemSettingsTrackingBinding extends ViewDataBinding {
  @Bindable
  protected TrackingSettingsItemPresenter mItem;

  protected ItemSettingsTrackingBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setItem(@Nullable TrackingSettingsItemPresenter item);

  @Nullable
  public TrackingSettingsItemPresenter getItem() {
    return mItem;
  }

  @NonNull
  public static ItemSettingsTrackingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The overloads without a component use DataBindingUtil's default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemSettingsTrackingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemSettingsTrackingBinding>inflateInternal(inflater, R.layout.item_settings_tracking, root, attachToRoot, component);
  }

  @NonNull
  public static ItemSettingsTrackingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemSettingsTrackingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is passed, so the inflated view is not attached and gets no layout params from a
    // parent.
    return ViewDataBinding.<ItemSettingsTrackingBinding>inflateInternal(inflater, R.layout.item_settings_tracking, null, false, component);
  }

  public static ItemSettingsTrackingBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemSettingsTrackingBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds because bind returns the binding created for this layout id.
    return (ItemSettingsTrackingBinding)bind(component, view, R.layout.item_settings_tracking);
  }
}
