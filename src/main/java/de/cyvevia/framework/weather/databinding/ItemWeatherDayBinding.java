/*
 * Abstract binding for the item_weather_day layout, exposing its RecyclerView dayWeather, an
 * optional FrameLayout dayWeatherFrame and the bound ItemWeatherDay held in mItem. The static
 * inflate overloads inflate R.layout.item_weather_day through DataBindingUtil and cast the result
 * to this type, while bind wraps a view that is already inflated. Overloads without a component
 * fall back to the default DataBindingComponent. Subclasses supply setItem and decide which of the
 * two views exist.
 */
package de.cyvevia.framework.weather.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import de.cyvevia.framework.presenter.weatherItem.ItemWeatherDay;
import de.cyvevia.framework.weather.R;

public abstract class ItemWeatherDayBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView dayWeather;

  /**
   * Not marked non-null: a layout variant without the frame passes null here, so callers must
   * check before using it.
   */
  public final FrameLayout dayWeatherFrame;

  @Bindable
  protected ItemWeatherDay mItem;

  protected ItemWeatherDayBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, RecyclerView dayWeather, FrameLayout dayWeatherFrame) {
    super(_bindingComponent, _root, _localFieldCount);
    this.dayWeather = dayWeather;
    this.dayWeatherFrame = dayWeatherFrame;
  }

  /**
   * Subclasses store the value in mItem and schedule a rebind; getItem only reads it back.
   */
  public abstract void setItem(@Nullable ItemWeatherDay item);

  @Nullable
  public ItemWeatherDay getItem() {
    return mItem;
  }

  @NonNull
  public static ItemWeatherDayBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemWeatherDayBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable DataBindingComponent component) {
    return (ItemWeatherDayBinding) DataBindingUtil.inflate(inflater, R.layout.item_weather_day, root, attachToRoot, component);
  }

  @NonNull
  public static ItemWeatherDayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemWeatherDayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    // Inflated with no parent and not attached, so the caller must add the root view itself.
    return (ItemWeatherDayBinding) DataBindingUtil.inflate(inflater, R.layout.item_weather_day, null, false, component);
  }

  @NonNull
  public static ItemWeatherDayBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemWeatherDayBinding bind(@NonNull View view,
      @Nullable DataBindingComponent component) {
    return (ItemWeatherDayBinding) bind(component, view, R.layout.item_weather_day);
  }
}
