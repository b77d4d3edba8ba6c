/*
 * Binds the combined error and loading layout, a FrameLayout holding an error TextView and a
 * ProgressBar. Either inflate overload inflates the layout and passes its root to bind. bind finds
 * errorView first and loadingProgressBar second, and builds the binding only when both exist. The
 * binding keeps no state beyond the three final view references set in the constructor.
 */
package de.cyvevia.kmp.weather.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import de.cyvevia.kmp.weather.ui.R;

public final class WtmLayoutWeatherErrorLoadingBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind casts the inflated root to FrameLayout to fill it.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView errorView;

  @NonNull
  public final ProgressBar loadingProgressBar;

  private WtmLayoutWeatherErrorLoadingBinding(@NonNull FrameLayout rootView,
      @NonNull TextView errorView, @NonNull ProgressBar loadingProgressBar) {
    this.rootView = rootView;
    this.errorView = errorView;
    this.loadingProgressBar = loadingProgressBar;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WtmLayoutWeatherErrorLoadingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WtmLayoutWeatherErrorLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so parent only shapes layout params; the explicit addView runs
    // only when attachToParent is true and then needs a non-null parent.
    View root = inflater.inflate(R.layout.wtm_layout_weather_error_loading, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WtmLayoutWeatherErrorLoadingBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.errorView;
      TextView errorView = ViewBindings.findChildViewById(rootView, id);
      if (errorView == null) {
        break missingId;
      }

      // Checked only after errorView was found, so if both are missing the exception names
      // errorView.
      id = R.id.loadingProgressBar;
      ProgressBar loadingProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (loadingProgressBar == null) {
        break missingId;
      }

      return new WtmLayoutWeatherErrorLoadingBinding((FrameLayout) rootView, errorView,
          loadingProgressBar);
    }
    // getResourceName converts the stored int id into its full resource name for the exception
    // text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
