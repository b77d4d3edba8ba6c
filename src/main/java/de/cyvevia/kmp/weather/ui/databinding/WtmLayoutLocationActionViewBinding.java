/*
 * Binds the location action layout, a FrameLayout holding an ImageButton and a
 * CircularProgressIndicator, into one object with typed final references. Both inflate overloads
 * inflate the layout resource and hand its root to bind. bind looks up each child by id and either
 * builds the binding or throws, naming the first missing id. Callers then read the public fields
 * and use getRoot to place the view.
 */
package de.cyvevia.kmp.weather.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.progressindicator.CircularProgressIndicator;

import de.cyvevia.kmp.weather.ui.R;

public final class WtmLayoutLocationActionViewBinding implements ViewBinding {
  /**
   * Root of the inflated layout and the value of getRoot; bind casts it to FrameLayout, so a
   * layout with another root type fails there with ClassCastException.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageButton locationIcon;

  @NonNull
  public final CircularProgressIndicator requestingLocationProgress;

  private WtmLayoutLocationActionViewBinding(@NonNull FrameLayout rootView,
      @NonNull ImageButton locationIcon,
      @NonNull CircularProgressIndicator requestingLocationProgress) {
    this.rootView = rootView;
    this.locationIcon = locationIcon;
    this.requestingLocationProgress = requestingLocationProgress;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WtmLayoutLocationActionViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WtmLayoutLocationActionViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while attachToRoot is false lets the inflater build layout params for the
    // parent without adding the view; the view is added explicitly below, so attachToParent true
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.wtm_layout_location_action_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WtmLayoutLocationActionViewBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.locationIcon;
      ImageButton locationIcon = ViewBindings.findChildViewById(rootView, id);
      if (locationIcon == null) {
        break missingId;
      }

      id = R.id.requestingLocationProgress;
      CircularProgressIndicator requestingLocationProgress = ViewBindings.findChildViewById(rootView, id);
      if (requestingLocationProgress == null) {
        break missingId;
      }

      // Reached only when both lookups returned non-null.
      return new WtmLayoutLocationActionViewBinding((FrameLayout) rootView, locationIcon,
          requestingLocationProgress);
    }
    // getResourceName turns the int id into its full resource name for the message; for example,
    // if only the progress indicator is absent, id still holds R.id.requestingLocationProgress and
    // that name is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
