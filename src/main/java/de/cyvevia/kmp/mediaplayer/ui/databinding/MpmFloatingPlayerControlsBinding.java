/*
 * Wraps the floating player's controls layout: a ConstraintLayout root holding a buffering
 * spinner, a guideline and two icons. inflate creates the tree from the layout resource and hands
 * its root to bind. bind resolves the four children in a fixed order and builds an instance with
 * final references. MpmFragmentFloatingPlayerBinding runs this bind on its included controls view,
 * so these IDs must exist inside that include as well.
 */
package de.cyvevia.kmp.mediaplayer.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import de.cyvevia.kmp.mediaplayer.ui.R;

/**
 * Kapselt View-Binding-Root und Referenzen für mpm_floating_player_controls.xml.
 */
public final class MpmFloatingPlayerControlsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ProgressBar bufferingIndicator;

  /**
   * Same object as rootView, taken by casting the root rather than by an ID lookup.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final Guideline guideline;

  @NonNull
  public final ImageView openFullscreen;

  @NonNull
  public final ImageView toggle;

  private MpmFloatingPlayerControlsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ProgressBar bufferingIndicator, @NonNull ConstraintLayout container,
      @NonNull Guideline guideline, @NonNull ImageView openFullscreen, @NonNull ImageView toggle) {
    this.rootView = rootView;
    this.bufferingIndicator = bufferingIndicator;
    this.container = container;
    this.guideline = guideline;
    this.openFullscreen = openFullscreen;
    this.toggle = toggle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MpmFloatingPlayerControlsBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent leaves the root unattached and its XML layout parameters unresolved.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MpmFloatingPlayerControlsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false stops the inflater from attaching. The addView below attaches only when asked,
    // and then the parent must be non-null.
    View root = inflater.inflate(R.layout.mpm_floating_player_controls, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MpmFloatingPlayerControlsBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one ends in an exception naming its ID.
    int id;
    missingId: {
      id = R.id.bufferingIndicator;
      ProgressBar bufferingIndicator = ViewBindings.findChildViewById(rootView, id);
      if (bufferingIndicator == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a ConstraintLayout. This follows the
      // bufferingIndicator lookup, so a missing spinner is reported first.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.guideline;
      Guideline guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.openFullscreen;
      ImageView openFullscreen = ViewBindings.findChildViewById(rootView, id);
      if (openFullscreen == null) {
        break missingId;
      }

      id = R.id.toggle;
      ImageView toggle = ViewBindings.findChildViewById(rootView, id);
      if (toggle == null) {
        break missingId;
      }

      return new MpmFloatingPlayerControlsBinding((ConstraintLayout) rootView, bufferingIndicator,
          container, guideline, openFullscreen, toggle);
    }
    // The lookup order decides which ID is reported: with both guideline and toggle absent, id
    // holds R.id.guideline when the block is left, so only that name appears in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
