/*
 * Binds the current-weather description layout, a ConstraintLayout with four TextViews and one
 * ImageView, into typed final fields. inflate creates the layout and calls bind. bind checks the
 * five ids in declaration order and builds the object only when all are present. Underscored ids
 * such as today_text_view and weather_now_icon are stored in camel-case fields such as
 * todayTextView and weatherNowIcon.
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

public final class WtmLayoutWeatherDescBinding implements ViewBinding {
  /**
   * Returned by getRoot; the layout root must be a ConstraintLayout for the cast in bind to
   * succeed.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView conditionShortDesc;

  @NonNull
  public final TextView station;

  @NonNull
  public final TextView tempTV;

  @NonNull
  public final TextView todayTextView;

  @NonNull
  public final ImageView weatherNowIcon;

  private WtmLayoutWeatherDescBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView conditionShortDesc, @NonNull TextView station, @NonNull TextView tempTV,
      @NonNull TextView todayTextView, @NonNull ImageView weatherNowIcon) {
    this.rootView = rootView;
    this.conditionShortDesc = conditionShortDesc;
    this.station = station;
    this.tempTV = tempTV;
    this.todayTextView = todayTextView;
    this.weatherNowIcon = weatherNowIcon;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WtmLayoutWeatherDescBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WtmLayoutWeatherDescBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so the parent only contributes layout params; attachToParent
    // true adds the root to parent and requires parent to be non-null.
    View root = inflater.inflate(R.layout.wtm_layout_weather_desc, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WtmLayoutWeatherDescBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.conditionShortDesc;
      TextView conditionShortDesc = ViewBindings.findChildViewById(rootView, id);
      if (conditionShortDesc == null) {
        break missingId;
      }

      id = R.id.station;
      TextView station = ViewBindings.findChildViewById(rootView, id);
      if (station == null) {
        break missingId;
      }

      id = R.id.tempTV;
      TextView tempTV = ViewBindings.findChildViewById(rootView, id);
      if (tempTV == null) {
        break missingId;
      }

      // Resource id and field name differ in form here: the lookup uses today_text_view while the
      // result is kept in todayTextView.
      id = R.id.today_text_view;
      TextView todayTextView = ViewBindings.findChildViewById(rootView, id);
      if (todayTextView == null) {
        break missingId;
      }

      id = R.id.weather_now_icon;
      ImageView weatherNowIcon = ViewBindings.findChildViewById(rootView, id);
      if (weatherNowIcon == null) {
        break missingId;
      }

      return new WtmLayoutWeatherDescBinding((ConstraintLayout) rootView, conditionShortDesc, station,
          tempTV, todayTextView, weatherNowIcon);
    }
    // Only the first missing view is reported; for example, with station absent the later lookups
    // never run, so the message names station even if tempTV is also missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
