/*
 * Collects the views of the fullscreen video controls layout: a title, a RecyclerView of center
 * controls and an embedded progress bar. bind looks up centerControls, progressBarContainer and
 * title by id, stopping at the first one missing and throwing with its name. The progress bar part
 * is bound by handing its container view to MpmFullscreenProgressBarBinding.bind. A fault inside
 * that layout therefore raises that class's error from within this bind.
 */
package de.cyvevia.kmp.mediaplayer.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import de.cyvevia.kmp.mediaplayer.ui.R;

public final class MpmFullscreenVideoPlayerControlsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView centerControls;

  @NonNull
  public final ConstraintLayout container;

  /**
   * Nested binding, so callers reach the seek bar and time labels through progressBarContainer
   * rather than through fields here.
   */
  @NonNull
  public final MpmFullscreenProgressBarBinding progressBarContainer;

  @NonNull
  public final TextView title;

  private MpmFullscreenVideoPlayerControlsBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView centerControls, @NonNull ConstraintLayout container,
      @NonNull MpmFullscreenProgressBarBinding progressBarContainer, @NonNull TextView title) {
    this.rootView = rootView;
    this.centerControls = centerControls;
    this.container = container;
    this.progressBarContainer = progressBarContainer;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MpmFullscreenVideoPlayerControlsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MpmFullscreenVideoPlayerControlsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached and then adding keeps root as the inflated layout that bind expects;
    // attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.mpm_fullscreen_video_player_controls, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MpmFullscreenVideoPlayerControlsBinding bind(@NonNull View rootView) {
    // The id of the current lookup is kept so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.centerControls;
      RecyclerView centerControls = ViewBindings.findChildViewById(rootView, id);
      if (centerControls == null) {
        break missingId;
      }

      // The root itself; container and getRoot share one view.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.progressBarContainer;
      View progressBarContainer = ViewBindings.findChildViewById(rootView, id);
      if (progressBarContainer == null) {
        break missingId;
      }
      // Runs before title is checked, so an incomplete progress bar layout is reported even when
      // title is also missing; its own error names the inner id, such as time_left.
      MpmFullscreenProgressBarBinding binding_progressBarContainer = MpmFullscreenProgressBarBinding.bind(progressBarContainer);

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new MpmFullscreenVideoPlayerControlsBinding((ConstraintLayout) rootView, centerControls,
          container, binding_progressBarContainer, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
