/*
 * Declares the binding for the item_weather_week_day layout, holding its four views and the nested
 * humidity binding as final fields that a subclass constructor supplies. The presenter sits in
 * mItem and is changed through the abstract setItem. The static inflate and bind methods go
 * through DataBindingUtil, which builds the concrete subclass registered for this layout.
 */
package de.cyvevia.framework.weather.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import de.cyvevia.framework.presenter.weatherItem.detailItems.ItemWeatherWeekDayPresenter;
import de.cyvevia.framework.weather.R;

public abstract class ItemWeatherWeekDayBinding extends ViewDataBinding {
  @NonNull
  public final TextView dayMaxTemp;

  @NonNull
  public final TextView dayMimTemp;

  @NonNull
  public final ImageView dayWeatherIcon;

  @NonNull
  public final LayoutAirHumidityBinding humidity;

  @NonNull
  public final TextView weekDay;

  @Bindable
  protected ItemWeatherWeekDayPresenter mItem;

  protected ItemWeatherWeekDayBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
      TextView dayMaxTemp, TextView dayMimTemp, ImageView dayWeatherIcon,
      LayoutAirHumidityBinding humidity, TextView weekDay) {
    super(_bindingComponent, _root, _localFieldCount);
    this.dayMaxTemp = dayMaxTemp;
    this.dayMimTemp = dayMimTemp;
    this.dayWeatherIcon = dayWeatherIcon;
    this.humidity = humidity;
    // Links the included humidity binding to this one as its container. It comes after the
    // assignment because it passes the field that was just set.
    setContainedBinding(this.humidity);
    this.weekDay = weekDay;
  }

  public abstract void setItem(@Nullable ItemWeatherWeekDayPresenter item);

  @Nullable
  public ItemWeatherWeekDayPresenter getItem() {
    return mItem;
  }

  /**
   * Uses the default DataBindingComponent. root and attachToRoot work as in
   * LayoutInflater.inflate.
   */
  @NonNull
  public static ItemWeatherWeekDayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemWeatherWeekDayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
    return DataBindingUtil.<ItemWeatherWeekDayBinding>inflate(inflater, R.layout.item_weather_week_day, root, attachToRoot, bindingComponent);
  }

  /**
   * Inflates with no parent, so the root view is not attached and gets no layout params from a
   * container.
   */
  @NonNull
  public static ItemWeatherWeekDayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemWeatherWeekDayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent bindingComponent) {
    return DataBindingUtil.<ItemWeatherWeekDayBinding>inflate(inflater, de.cyvevia.framework.weather.R.layout.item_weather_week_day, null, false, bindingComponent);
  }

  /**
   * Wraps a view that was already inflated instead of inflating a new one. The cast assumes the
   * view was inflated from item_weather_week_day.
   */
  @NonNull
  public static ItemWeatherWeekDayBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemWeatherWeekDayBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
    return (ItemWeatherWeekDayBinding) bind(bindingComponent, view, R.layout.item_weather_week_day);
  }
}
