/*
 * Wraps the mpm_item_player_control_img layout, whose root is a single ImageButton, in a
 * ViewBinding. inflate builds the view and bind casts it, so rootView and icon refer to the same
 * button.
 */
package de.cyvevia.kmp.mediaplayer.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import de.cyvevia.kmp.mediaplayer.ui.R;

public final class MpmItemPlayerControlImgBinding implements ViewBinding {
  @NonNull
  private final ImageButton rootView;

  @NonNull
  public final ImageButton icon;

  private MpmItemPlayerControlImgBinding(@NonNull final ImageButton rootView,
      @NonNull final ImageButton icon) {
    this.rootView = rootView;
    this.icon = icon;
  }

  @Override
  @NonNull
  public ImageButton getRoot() {
    return rootView;
  }

  @NonNull
  public static MpmItemPlayerControlImgBinding inflate(@NonNull final LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MpmItemPlayerControlImgBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup parent, final boolean attachToParent) {
    // parent only shapes the layout parameters here; the view joins parent in the next step, and
    // only when attachToParent is true.
    final View root = inflater.inflate(R.layout.mpm_item_player_control_img, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MpmItemPlayerControlImgBinding bind(@NonNull final View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not an ImageButton fails here with ClassCastException.
    final ImageButton icon = (ImageButton) rootView;

    return new MpmItemPlayerControlImgBinding((ImageButton) rootView, icon);
  }
}
