/*
 * Base binding for the item_more_info row: it has no view fields, only a bindable
 * ItemMoreInfoPresenter called item. Subclasses implement setItem, and the static factories
 * inflate or bind through DataBindingUtil, using DataBindingUtil's default component when none is
 * given.
 */
package de.cyvevia.framework.weather.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import de.cyvevia.framework.presenter.weatherItem.ItemMoreInfoPresenter;
import de.cyvevia.framework.weather.R;

public abstract class ItemMoreInfoBinding extends ViewDataBinding {
  @Bindable
  protected ItemMoreInfoPresenter mItem;

  protected ItemMoreInfoBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount) {
    // The subclass passes the number of observable slots it watches.
    super(_bindingComponent, _root, _localFieldCount);
  }

  @Nullable
  public ItemMoreInfoPresenter getItem() {
    // Returns null until setItem stores a presenter.
    return mItem;
  }

  /**
   * The implementation must register the presenter, set its dirty bit and schedule a rebind.
   */
  public abstract void setItem(@Nullable ItemMoreInfoPresenter item);

  @NonNull
  public static ItemMoreInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemMoreInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
    // With attachToRoot false, root only lends layout parameters, which fits adapter rows.
    return (ItemMoreInfoBinding)DataBindingUtil.<ItemMoreInfoBinding>inflate(inflater, R.layout.item_more_info, root, attachToRoot, component);
  }

  @NonNull
  public static ItemMoreInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemMoreInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    // Inflates without a parent; the caller attaches the returned root.
    return (ItemMoreInfoBinding)DataBindingUtil.<ItemMoreInfoBinding>inflate(inflater, R.layout.item_more_info, null, false, component);
  }

  public static ItemMoreInfoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static ItemMoreInfoBinding bind(@NonNull View view,
      @Nullable DataBindingComponent component) {
    // Maps an existing item_more_info view instead of inflating a new one.
    return (ItemMoreInfoBinding)bind(component, view, R.layout.item_more_info);
  }
}
