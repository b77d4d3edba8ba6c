/*
 * Gives typed access to the fragment_weather layout: the search field with its clear, cancel and
 * icon views, a controls container, a divider, a custom frame, a recycler view and an included
 * current-weather binding. It also holds a bindable WeatherPresenter. Subclasses must implement
 * setPresenter, while getPresenter just returns the stored field. The static inflate and bind
 * overloads create instances through DataBindingUtil. Each uses DataBindingUtil's default
 * component when none is given.
 */
package de.cyvevia.framework.weather.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import de.cyvevia.framework.presenter.WeatherPresenter;
import de.cyvevia.framework.weather.R;

public abstract class FragmentWeatherBinding extends ViewDataBinding {
  @NonNull
  public final ImageView buttonClearSearch;

  @NonNull
  public final TextView cancel;

  @NonNull
  public final ConstraintLayout controls;

  @NonNull
  public final ItemWeatherDescBinding currentWeatherView;

  @NonNull
  public final FrameLayout custom;

  @NonNull
  public final View dividerView;

  @NonNull
  public final ImageView locationIcon;

  @NonNull
  public final CoordinatorLayout nestedScroll;

  @NonNull
  public final EditText searchEditText;

  @NonNull
  public final ImageView searchIcon;

  @NonNull
  public final RecyclerView weatherRecycle;

  @Bindable
  protected WeatherPresenter mPresenter;

  protected FragmentWeatherBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, ImageView buttonClearSearch, TextView cancel, ConstraintLayout controls,
      ItemWeatherDescBinding currentWeatherView, FrameLayout custom, View dividerView,
      ImageView locationIcon, CoordinatorLayout nestedScroll, EditText searchEditText,
      ImageView searchIcon, RecyclerView weatherRecycle) {
    // _localFieldCount is the number of observable slots the concrete subclass tracks.
    super(_bindingComponent, _root, _localFieldCount);
    this.buttonClearSearch = buttonClearSearch;
    this.cancel = cancel;
    this.controls = controls;
    this.currentWeatherView = currentWeatherView;
    // Makes this binding the container of the included current-weather binding, so that binding's
    // rebinds are handled through this one.
    setContainedBinding(this.currentWeatherView);
    this.custom = custom;
    this.dividerView = dividerView;
    this.locationIcon = locationIcon;
    this.nestedScroll = nestedScroll;
    this.searchEditText = searchEditText;
    this.searchIcon = searchIcon;
    this.weatherRecycle = weatherRecycle;
  }

  @Nullable
  public WeatherPresenter getPresenter() {
    // Returns null until setPresenter has been called, or after it was called with null.
    return mPresenter;
  }

  /**
   * The implementation decides which dirty bits the new presenter sets and when the rebind is
   * scheduled; null is allowed.
   */
  public abstract void setPresenter(@Nullable WeatherPresenter presenter);

  @NonNull
  public static FragmentWeatherBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Same as the four-argument form, using DataBindingUtil's default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentWeatherBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
    // With attachToRoot true the tree is added to root; with false, root only supplies layout
    // parameters. The cast narrows the generic result.
    return (FragmentWeatherBinding)DataBindingUtil.<FragmentWeatherBinding>inflate(inflater, R.layout.fragment_weather, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentWeatherBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with the default component, with no parent and no attachment.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentWeatherBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    // The returned root has no parent; the caller must attach it, for example as a fragment's
    // view.
    return (FragmentWeatherBinding)DataBindingUtil.<FragmentWeatherBinding>inflate(inflater, R.layout.fragment_weather, null, false, component);
  }

  public static FragmentWeatherBinding bind(@NonNull View view) {
    // Uses the default component for an already inflated view.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static FragmentWeatherBinding bind(@NonNull View view,
      @Nullable DataBindingComponent component) {
    // Maps an existing fragment_weather hierarchy instead of inflating. The view has to come from
    // that layout for the field casts to hold.
    return (FragmentWeatherBinding)bind(component, view, R.layout.fragment_weather);
  }
}
