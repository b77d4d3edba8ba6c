/*
 * Binds the more-info layout, a LinearLayout with a description TextView and a headline TextView.
 * inflate creates it and delegates to bind. The week binding also calls bind on an included view,
 * so a missing id here surfaces as that layout's failure.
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

public final class WtmLayoutWeatherMoreInfoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Looked up before headline in bind, so when both are missing the error names description.
   */
  @NonNull
  public final TextView description;

  @NonNull
  public final TextView headline;

  private WtmLayoutWeatherMoreInfoBinding(@NonNull LinearLayout rootView,
      @NonNull TextView description, @NonNull TextView headline) {
    this.rootView = rootView;
    this.description = description;
    this.headline = headline;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WtmLayoutWeatherMoreInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WtmLayoutWeatherMoreInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params; attachToParent true adds the root to parent, which must
    // then be non-null.
    View root = inflater.inflate(R.layout.wtm_layout_weather_more_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WtmLayoutWeatherMoreInfoBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.description;
      TextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.headline;
      TextView headline = ViewBindings.findChildViewById(rootView, id);
      if (headline == null) {
        break missingId;
      }

      // Reached only when both ids resolved; the cast requires the bound root to be a
      // LinearLayout.
      return new WtmLayoutWeatherMoreInfoBinding((LinearLayout) rootView, description, headline);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
