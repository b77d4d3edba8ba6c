/*
 * Binds the week layout, a LinearLayout holding a RecyclerView and an included more-info layout
 * wrapped in its own binding. inflate creates the root and calls bind. bind first resolves and
 * binds the included view, then the RecyclerView, and throws on the first lookup that fails. The
 * RecyclerView is exposed as it is; nothing here sets an adapter or layout manager on it.
 */
package de.cyvevia.kmp.weather.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import de.cyvevia.kmp.weather.ui.R;

public final class WtmLayoutWeatherWeekBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Nested binding of the included layout; its headline and description are reached through
   * moreInfo.
   */
  @NonNull
  public final WtmLayoutWeatherMoreInfoBinding moreInfo;

  @NonNull
  public final RecyclerView weekWeather;

  private WtmLayoutWeatherWeekBinding(@NonNull LinearLayout rootView,
      @NonNull WtmLayoutWeatherMoreInfoBinding moreInfo, @NonNull RecyclerView weekWeather) {
    this.rootView = rootView;
    this.moreInfo = moreInfo;
    this.weekWeather = weekWeather;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WtmLayoutWeatherWeekBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WtmLayoutWeatherWeekBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated against parent for layout params only; when attachToParent is true the root is
    // added explicitly, and parent must not be null then.
    View root = inflater.inflate(R.layout.wtm_layout_weather_week, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WtmLayoutWeatherWeekBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.moreInfo;
      // Found as a plain View, then wrapped by the nested bind on the next line.
      View moreInfo = ViewBindings.findChildViewById(rootView, id);
      if (moreInfo == null) {
        break missingId;
      }
      // A failure inside the included layout throws from WtmLayoutWeatherMoreInfoBinding.bind
      // before weekWeather is looked up, and its message names the inner id, such as headline.
      WtmLayoutWeatherMoreInfoBinding binding_moreInfo = WtmLayoutWeatherMoreInfoBinding.bind(moreInfo);

      id = R.id.weekWeather;
      RecyclerView weekWeather = ViewBindings.findChildViewById(rootView, id);
      if (weekWeather == null) {
        break missingId;
      }

      return new WtmLayoutWeatherWeekBinding((LinearLayout) rootView, binding_moreInfo,
          weekWeather);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
