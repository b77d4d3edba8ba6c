/*
 * Binds the day-part layout, a LinearLayout root with time, description, image and temperature
 * views plus an included humidity layout wrapped in its own binding. inflate produces the root and
 * delegates to bind. bind resolves the ids in a fixed order and stops at the first one it cannot
 * find. The nested humidity binding is built during that pass, so a fault inside the included
 * layout is reported before the later views are checked.
 */
package de.cyvevia.kmp.weather.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import de.cyvevia.kmp.weather.ui.R;

public final class WtmLayoutWeatherDayPartBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Nested binding for the included humidity layout; its TextView is reached through
   * airHumidity.humidity, and its getRoot is the included view itself.
   */
  @NonNull
  public final WtmLayoutWeatherAirHumidityBinding airHumidity;

  @NonNull
  public final TextView dayTime;

  @NonNull
  public final TextView description;

  @NonNull
  public final ImageView image;

  @NonNull
  public final TextView temperature;

  private WtmLayoutWeatherDayPartBinding(@NonNull LinearLayout rootView,
      @NonNull WtmLayoutWeatherAirHumidityBinding airHumidity, @NonNull TextView dayTime,
      @NonNull TextView description, @NonNull ImageView image, @NonNull TextView temperature) {
    this.rootView = rootView;
    this.airHumidity = airHumidity;
    this.dayTime = dayTime;
    this.description = description;
    this.image = image;
    this.temperature = temperature;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WtmLayoutWeatherDayPartBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WtmLayoutWeatherDayPartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params only; the root is attached here just when attachToParent is
    // true, which then requires a non-null parent.
    View root = inflater.inflate(R.layout.wtm_layout_weather_day_part, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WtmLayoutWeatherDayPartBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.airHumidity;
      // Looked up as a plain View because the included layout is bound separately on the next
      // step.
      View airHumidity = ViewBindings.findChildViewById(rootView, id);
      if (airHumidity == null) {
        break missingId;
      }
      // Throws from the nested bind if the included layout lacks its humidity TextView, so the
      // message then names that inner id rather than one from this layout; the nested bind also
      // casts the included root to LinearLayout.
      WtmLayoutWeatherAirHumidityBinding binding_airHumidity = WtmLayoutWeatherAirHumidityBinding.bind(airHumidity);

      id = R.id.dayTime;
      TextView dayTime = ViewBindings.findChildViewById(rootView, id);
      if (dayTime == null) {
        break missingId;
      }

      id = R.id.description;
      TextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.temperature;
      TextView temperature = ViewBindings.findChildViewById(rootView, id);
      if (temperature == null) {
        break missingId;
      }

      return new WtmLayoutWeatherDayPartBinding((LinearLayout) rootView, binding_airHumidity, dayTime,
          description, image, temperature);
    }
    // Example: if dayTime and description exist but image does not, id was last set to R.id.image,
    // and that resource name ends up in the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
