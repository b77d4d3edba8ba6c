/*
 * Binds mpm_player_layout, whose views are inflated straight into a caller-supplied parent rather
 * than under a root of their own. inflate adds the layout's content to parent and then binds
 * parent, so getRoot returns the caller's ViewGroup. bind finds the aspect-ratio frame, the media
 * image, the SubtitleView and the video SurfaceView by ID, in that order, and throws naming the
 * first one it cannot find.
 */
package de.cyvevia.kmp.mediaplayer.ui.databinding;

import android.view.LayoutInflater;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.exoplayer2.ui.AspectRatioFrameLayout;
import com.google.android.exoplayer2.ui.SubtitleView;

import de.cyvevia.kmp.mediaplayer.ui.R;

public final class MpmPlayerLayoutBinding implements ViewBinding {
  /**
   * Holds whatever view was passed to bind; after inflate this is the caller's parent, not a view
   * created by this binding.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final AspectRatioFrameLayout aspectLayout;

  @NonNull
  public final ImageView mediaImg;

  @NonNull
  public final SubtitleView subtitleView;

  @NonNull
  public final SurfaceView videoSurface;

  private MpmPlayerLayoutBinding(@NonNull final View rootView,
      @NonNull final AspectRatioFrameLayout aspectLayout, @NonNull final ImageView mediaImg,
      @NonNull final SubtitleView subtitleView,
      @NonNull final SurfaceView videoSurface) {
    this.rootView = rootView;
    this.aspectLayout = aspectLayout;
    this.mediaImg = mediaImg;
    this.subtitleView = subtitleView;
    this.videoSurface = videoSurface;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * Only this two-argument overload exists, since the content must be added to a parent; a null
   * parent is rejected before inflating.
   */
  @NonNull
  public static MpmPlayerLayoutBinding inflate(@NonNull final LayoutInflater inflater,
      @NonNull final ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null parent, this inflate overload attaches the inflated content to parent, so
    // bind can then find the children under parent.
    inflater.inflate(R.layout.mpm_player_layout, parent);
    return bind(parent);
  }

  @NonNull
  public static MpmPlayerLayoutBinding bind(@NonNull final View rootView) {
    // id holds the view ID reported when a required child is missing.
    int id;
    missingId: {
      id = R.id.aspectLayout;
      final AspectRatioFrameLayout aspectLayout = ViewBindings.findChildViewById(rootView, id);
      if (aspectLayout == null) {
        break missingId;
      }

      id = R.id.media_img;
      final ImageView mediaImg = ViewBindings.findChildViewById(rootView, id);
      if (mediaImg == null) {
        break missingId;
      }

      id = R.id.subtitleView;
      final SubtitleView subtitleView = ViewBindings.findChildViewById(rootView, id);
      if (subtitleView == null) {
        break missingId;
      }

      id = R.id.videoSurface;
      final SurfaceView videoSurface = ViewBindings.findChildViewById(rootView, id);
      if (videoSurface == null) {
        break missingId;
      }

      return new MpmPlayerLayoutBinding(rootView, aspectLayout, mediaImg, subtitleView,
          videoSurface);
    }
    final String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
