/*
 * Wraps the fullscreen info layout: a ConstraintLayout root with a close icon and a playlist
 * RecyclerView. inflate creates the tree and passes its root to bind, which finds both children by
 * ID and stores them with the root as final references.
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

/**
 * Kapselt View-Binding-Root und Referenzen für mpm_fullscreen_info.xml.
 */
public final class MpmFullscreenInfoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView close;

  @NonNull
  public final RecyclerView playlist;

  private MpmFullscreenInfoBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView close,
      @NonNull RecyclerView playlist) {
    this.rootView = rootView;
    this.close = close;
    this.playlist = playlist;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MpmFullscreenInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent leaves the root unattached and its XML layout parameters unresolved.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MpmFullscreenInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here. addView below attaches on request and needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.mpm_fullscreen_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MpmFullscreenInfoBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one ends in an exception naming its ID.
    int id;
    missingId: {
      id = R.id.close;
      ImageView close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      id = R.id.playlist;
      RecyclerView playlist = ViewBindings.findChildViewById(rootView, id);
      if (playlist == null) {
        break missingId;
      }

      // The root is cast only after both lookups succeed, so a missing child is reported before a
      // wrong root type, which would throw ClassCastException here.
      return new MpmFullscreenInfoBinding((ConstraintLayout) rootView, close, playlist);
    }
    // With both close and playlist missing, close is checked first, so the message names close.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
