/*
 * Declares the binding for the item_channel_content layout: three text views for track time,
 * interpret and title, a ChannelContentPresenter variable, and static factories that inflate that
 * layout or attach to it. All factory overloads end in inflateInternal or the base bind with
 * R.layout.item_channel_content. Those without a component use DataBindingUtil's default
 * component. The concrete subclass implements setItemPresenter and the view updates that follow
 * from it.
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

import de.cyvevia.framework.presenter.models.ChannelContentPresenter;
import de.cyvevia.smartphone.android.mdrjump.R;

public abstract class ItemChannelContentBinding extends ViewDataBinding {
  @NonNull
  public final TextView channelContentTrackTime;

  @NonNull
  public final TextView interpretTextView;

  @NonNull
  public final TextView titleTextView;

  /**
   * Presenter last handed to setItemPresenter, null until the first call. The concrete binding
   * reads it on every binding pass.
   */
  @Bindable
  protected ChannelContentPresenter mItemPresenter;

  protected ItemChannelContentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView channelContentTrackTime, TextView interpretTextView, TextView titleTextView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.channelContentTrackTime = channelContentTrackTime;
    this.interpretTextView = interpretTextView;
    this.titleTextView = titleTextView;
  }

  public abstract void setItemPresenter(@Nullable ChannelContentPresenter itemPresenter);

  @Nullable
  public ChannelContentPresenter getItemPresenter() {
    return mItemPresenter;
  }

  /**
   * When attachToRoot is false, the parent only supplies layout parameters, and the returned
   * binding's root is not added to it.
   */
  public static ItemChannelContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemChannelContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemChannelContentBinding>inflateInternal(inflater, R.layout.item_channel_content, root, attachToRoot, component);
  }

  public static ItemChannelContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates with no parent and without attaching, so the root view gets no layout parameters from
   * a container.
   */
  @Deprecated
  public static ItemChannelContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemChannelContentBinding>inflateInternal(inflater, R.layout.item_channel_content, null, false, component);
  }

  public static ItemChannelContentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemChannelContentBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemChannelContentBinding)bind(component, view, R.layout.item_channel_content);
  }
}
