/*
 * Binds the mpm_item_player_control_img_text layout: a LinearLayout root holding an ImageView with
 * ID icon and a TextView with ID title. inflate creates the view tree and passes its root to bind.
 * bind looks up each required child by ID and either returns a binding holding all of them or
 * throws naming the first missing one.
 */
package de.cyvevia.kmp.mediaplayer.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import de.cyvevia.kmp.mediaplayer.ui.R;

public final class MpmItemPlayerControlImgTextBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Same object as the root view; bind casts rootView once and passes it for both fields.
   */
  @NonNull
  public final LinearLayout container;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView title;

  private MpmItemPlayerControlImgTextBinding(@NonNull final LinearLayout rootView,
      @NonNull final LinearLayout container, @NonNull final ImageView icon,
      @NonNull final TextView title) {
    this.rootView = rootView;
    this.container = container;
    this.icon = icon;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MpmItemPlayerControlImgTextBinding inflate(@NonNull final LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MpmItemPlayerControlImgTextBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup parent, final boolean attachToParent) {
    // parent, when given, only supplies layout parameters, and the view is added to it only if
    // attachToParent is true.
    final View root = inflater.inflate(R.layout.mpm_item_player_control_img_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MpmItemPlayerControlImgTextBinding bind(@NonNull final View rootView) {
    // id holds the view ID reported when a required child is missing.
    int id;
    // Each lookup sets id before searching, so a break leaves id on the child that was not found.
    // With icon present but title missing, the message ends in the resource name of R.id.title.
    missingId: {
      final LinearLayout container = (LinearLayout) rootView;

      id = R.id.icon;
      final ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.title;
      final TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new MpmItemPlayerControlImgTextBinding((LinearLayout) rootView, container, icon,
          title);
    }
    final String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
