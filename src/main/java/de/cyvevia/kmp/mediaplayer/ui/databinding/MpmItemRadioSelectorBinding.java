/*
 * Binds the mpm_item_radio_selector layout: a FrameLayout root with a buffering ProgressBar, an
 * overlay view, an ImageView, a LottieAnimationView, a ConstraintLayout container and a title
 * TextView. inflate creates the tree and hands its root to bind, which fetches the children by ID
 * in a fixed order and builds the binding only when every one is found. A missing child ends the
 * lookup at once and raises NullPointerException naming its resource ID, so one failure hides any
 * later ones.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;

import de.cyvevia.kmp.mediaplayer.ui.R;

public final class MpmItemRadioSelectorBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ProgressBar bufferingIndicator;

  /**
   * Typed as plain View, so any view class carrying this ID satisfies the lookup.
   */
  @NonNull
  public final View controlsOverlay;

  @NonNull
  public final ImageView img;

  @NonNull
  public final LottieAnimationView lottie;

  /**
   * Not a separate child: this is the root FrameLayout itself, so playlistItem and getRoot return
   * the same view.
   */
  @NonNull
  public final FrameLayout playlistItem;

  @NonNull
  public final ConstraintLayout playlistItemContainer;

  @NonNull
  public final TextView title;

  private MpmItemRadioSelectorBinding(@NonNull final FrameLayout rootView,
      @NonNull final ProgressBar bufferingIndicator, @NonNull final View controlsOverlay,
      @NonNull final ImageView img, @NonNull final LottieAnimationView lottie,
      @NonNull final FrameLayout playlistItem,
      @NonNull final ConstraintLayout playlistItemContainer, @NonNull final TextView title) {
    this.rootView = rootView;
    this.bufferingIndicator = bufferingIndicator;
    this.controlsOverlay = controlsOverlay;
    this.img = img;
    this.lottie = lottie;
    this.playlistItem = playlistItem;
    this.playlistItemContainer = playlistItemContainer;
    this.title = title;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MpmItemRadioSelectorBinding inflate(@NonNull final LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MpmItemRadioSelectorBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup parent, final boolean attachToParent) {
    // parent, if given, only supplies layout parameters here; the view is added to it in the next
    // step only when attachToParent is true.
    final View root = inflater.inflate(R.layout.mpm_item_radio_selector, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MpmItemRadioSelectorBinding bind(@NonNull final View rootView) {
    // id holds the view ID reported when a required child is missing.
    int id;
    // Lookups run in the order bufferingIndicator, controlsOverlay, img, lottie,
    // playlistItemContainer, title. If both img and title are absent, only img is reported,
    // because the block is left at the first miss.
    missingId: {
      id = R.id.bufferingIndicator;
      final ProgressBar bufferingIndicator = ViewBindings.findChildViewById(rootView, id);
      if (bufferingIndicator == null) {
        break missingId;
      }

      id = R.id.controlsOverlay;
      final View controlsOverlay = ViewBindings.findChildViewById(rootView, id);
      if (controlsOverlay == null) {
        break missingId;
      }

      id = R.id.img;
      final ImageView img = ViewBindings.findChildViewById(rootView, id);
      if (img == null) {
        break missingId;
      }

      id = R.id.lottie;
      final LottieAnimationView lottie = ViewBindings.findChildViewById(rootView, id);
      if (lottie == null) {
        break missingId;
      }

      // The root cast comes after four lookups, so a root that is not a FrameLayout fails with
      // ClassCastException only once those four children were found.
      final FrameLayout frameLayout = (FrameLayout) rootView;

      id = R.id.playlistItemContainer;
      final ConstraintLayout playlistItemContainer = ViewBindings.findChildViewById(rootView, id);
      if (playlistItemContainer == null) {
        break missingId;
      }

      id = R.id.title;
      final TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new MpmItemRadioSelectorBinding((FrameLayout) rootView, bufferingIndicator, controlsOverlay, img, lottie, frameLayout, playlistItemContainer, title);
    }
    final String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
