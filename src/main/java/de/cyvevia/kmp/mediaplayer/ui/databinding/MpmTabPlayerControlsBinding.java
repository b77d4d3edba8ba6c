/*
 * Binds mpm_tab_player_controls: a ConstraintLayout root holding a buffering ProgressBar, close
 * and toggle ImageViews, title and subtitle TextViews, and a constraint Barrier. inflate builds
 * the tree, and bind resolves each child by ID in a fixed order, returning the binding only when
 * all are found. At the first missing ID the lookup stops and a NullPointerException names that
 * resource.
 */
package de.cyvevia.kmp.mediaplayer.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import de.cyvevia.kmp.mediaplayer.ui.R;

public final class MpmTabPlayerControlsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ProgressBar bufferingIndicator;

  @NonNull
  public final ImageView close;

  /**
   * Not a child view: this is the root ConstraintLayout itself, so controls and getRoot return the
   * same object.
   */
  @NonNull
  public final ConstraintLayout controls;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final TextView title;

  /**
   * A Barrier is a ConstraintLayout helper view, so it is looked up like the other children and
   * must be present.
   */
  @NonNull
  public final Barrier titleBarrier;

  @NonNull
  public final ImageView toggle;

  private MpmTabPlayerControlsBinding(@NonNull final ConstraintLayout rootView,
      @NonNull final ProgressBar bufferingIndicator, @NonNull final ImageView close,
      @NonNull final ConstraintLayout controls, @NonNull final TextView subtitle,
      @NonNull final TextView title, @NonNull final Barrier titleBarrier,
      @NonNull final ImageView toggle) {
    this.rootView = rootView;
    this.bufferingIndicator = bufferingIndicator;
    this.close = close;
    this.controls = controls;
    this.subtitle = subtitle;
    this.title = title;
    this.titleBarrier = titleBarrier;
    this.toggle = toggle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MpmTabPlayerControlsBinding inflate(@NonNull final LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MpmTabPlayerControlsBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup parent, final boolean attachToParent) {
    // Detached inflation: parent, if given, only supplies layout parameters, and the view is added
    // next only when attachToParent is true.
    final View root = inflater.inflate(R.layout.mpm_tab_player_controls, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MpmTabPlayerControlsBinding bind(@NonNull final View rootView) {
    // id holds the view ID reported when a required child is missing.
    int id;
    // Order: bufferingIndicator, close, subtitle, title, titleBarrier, toggle. If close and toggle
    // are both missing, id still holds R.id.close when the block is left, so only close is named.
    missingId: {
      id = R.id.bufferingIndicator;
      final ProgressBar bufferingIndicator = ViewBindings.findChildViewById(rootView, id);
      if (bufferingIndicator == null) {
        break missingId;
      }

      id = R.id.close;
      final ImageView close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      // The root cast sits between the close and subtitle lookups, so a root that is not a
      // ConstraintLayout throws ClassCastException only after the first two children were found.
      final ConstraintLayout constraintLayout = (ConstraintLayout) rootView;

      id = R.id.subtitle;
      final TextView subtitle = ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      id = R.id.title;
      final TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.titleBarrier;
      final Barrier titleBarrier = ViewBindings.findChildViewById(rootView, id);
      if (titleBarrier == null) {
        break missingId;
      }

      id = R.id.toggle;
      final ImageView toggle = ViewBindings.findChildViewById(rootView, id);
      if (toggle == null) {
        break missingId;
      }

      return new MpmTabPlayerControlsBinding((ConstraintLayout) rootView, bufferingIndicator, close, constraintLayout, subtitle, title, titleBarrier, toggle);
    }
    // Resolves the stored id to its full resource name, so the error shows a readable ID instead
    // of a number.
    final String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
