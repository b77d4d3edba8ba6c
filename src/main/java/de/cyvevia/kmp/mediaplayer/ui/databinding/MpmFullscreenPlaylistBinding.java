/*
 * Wraps the views of the fullscreen playlist layout in one object with typed fields, so callers
 * reach them without repeated lookups. Both inflate overloads end in bind. bind looks up each
 * child view by id in a fixed order and either builds the binding or throws, naming the first id
 * it could not find. The to_title_list child is bound through its own nested binding, so its inner
 * views must also be present. The root view serves as both getRoot and playlistInfoContainer.
 */
package de.cyvevia.kmp.mediaplayer.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import de.cyvevia.kmp.mediaplayer.ui.R;

public final class MpmFullscreenPlaylistBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView close;

  @NonNull
  public final RecyclerView playbackControls;

  @NonNull
  public final RecyclerView playlist;

  /**
   * Same object as the root view; bind assigns the cast root here rather than looking up a child.
   */
  @NonNull
  public final ConstraintLayout playlistInfoContainer;

  /**
   * Nested binding built from the view with id to_title_list, giving typed access to that included
   * layout's children.
   */
  @NonNull
  public final MpmItemPlayerControlImgTextBinding toTitleList;

  private MpmFullscreenPlaylistBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView close,
      @NonNull RecyclerView playbackControls, @NonNull RecyclerView playlist,
      @NonNull ConstraintLayout playlistInfoContainer,
      @NonNull MpmItemPlayerControlImgTextBinding toTitleList) {
    this.rootView = rootView;
    this.close = close;
    this.playbackControls = playbackControls;
    this.playlist = playlist;
    this.playlistInfoContainer = playlistInfoContainer;
    this.toTitleList = toTitleList;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MpmFullscreenPlaylistBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MpmFullscreenPlaylistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach false and adds the view afterwards, so the returned view is the layout
    // root, not the parent; the parent still supplies layout params. A true attachToParent needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.mpm_fullscreen_playlist, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MpmFullscreenPlaylistBinding bind(@NonNull View rootView) {
    // The id of the current lookup is kept so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.close;
      ImageView close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      id = R.id.playback_controls;
      RecyclerView playbackControls = ViewBindings.findChildViewById(rootView, id);
      if (playbackControls == null) {
        break missingId;
      }

      id = R.id.playlist;
      RecyclerView playlist = ViewBindings.findChildViewById(rootView, id);
      if (playlist == null) {
        break missingId;
      }

      ConstraintLayout playlistInfoContainer = (ConstraintLayout) rootView;

      id = R.id.to_title_list;
      View toTitleList = ViewBindings.findChildViewById(rootView, id);
      if (toTitleList == null) {
        break missingId;
      }
      MpmItemPlayerControlImgTextBinding binding_toTitleList = MpmItemPlayerControlImgTextBinding.bind(toTitleList);

      return new MpmFullscreenPlaylistBinding((ConstraintLayout) rootView, close, playbackControls,
          playlist, playlistInfoContainer, binding_toTitleList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
