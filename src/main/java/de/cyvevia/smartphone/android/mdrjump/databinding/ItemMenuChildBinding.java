/*
 * Declares the binding for the item_menu_child layout: it exposes the icon image view, holds a
 * ChildMenuItem variable, and offers static factories that inflate that layout or attach to it.
 * Each factory overload ends in inflateInternal or the base bind with R.layout.item_menu_child.
 * Overloads without a component argument use DataBindingUtil's default component. setItem is left
 * to a concrete subclass, which applies the item to the views.
 */
package de.cyvevia.smartphone.android.mdrjump.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import de.cyvevia.framework.model.ChildMenuItem;
import de.cyvevia.smartphone.android.mdrjump.R;

public abstract class ItemMenuChildBinding extends ViewDataBinding {
  @NonNull
  public final ImageView icon;

  /**
   * Item last passed to setItem; null until that first call, and read by the concrete binding when
   * it updates the icon.
   */
  @Bindable
  protected ChildMenuItem mItem;

  protected ItemMenuChildBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView icon) {
    super(_bindingComponent, _root, _localFieldCount);
    this.icon = icon;
  }

  public abstract void setItem(@Nullable ChildMenuItem item);

  @Nullable
  public ChildMenuItem getItem() {
    return mItem;
  }

  /**
   * The parent may be null; when attachToRoot is false, it only provides layout parameters and the
   * new root is not added to it.
   */
  public static ItemMenuChildBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemMenuChildBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemMenuChildBinding>inflateInternal(inflater, R.layout.item_menu_child, root, attachToRoot, component);
  }

  public static ItemMenuChildBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemMenuChildBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemMenuChildBinding>inflateInternal(inflater, R.layout.item_menu_child, null, false, component);
  }

  /**
   * Wraps an existing item_menu_child view instead of inflating a new one, using the default
   * component.
   */
  public static ItemMenuChildBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemMenuChildBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemMenuChildBinding)bind(component, view, R.layout.item_menu_child);
  }
}
