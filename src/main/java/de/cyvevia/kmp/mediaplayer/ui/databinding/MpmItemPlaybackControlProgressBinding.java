/*
 * Binds a layout consisting of one ProgressBar, exposed as both getRoot and loadingIndicator.
 * inflate creates the ProgressBar from mpm_item_playback_control_progress, and bind only checks
 * for null and casts, so no child lookup can fail.
 */
package de.cyvevia.kmp.mediaplayer.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import de.cyvevia.kmp.mediaplayer.ui.R;

public final class MpmItemPlaybackControlProgressBinding implements ViewBinding {
  @NonNull
  private final ProgressBar rootView;

  /**
   * Same ProgressBar as the root.
   */
  @NonNull
  public final ProgressBar loadingIndicator;

  private MpmItemPlaybackControlProgressBinding(@NonNull ProgressBar rootView,
      @NonNull ProgressBar loadingIndicator) {
    this.rootView = rootView;
    this.loadingIndicator = loadingIndicator;
  }

  @Override
  @NonNull
  public ProgressBar getRoot() {
    return rootView;
  }

  @NonNull
  public static MpmItemPlaybackControlProgressBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MpmItemPlaybackControlProgressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Added to the parent after inflation so that root is the ProgressBar that bind casts.
    View root = inflater.inflate(R.layout.mpm_item_playback_control_progress, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MpmItemPlaybackControlProgressBinding bind(@NonNull View rootView) {
    // Gives a null root an error message naming the parameter.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a ProgressBar throws ClassCastException here.
    ProgressBar loadingIndicator = (ProgressBar) rootView;

    return new MpmItemPlaybackControlProgressBinding((ProgressBar) rootView, loadingIndicator);
  }
}
