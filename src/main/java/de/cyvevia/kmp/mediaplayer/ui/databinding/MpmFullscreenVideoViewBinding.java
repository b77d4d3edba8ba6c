/*
 * Binds a layout whose root is itself an MdrPlayerView, exposing it both as getRoot and as
 * playerView. There are no children to look up, so bind only rejects null and casts.
 */
package de.cyvevia.kmp.mediaplayer.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import de.cyvevia.kmp.mediaplayer.ui.R;
import de.cyvevia.kmp.mediaplayer.ui.fullscreen.MdrPlayerView;

public final class MpmFullscreenVideoViewBinding implements ViewBinding {
  @NonNull
  private final MdrPlayerView rootView;

  /**
   * The same object as rootView, kept as a named field for callers.
   */
  @NonNull
  public final MdrPlayerView playerView;

  private MpmFullscreenVideoViewBinding(@NonNull MdrPlayerView rootView,
      @NonNull MdrPlayerView playerView) {
    this.rootView = rootView;
    this.playerView = playerView;
  }

  @Override
  @NonNull
  public MdrPlayerView getRoot() {
    return rootView;
  }

  @NonNull
  public static MpmFullscreenVideoViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MpmFullscreenVideoViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.mpm_fullscreen_video_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MpmFullscreenVideoViewBinding bind(@NonNull View rootView) {
    // An explicit check gives a NullPointerException naming rootView even though the parameter is
    // marked NonNull.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any other type throws ClassCastException here.
    MdrPlayerView playerView = (MdrPlayerView) rootView;

    return new MpmFullscreenVideoViewBinding((MdrPlayerView) rootView, playerView);
  }
}
