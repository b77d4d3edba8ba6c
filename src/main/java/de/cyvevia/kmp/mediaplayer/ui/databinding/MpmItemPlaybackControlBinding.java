/*
 * Binds a playback control item: a FrameLayout root holding an ImageView. bind takes the root as
 * control and finds controlImg by id, throwing an error with the id's name if the image is absent.
 * Every binding returned therefore has both views.
 */
package de.cyvevia.kmp.mediaplayer.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import de.cyvevia.kmp.mediaplayer.ui.R;

public final class MpmItemPlaybackControlBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * The root FrameLayout itself, not a nested child.
   */
  @NonNull
  public final FrameLayout control;

  @NonNull
  public final ImageView controlImg;

  private MpmItemPlaybackControlBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout control, @NonNull ImageView controlImg) {
    this.rootView = rootView;
    this.control = control;
    this.controlImg = controlImg;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MpmItemPlaybackControlBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MpmItemPlaybackControlBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached keeps root as the FrameLayout; a true attachToParent with a null parent
    // fails at addView.
    View root = inflater.inflate(R.layout.mpm_item_playback_control, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MpmItemPlaybackControlBinding bind(@NonNull View rootView) {
    // The id of the current lookup is kept so a missing view can be reported by name.
    int id;
    missingId: {
      // Cast before the lookup, so a root of another type throws ClassCastException rather than
      // the missing-view error.
      FrameLayout control = (FrameLayout) rootView;

      id = R.id.controlImg;
      ImageView controlImg = ViewBindings.findChildViewById(rootView, id);
      if (controlImg == null) {
        break missingId;
      }

      return new MpmItemPlaybackControlBinding((FrameLayout) rootView, control, controlImg);
    }
    // Only reached when controlImg was not found, so id is always R.id.controlImg here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
