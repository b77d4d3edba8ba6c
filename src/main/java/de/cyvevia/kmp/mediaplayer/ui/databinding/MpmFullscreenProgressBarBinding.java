/*
 * Gives typed access to the views of the fullscreen progress bar layout: a seek bar between two
 * time labels. inflate creates the layout and hands it to bind. bind casts the root to
 * ConstraintLayout, then looks up the three children by id, throwing with the name of the first
 * missing one. MpmFullscreenVideoPlayerControlsBinding calls bind directly on its
 * progressBarContainer view, so these children must also exist inside that container.
 */
package de.cyvevia.kmp.mediaplayer.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import de.cyvevia.kmp.mediaplayer.ui.R;

public final class MpmFullscreenProgressBarBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Refers to the root itself, not a separate child, so container and getRoot return the same
   * view.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final SeekBar progressSeekBar;

  @NonNull
  public final TextView timeLeft;

  @NonNull
  public final TextView timePassed;

  private MpmFullscreenProgressBarBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout container, @NonNull SeekBar progressSeekBar,
      @NonNull TextView timeLeft, @NonNull TextView timePassed) {
    this.rootView = rootView;
    this.container = container;
    this.progressSeekBar = progressSeekBar;
    this.timeLeft = timeLeft;
    this.timePassed = timePassed;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MpmFullscreenProgressBarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MpmFullscreenProgressBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is left false here; adding the view by hand keeps root pointing at the inflated
    // layout. attachToParent true with a null parent fails on addView.
    View root = inflater.inflate(R.layout.mpm_fullscreen_progress_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MpmFullscreenProgressBarBinding bind(@NonNull View rootView) {
    // The id of the current lookup is kept so a missing view can be reported by name.
    int id;
    missingId: {
      // The root cast comes before any lookup, so a root that is not a ConstraintLayout throws
      // ClassCastException instead of the missing-view error.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.progress_seek_bar;
      SeekBar progressSeekBar = ViewBindings.findChildViewById(rootView, id);
      if (progressSeekBar == null) {
        break missingId;
      }

      id = R.id.time_left;
      TextView timeLeft = ViewBindings.findChildViewById(rootView, id);
      if (timeLeft == null) {
        break missingId;
      }

      id = R.id.time_passed;
      TextView timePassed = ViewBindings.findChildViewById(rootView, id);
      if (timePassed == null) {
        break missingId;
      }

      return new MpmFullscreenProgressBarBinding((ConstraintLayout) rootView, container,
          progressSeekBar, timeLeft, timePassed);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
