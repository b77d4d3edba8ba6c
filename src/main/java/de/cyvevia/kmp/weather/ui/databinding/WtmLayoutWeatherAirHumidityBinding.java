/*
 * Wraps the humidity layout, a LinearLayout with one TextView, so callers get a typed reference to
 * it. inflate creates the layout and passes its root to bind. bind can also be called directly on
 * an already inflated view, which the day-part and week-day bindings do for their included
 * humidity view.
 */
package de.cyvevia.kmp.weather.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import de.cyvevia.kmp.weather.ui.R;

public final class WtmLayoutWeatherAirHumidityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView humidity;

  private WtmLayoutWeatherAirHumidityBinding(@NonNull LinearLayout rootView,
      @NonNull TextView humidity) {
    this.rootView = rootView;
    this.humidity = humidity;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WtmLayoutWeatherAirHumidityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WtmLayoutWeatherAirHumidityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against parent for layout params only; when attachToParent is true the view is
    // added here, so parent must then be non-null.
    View root = inflater.inflate(R.layout.wtm_layout_weather_air_humidity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WtmLayoutWeatherAirHumidityBinding bind(@NonNull View rootView) {
    // With a single required view no labeled block is needed: a missing humidity view throws at
    // once with its resource name. The same exception also surfaces from any enclosing binding
    // that binds this layout.
    int id = R.id.humidity;
    TextView humidity = ViewBindings.findChildViewById(rootView, id);
    if (humidity == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    return new WtmLayoutWeatherAirHumidityBinding((LinearLayout) rootView, humidity);
  }
}
