/*
 * Binds one week-day layout, a ConstraintLayout with weekday text, maximum and minimum temperature
 * texts, an icon, and an included humidity layout wrapped in its own binding. inflate creates the
 * root and delegates to bind. bind resolves the included view first, binds it, and then checks the
 * four remaining ids in order. The first id that cannot be found, in this layout or in the
 * included one, ends the pass with a NullPointerException naming it.
 */
package de.cyvevia.kmp.weather.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import de.cyvevia.kmp.weather.ui.R;

public final class WtmLayoutWeatherWeekDayBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Nested humidity binding of the same type the day-part layout uses; the humidity text is
   * airHumidity.humidity.
   */
  @NonNull
  public final WtmLayoutWeatherAirHumidityBinding airHumidity;

  @NonNull
  public final TextView dayMaxTemp;

  @NonNull
  public final TextView dayMinTemp;

  @NonNull
  public final ImageView dayWeatherIcon;

  @NonNull
  public final TextView weekDay;

  private WtmLayoutWeatherWeekDayBinding(@NonNull ConstraintLayout rootView,
      @NonNull WtmLayoutWeatherAirHumidityBinding airHumidity, @NonNull TextView dayMaxTemp,
      @NonNull TextView dayMinTemp, @NonNull ImageView dayWeatherIcon, @NonNull TextView weekDay) {
    this.rootView = rootView;
    this.airHumidity = airHumidity;
    this.dayMaxTemp = dayMaxTemp;
    this.dayMinTemp = dayMinTemp;
    this.dayWeatherIcon = dayWeatherIcon;
    this.weekDay = weekDay;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WtmLayoutWeatherWeekDayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WtmLayoutWeatherWeekDayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so parent only supplies layout params; with attachToParent true
    // the view is added explicitly, which requires a non-null parent.
    View root = inflater.inflate(R.layout.wtm_layout_weather_week_day, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WtmLayoutWeatherWeekDayBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.airHumidity;
      View airHumidity = ViewBindings.findChildViewById(rootView, id);
      if (airHumidity == null) {
        break missingId;
      }
      // Any exception from the nested bind propagates unchanged, so a missing humidity TextView is
      // reported with that inner id before dayMaxTemp is looked up.
      WtmLayoutWeatherAirHumidityBinding binding_airHumidity = WtmLayoutWeatherAirHumidityBinding.bind(airHumidity);

      id = R.id.dayMaxTemp;
      TextView dayMaxTemp = ViewBindings.findChildViewById(rootView, id);
      if (dayMaxTemp == null) {
        break missingId;
      }

      id = R.id.dayMinTemp;
      TextView dayMinTemp = ViewBindings.findChildViewById(rootView, id);
      if (dayMinTemp == null) {
        break missingId;
      }

      id = R.id.dayWeatherIcon;
      ImageView dayWeatherIcon = ViewBindings.findChildViewById(rootView, id);
      if (dayWeatherIcon == null) {
        break missingId;
      }

      id = R.id.weekDay;
      TextView weekDay = ViewBindings.findChildViewById(rootView, id);
      if (weekDay == null) {
        break missingId;
      }

      // Example: with all five views present, the root is cast to ConstraintLayout and the binding
      // holds all five; if dayMinTemp alone is missing, id is R.id.dayMinTemp when the block is
      // left, and that name is reported.
      return new WtmLayoutWeatherWeekDayBinding((ConstraintLayout) rootView, binding_airHumidity,
          dayMaxTemp, dayMinTemp, dayWeatherIcon, weekDay);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
