/*
 * Gives typed access to the views of the activity_weather layout and builds instances through
 * DataBindingUtil. A caller can inflate the layout, with or without a parent, or bind a view that
 * is already inflated. Each overload without a component uses DataBindingUtil's default component.
 * The constructor stores the included action-bar binding, the menu container and the content
 * frame, and links the action bar to this binding as a child.
 */
package de.cyvevia.framework.weather.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import de.cyvevia.framework.core.databinding.LayoutFakeActionBarBinding;
import de.cyvevia.framework.weather.R;

public abstract class ActivityWeatherBinding extends ViewDataBinding {
  @NonNull
  public final LayoutFakeActionBarBinding actionBar;

  @NonNull
  public final LinearLayout menuContainer;

  @NonNull
  public final FrameLayout weatherContent;

  protected ActivityWeatherBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, LayoutFakeActionBarBinding actionBar, LinearLayout menuContainer,
      FrameLayout weatherContent) {
    super(_bindingComponent, _root, _localFieldCount);
    this.actionBar = actionBar;
    // Makes this binding the container of the included action bar, so the child's rebind requests
    // are handled through this parent and run together with it.
    setContainedBinding(this.actionBar);
    this.menuContainer = menuContainer;
    this.weatherContent = weatherContent;
  }

  @NonNull
  public static ActivityWeatherBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes DataBindingUtil's default component so this overload behaves the same as the
    // four-argument one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityWeatherBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
    // With attachToRoot true the inflated tree is added to root; with false, root only supplies
    // layout parameters and may be null. The cast narrows the generic result to this type.
    return (ActivityWeatherBinding)DataBindingUtil.<ActivityWeatherBinding>inflate(inflater, R.layout.activity_weather, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityWeatherBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityWeatherBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    // Inflates with no parent and no attachment, so the caller must add the returned root view to
    // a hierarchy.
    return (ActivityWeatherBinding)DataBindingUtil.<ActivityWeatherBinding>inflate(inflater, R.layout.activity_weather, null, false, component);
  }

  public static ActivityWeatherBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static ActivityWeatherBinding bind(@NonNull View view,
      @Nullable DataBindingComponent component) {
    // Maps an existing activity_weather hierarchy onto a binding instead of inflating a new one;
    // the view must come from that layout id.
    return (ActivityWeatherBinding)bind(component, view, R.layout.activity_weather);
  }
}
