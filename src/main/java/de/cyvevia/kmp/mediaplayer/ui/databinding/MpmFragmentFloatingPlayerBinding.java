/*
 * Wraps the floating player fragment layout, whose root is a MotionLayout. bind resolves six
 * children in order. For the two included layouts it passes the found view on to
 * MpmFloatingPlayerCloseAndProgressControlBinding.bind and MpmFloatingPlayerControlsBinding.bind,
 * so the result holds nested bindings for them rather than raw views. A failure inside a nested
 * bind throws with the nested child's ID, not the include's ID.
 */
package de.cyvevia.kmp.mediaplayer.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import de.cyvevia.kmp.mediaplayer.ui.R;
import de.cyvevia.kmp.mediaplayer.ui.fullscreen.MdrPlayerView;

/**
 * Kapselt View-Binding-Root und Referenzen für mpm_fragment_floating_player.xml.
 */
public final class MpmFragmentFloatingPlayerBinding implements ViewBinding {
  @NonNull
  private final MotionLayout rootView;

  /**
   * Nested binding; the included view itself is its getRoot(), a ConstraintLayout.
   */
  @NonNull
  public final MpmFloatingPlayerCloseAndProgressControlBinding closeProgressControls;

  /**
   * Same MotionLayout object as rootView, obtained by casting the root.
   */
  @NonNull
  public final MotionLayout container;

  @NonNull
  public final MpmFloatingPlayerControlsBinding controls;

  @NonNull
  public final Guideline guideline;

  /**
   * Typed as a plain View, so only View methods are available without a cast.
   */
  @NonNull
  public final View longPressReceiver;

  @NonNull
  public final ConstraintLayout player;

  @NonNull
  public final MdrPlayerView playerView;

  private MpmFragmentFloatingPlayerBinding(@NonNull MotionLayout rootView,
      @NonNull MpmFloatingPlayerCloseAndProgressControlBinding closeProgressControls,
      @NonNull MotionLayout container, @NonNull MpmFloatingPlayerControlsBinding controls,
      @NonNull Guideline guideline, @NonNull View longPressReceiver,
      @NonNull ConstraintLayout player, @NonNull MdrPlayerView playerView) {
    this.rootView = rootView;
    this.closeProgressControls = closeProgressControls;
    this.container = container;
    this.controls = controls;
    this.guideline = guideline;
    this.longPressReceiver = longPressReceiver;
    this.player = player;
    this.playerView = playerView;
  }

  @Override
  @NonNull
  public MotionLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MpmFragmentFloatingPlayerBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root stays detached and its XML layout parameters are not
    // applied against a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MpmFragmentFloatingPlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Any parent only shapes layout parameters here. Attaching happens below and needs a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.mpm_fragment_floating_player, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MpmFragmentFloatingPlayerBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one ends in an exception naming its ID.
    int id;
    missingId: {
      id = R.id.closeProgressControls;
      View closeProgressControls = ViewBindings.findChildViewById(rootView, id);
      if (closeProgressControls == null) {
        break missingId;
      }
      // Runs before the remaining lookups. A faulty close-and-progress include therefore fails
      // here, for example with a message naming id/progress, even if later children of this layout
      // are also missing.
      MpmFloatingPlayerCloseAndProgressControlBinding binding_closeProgressControls = MpmFloatingPlayerCloseAndProgressControlBinding.bind(closeProgressControls);

      // This cast follows the first include's bind, so a wrong root type surfaces only after that
      // include has been resolved.
      MotionLayout container = (MotionLayout) rootView;

      id = R.id.controls;
      View controls = ViewBindings.findChildViewById(rootView, id);
      if (controls == null) {
        break missingId;
      }
      // Any failure inside the controls include, such as a missing toggle, throws from the nested
      // bind before guideline is looked up.
      MpmFloatingPlayerControlsBinding binding_controls = MpmFloatingPlayerControlsBinding.bind(controls);

      id = R.id.guideline;
      Guideline guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.longPressReceiver;
      View longPressReceiver = ViewBindings.findChildViewById(rootView, id);
      if (longPressReceiver == null) {
        break missingId;
      }

      id = R.id.player;
      ConstraintLayout player = ViewBindings.findChildViewById(rootView, id);
      if (player == null) {
        break missingId;
      }

      id = R.id.playerView;
      MdrPlayerView playerView = ViewBindings.findChildViewById(rootView, id);
      if (playerView == null) {
        break missingId;
      }

      return new MpmFragmentFloatingPlayerBinding((MotionLayout) rootView,
          binding_closeProgressControls, container, binding_controls, guideline, longPressReceiver,
          player, playerView);
    }
    // Only IDs of this layout's own children reach this line; failures in the includes throw from
    // the nested bind methods instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
