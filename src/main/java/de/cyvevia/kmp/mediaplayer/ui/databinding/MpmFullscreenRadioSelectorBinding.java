/*
 * Binds the radio selector layout to typed fields: a LinearLayout root holding a channel image, a
 * station label and a down arrow. bind checks channelImg, downArrow and radioStationTxt in that
 * order and throws, naming the first absent id. Otherwise it returns a binding whose container
 * field is the root itself. The inflate overloads only create the layout and delegate to bind.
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

public final class MpmFullscreenRadioSelectorBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView channelImg;

  /**
   * Same view as the root; no lookup is made for it.
   */
  @NonNull
  public final LinearLayout container;

  @NonNull
  public final ImageView downArrow;

  @NonNull
  public final TextView radioStationTxt;

  private MpmFullscreenRadioSelectorBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView channelImg, @NonNull LinearLayout container, @NonNull ImageView downArrow,
      @NonNull TextView radioStationTxt) {
    this.rootView = rootView;
    this.channelImg = channelImg;
    this.container = container;
    this.downArrow = downArrow;
    this.radioStationTxt = radioStationTxt;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MpmFullscreenRadioSelectorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MpmFullscreenRadioSelectorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false and calling addView separately makes root the inflated LinearLayout instead of
    // the parent, which bind needs; the parent only shapes its layout params.
    View root = inflater.inflate(R.layout.mpm_fullscreen_radio_selector, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MpmFullscreenRadioSelectorBinding bind(@NonNull View rootView) {
    // The id of the current lookup is kept so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.channelImg;
      ImageView channelImg = ViewBindings.findChildViewById(rootView, id);
      if (channelImg == null) {
        break missingId;
      }

      // Cast between lookups: if channelImg was found but the root is not a LinearLayout, this
      // throws ClassCastException before downArrow is checked.
      LinearLayout container = (LinearLayout) rootView;

      id = R.id.downArrow;
      ImageView downArrow = ViewBindings.findChildViewById(rootView, id);
      if (downArrow == null) {
        break missingId;
      }

      id = R.id.radioStationTxt;
      TextView radioStationTxt = ViewBindings.findChildViewById(rootView, id);
      if (radioStationTxt == null) {
        break missingId;
      }

      return new MpmFullscreenRadioSelectorBinding((LinearLayout) rootView, channelImg, container,
          downArrow, radioStationTxt);
    }
    // For example, a missing downArrow leaves id at R.id.downArrow, and getResourceName yields its
    // full package:id/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
