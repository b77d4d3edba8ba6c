/*
 * Binds mpm_item_song: a FrameLayout root with TextViews for clock, interpret, startTime and
 * title, an overlay view, a LottieAnimationView and a ConstraintLayout container. inflate produces
 * the tree, and bind looks each child up by ID in a fixed sequence, returning a binding only if
 * all are present. The first missing ID stops the search and is reported by resource name in a
 * NullPointerException.
 */
package de.cyvevia.kmp.mediaplayer.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;

import de.cyvevia.kmp.mediaplayer.ui.R;

public final class MpmItemSongBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView clock;

  /**
   * Refers to the root FrameLayout itself rather than a child, so container and getRoot return one
   * object.
   */
  @NonNull
  public final FrameLayout container;

  /**
   * Declared as plain View, so the lookup accepts whatever view class has this ID.
   */
  @NonNull
  public final View controlsOverlay;

  @NonNull
  public final TextView interpret;

  @NonNull
  public final LottieAnimationView lottie;

  @NonNull
  public final ConstraintLayout playlistItemContainer;

  @NonNull
  public final TextView startTime;

  @NonNull
  public final TextView title;

  private MpmItemSongBinding(@NonNull final FrameLayout rootView, @NonNull final TextView clock,
      @NonNull final FrameLayout container, @NonNull final View controlsOverlay,
      @NonNull final TextView interpret, @NonNull final LottieAnimationView lottie,
      @NonNull final ConstraintLayout playlistItemContainer, @NonNull final TextView startTime,
      @NonNull final TextView title) {
    this.rootView = rootView;
    this.clock = clock;
    this.container = container;
    this.controlsOverlay = controlsOverlay;
    this.interpret = interpret;
    this.lottie = lottie;
    this.playlistItemContainer = playlistItemContainer;
    this.startTime = startTime;
    this.title = title;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MpmItemSongBinding inflate(@NonNull final LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MpmItemSongBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup parent, final boolean attachToParent) {
    // attachToRoot is false, so parent only provides layout parameters; adding to parent is done
    // next, and only when attachToParent is true.
    final View root = inflater.inflate(R.layout.mpm_item_song, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MpmItemSongBinding bind(@NonNull final View rootView) {
    // id holds the view ID reported when a required child is missing.
    int id;
    // Order of checks: clock, controlsOverlay, interpret, lottie, playlistItemContainer,
    // startTime, title. For example, a layout lacking startTime passes five lookups and then
    // throws with id set to R.id.startTime, even if title is also absent.
    missingId: {
      id = R.id.clock;
      final TextView clock = ViewBindings.findChildViewById(rootView, id);
      if (clock == null) {
        break missingId;
      }

      // Casting here, after clock is found, means a root that is not a FrameLayout fails with
      // ClassCastException rather than with the missing-view error.
      final FrameLayout frameLayout = (FrameLayout) rootView;

      id = R.id.controlsOverlay;
      final View controlsOverlay = ViewBindings.findChildViewById(rootView, id);
      if (controlsOverlay == null) {
        break missingId;
      }

      id = R.id.interpret;
      final TextView interpret = ViewBindings.findChildViewById(rootView, id);
      if (interpret == null) {
        break missingId;
      }

      id = R.id.lottie;
      final LottieAnimationView lottie = ViewBindings.findChildViewById(rootView, id);
      if (lottie == null) {
        break missingId;
      }

      id = R.id.playlistItemContainer;
      final ConstraintLayout playlistItemContainer = ViewBindings.findChildViewById(rootView, id);
      if (playlistItemContainer == null) {
        break missingId;
      }

      id = R.id.startTime;
      final TextView startTime = ViewBindings.findChildViewById(rootView, id);
      if (startTime == null) {
        break missingId;
      }

      id = R.id.title;
      final TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new MpmItemSongBinding((FrameLayout) rootView, clock, frameLayout, controlsOverlay, interpret, lottie, playlistItemContainer, startTime, title);
    }
    // getResourceName yields the full name of the ID (package, type and entry), which is appended
    // to the fixed message.
    final String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
