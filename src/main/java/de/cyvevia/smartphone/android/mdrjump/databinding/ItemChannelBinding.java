/*
 * Declares the binding for the item_channel layout: the name text view it exposes, the channel
 * presenter it holds, and static factories that inflate that layout or attach to it. Every factory
 * overload ends in inflateInternal or the base bind with R.layout.item_channel. The overloads
 * without a component argument pass DataBindingUtil's default component. The concrete subclass
 * supplies setItemPresenter and the actual view updates.
 */
package de.cyvevia.smartphone.android.mdrjump.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import de.cyvevia.framework.presenter.models.ChannelPresenter;
import de.cyvevia.smartphone.android.mdrjump.R;

public abstract class ItemChannelBinding extends ViewDataBinding {
  @NonNull
  public final TextView channelNameTextView;

  /**
   * Holds the presenter last passed to setItemPresenter. It is null until that first call, and the
   * concrete binding reads it on every binding pass.
   */
  @Bindable
  protected ChannelPresenter mItemPresenter;

  protected ItemChannelBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView channelNameTextView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.channelNameTextView = channelNameTextView;
  }

  public abstract void setItemPresenter(@Nullable ChannelPresenter itemPresenter);

  @Nullable
  public ChannelPresenter getItemPresenter() {
    return mItemPresenter;
  }

  /**
   * When attachToRoot is false, the parent only supplies layout parameters, and the returned
   * binding's root view is not added to it.
   */
  public static ItemChannelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemChannelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemChannelBinding>inflateInternal(inflater, R.layout.item_channel, root, attachToRoot, component);
  }

  public static ItemChannelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemChannelBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ItemChannelBinding>inflateInternal(inflater, R.layout.item_channel, null, false, component);
  }

  /**
   * Attaches to a view already inflated from item_channel rather than inflating a new one.
   */
  public static ItemChannelBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemChannelBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemChannelBinding)bind(component, view, R.layout.item_channel);
  }
}
