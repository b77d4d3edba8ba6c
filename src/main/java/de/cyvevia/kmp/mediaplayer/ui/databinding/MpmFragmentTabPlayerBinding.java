/*
 * Wraps the tab player fragment layout: a ConstraintLayout root with an included controls layout,
 * an MdrPlayerView and a top progress bar. bind hands the found controls view to
 * MpmTabPlayerControlsBinding.bind and keeps the binding it returns, then resolves the other two
 * children. The root is stored both as rootView and as tabPlayer.
 */
package de.cyvevia.kmp.mediaplayer.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import de.cyvevia.kmp.mediaplayer.ui.R;
import de.cyvevia.kmp.mediaplayer.ui.fullscreen.MdrPlayerView;

/**
 * Kapselt View-Binding-Root und Referenzen für mpm_fragment_tab_player.xml.
 */
public final class MpmFragmentTabPlayerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Holds the nested binding; the included view itself is reached through its getRoot().
   */
  @NonNull
  public final MpmTabPlayerControlsBinding controls;

  @NonNull
  public final MdrPlayerView playerView;

  @NonNull
  public final ProgressBar progressBarTop;

  @NonNull
  public final ConstraintLayout tabPlayer;

  private MpmFragmentTabPlayerBinding(@NonNull ConstraintLayout rootView,
      @NonNull MpmTabPlayerControlsBinding controls, @NonNull MdrPlayerView playerView,
      @NonNull ProgressBar progressBarTop, @NonNull ConstraintLayout tabPlayer) {
    this.rootView = rootView;
    this.controls = controls;
    this.playerView = playerView;
    this.progressBarTop = progressBarTop;
    this.tabPlayer = tabPlayer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MpmFragmentTabPlayerBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent leaves the root unattached and its XML layout parameters unresolved.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MpmFragmentTabPlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here. addView below does so on request, and then the parent must
    // be non-null.
    View root = inflater.inflate(R.layout.mpm_fragment_tab_player, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MpmFragmentTabPlayerBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one ends in an exception naming its ID.
    int id;
    missingId: {
      id = R.id.controls;
      View controls = ViewBindings.findChildViewById(rootView, id);
      if (controls == null) {
        break missingId;
      }
      // Called before playerView and progressBarTop are looked up, so anything thrown inside the
      // nested bind surfaces ahead of a missing playerView or progressBarTop.
      MpmTabPlayerControlsBinding binding_controls = MpmTabPlayerControlsBinding.bind(controls);

      id = R.id.playerView;
      MdrPlayerView playerView = ViewBindings.findChildViewById(rootView, id);
      if (playerView == null) {
        break missingId;
      }

      id = R.id.progressBarTop;
      ProgressBar progressBarTop = ViewBindings.findChildViewById(rootView, id);
      if (progressBarTop == null) {
        break missingId;
      }

      // The root is cast only after all three children are found, so a missing child is reported
      // even if the root type is also wrong. Otherwise a root that is not a ConstraintLayout
      // throws ClassCastException here.
      ConstraintLayout tabPlayer = (ConstraintLayout) rootView;

      return new MpmFragmentTabPlayerBinding((ConstraintLayout) rootView, binding_controls,
          playerView, progressBarTop, tabPlayer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
