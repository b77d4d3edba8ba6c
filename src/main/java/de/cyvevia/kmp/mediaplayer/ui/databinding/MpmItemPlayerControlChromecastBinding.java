/*
 * Wraps the mpm_item_player_control_chromecast layout, whose root view is itself a
 * MediaRouteButton, in a ViewBinding. The inflate overloads build the view and hand it to bind.
 * bind casts the root and stores it twice, as the root and as mediaRouteButton, so both fields
 * always point to the same button.
 */
package de.cyvevia.kmp.mediaplayer.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.mediarouter.app.MediaRouteButton;
import androidx.viewbinding.ViewBinding;

import de.cyvevia.kmp.mediaplayer.ui.R;

public final class MpmItemPlayerControlChromecastBinding implements ViewBinding {
  @NonNull
  private final MediaRouteButton rootView;

  @NonNull
  public final MediaRouteButton mediaRouteButton;

  private MpmItemPlayerControlChromecastBinding(@NonNull final MediaRouteButton rootView,
      @NonNull final MediaRouteButton mediaRouteButton) {
    this.rootView = rootView;
    this.mediaRouteButton = mediaRouteButton;
  }

  @Override
  @NonNull
  public MediaRouteButton getRoot() {
    return rootView;
  }

  @NonNull
  public static MpmItemPlayerControlChromecastBinding inflate(
      @NonNull final LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MpmItemPlayerControlChromecastBinding inflate(
      @NonNull final LayoutInflater inflater, @Nullable final ViewGroup parent,
      final boolean attachToParent) {
    // Inflating with attachToRoot false lets parent supply layout parameters without adding the
    // view. The view is added below only when attachToParent is true, and that case requires a
    // non-null parent.
    final View root = inflater.inflate(R.layout.mpm_item_player_control_chromecast, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MpmItemPlayerControlChromecastBinding bind(@NonNull final View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    final MediaRouteButton mediaRouteButton = (MediaRouteButton) rootView;

    return new MpmItemPlayerControlChromecastBinding((MediaRouteButton) rootView,
        mediaRouteButton);
  }
}
