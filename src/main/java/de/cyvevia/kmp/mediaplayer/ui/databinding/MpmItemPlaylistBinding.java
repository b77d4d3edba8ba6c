/*
 * View binding for one playlist row. inflate creates the row layout and passes its root to bind.
 * bind looks up each required child by id and returns a binding that holds them. The root must be
 * a FrameLayout. All eight child views are required, and a missing one fails the whole bind with
 * its resource name.
 */
package de.cyvevia.kmp.mediaplayer.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;

import de.cyvevia.kmp.mediaplayer.ui.R;
import de.cyvevia.kmp.mediaplayer.ui.common.CheckableImageButton;

/**
 * Binding of one playlist row (mpm_item_playlist).
 */
public final class MpmItemPlaylistBinding implements ViewBinding {
  /**
   * The root is kept private and is reached through getRoot.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final CheckableImageButton chevron;

  @NonNull
  public final ProgressBar bufferingIndicator;

  @NonNull
  public final View controlsOverlay;

  @NonNull
  public final TextView dateDurationTxt;

  @NonNull
  public final TextView desc;

  @NonNull
  public final ImageView img;

  @NonNull
  public final LottieAnimationView lottie;

  @NonNull
  public final TextView title;

  /**
   * The constructor is private, so instances come only from bind, after every child view has been
   * found.
   */
  private MpmItemPlaylistBinding(@NonNull FrameLayout rootView, @NonNull ProgressBar bufferingIndicator,
      @NonNull CheckableImageButton chevron, @NonNull View controlsOverlay, @NonNull TextView dateDurationTxt,
      @NonNull TextView desc, @NonNull ImageView img, @NonNull LottieAnimationView lottie, @NonNull TextView title) {
    this.rootView = rootView;
    this.bufferingIndicator = bufferingIndicator;
    this.chevron = chevron;
    this.controlsOverlay = controlsOverlay;
    this.dateDurationTxt = dateDurationTxt;
    this.desc = desc;
    this.img = img;
    this.lottie = lottie;
    this.title = title;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MpmItemPlaylistBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflating with attachToParent false lets the parent supply layout params without adding the
    // view. The view is added explicitly below only when asked. With attachToParent true, parent
    // must be non-null or addView fails.
    View root = inflater.inflate(R.layout.mpm_item_playlist, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MpmItemPlaylistBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block is left by break as soon as a lookup returns null. id always holds the id
    // last tried, so the error after the block names exactly the missing view. The lookups run in
    // this order, so only the first missing view is reported.
    missingId: {
      id = R.id.bufferingIndicator;
      ProgressBar bufferingIndicator = ViewBindings.findChildViewById(rootView, id);
      if (bufferingIndicator == null) {
        break missingId;
      }
      id = R.id.chevron;
      CheckableImageButton chevron = ViewBindings.findChildViewById(rootView, id);
      if (chevron == null) {
        break missingId;
      }
      id = R.id.controlsOverlay;
      View controlsOverlay = ViewBindings.findChildViewById(rootView, id);
      if (controlsOverlay == null) {
        break missingId;
      }
      id = R.id.dateDurationTxt;
      TextView dateDurationTxt = ViewBindings.findChildViewById(rootView, id);
      if (dateDurationTxt == null) {
        break missingId;
      }
      id = R.id.desc;
      TextView desc = ViewBindings.findChildViewById(rootView, id);
      if (desc == null) {
        break missingId;
      }
      id = R.id.img;
      ImageView img = ViewBindings.findChildViewById(rootView, id);
      if (img == null) {
        break missingId;
      }
      id = R.id.lottie;
      LottieAnimationView lottie = ViewBindings.findChildViewById(rootView, id);
      if (lottie == null) {
        break missingId;
      }
      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }
      // The root is cast to FrameLayout here. A root of another type fails with a class cast
      // exception rather than the missing-view error.
      return new MpmItemPlaylistBinding((FrameLayout) rootView, bufferingIndicator, chevron, controlsOverlay,
          dateDurationTxt, desc, img, lottie, title);
    }
    // Reached only through a break, so id is the missing view's id. getResourceName turns it into
    // its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
