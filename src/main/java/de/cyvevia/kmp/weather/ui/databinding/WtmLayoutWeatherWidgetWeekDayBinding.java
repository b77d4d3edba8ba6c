/*
 * Binds the widget week-day layout, a ConstraintLayout with weekday text, two temperature texts
 * and an icon, without the humidity sub-layout the other week-day binding includes. inflate
 * creates the root and calls bind. bind checks dayMaxTemp, dayMimTemp, dayWeatherIcon and weekDay
 * in that order and throws on the first one absent. The binding stores only final references and
 * does no work after construction.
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

public final class WtmLayoutWeatherWidgetWeekDayBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView dayMaxTemp;

  /**
   * Field and resource id share the spelling dayMimTemp, so the layout must use that exact id for
   * bind to find it.
   */
  @NonNull
  public final TextView dayMimTemp;

  @NonNull
  public final ImageView dayWeatherIcon;

  @NonNull
  public final TextView weekDay;

  private WtmLayoutWeatherWidgetWeekDayBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView dayMaxTemp, @NonNull TextView dayMimTemp,
      @NonNull ImageView dayWeatherIcon, @NonNull TextView weekDay) {
    this.rootView = rootView;
    this.dayMaxTemp = dayMaxTemp;
    this.dayMimTemp = dayMimTemp;
    this.dayWeatherIcon = dayWeatherIcon;
    this.weekDay = weekDay;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WtmLayoutWeatherWidgetWeekDayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WtmLayoutWeatherWidgetWeekDayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only for layout params; the view is attached below when attachToParent is
    // true, which then requires parent to be non-null.
    View root = inflater.inflate(R.layout.wtm_layout_weather_widget_week_day, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WtmLayoutWeatherWidgetWeekDayBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.dayMaxTemp;
      TextView dayMaxTemp = ViewBindings.findChildViewById(rootView, id);
      if (dayMaxTemp == null) {
        break missingId;
      }

      // Reached only after dayMaxTemp resolved; if this id is missing, the exception names
      // dayMimTemp and the icon and weekday are not checked.
      id = R.id.dayMimTemp;
      TextView dayMimTemp = ViewBindings.findChildViewById(rootView, id);
      if (dayMimTemp == null) {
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

      return new WtmLayoutWeatherWidgetWeekDayBinding((ConstraintLayout) rootView, dayMaxTemp,
          dayMimTemp, dayWeatherIcon, weekDay);
    }
    // getResourceName maps the last id assigned before leaving the block to its resource name, so
    // the message always refers to the first missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
