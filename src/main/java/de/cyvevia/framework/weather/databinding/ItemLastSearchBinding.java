/*
 * Base binding for the item_last_search row: it has no view fields, only a bindable
 * ItemLastSearchPresenter called item. Subclasses implement setItem, and the static factories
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

import de.cyvevia.framework.presenter.weatherItem.ItemLastSearchPresenter;
import de.cyvevia.framework.weather.R;

public abstract class ItemLastSearchBinding extends ViewDataBinding {
  @Bindable
  protected ItemLastSearchPresenter mItem;

  protected ItemLastSearchBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount) {
    // The subclass passes the number of observable slots it watches.
    super(_bindingComponent, _root, _localFieldCount);
  }

  @Nullable
  public ItemLastSearchPresenter getItem() {
    // Stays null until setItem is called with a presenter.
    return mItem;
  }

  /**
   * The implementation has to register the presenter, mark it dirty and request a rebind.
   */
  public abstract void setItem(@Nullable ItemLastSearchPresenter item);

  @NonNull
  public static ItemLastSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemLastSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
    // With attachToRoot false, root only supplies layout parameters, which suits rows handed to a
    // list adapter.
    return (ItemLastSearchBinding)DataBindingUtil.<ItemLastSearchBinding>inflate(inflater, R.layout.item_last_search, root, attachToRoot, component);
  }

  @NonNull
  public static ItemLastSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemLastSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    // Inflates with no parent at all, so no layout parameters from a container are applied.
    return (ItemLastSearchBinding)DataBindingUtil.<ItemLastSearchBinding>inflate(inflater, R.layout.item_last_search, null, false, component);
  }

  public static ItemLastSearchBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static ItemLastSearchBinding bind(@NonNull View view,
      @Nullable DataBindingComponent component) {
    // Maps an already inflated item_last_search view rather than creating one.
    return (ItemLastSearchBinding)bind(component, view, R.layout.item_last_search);
  }
}
