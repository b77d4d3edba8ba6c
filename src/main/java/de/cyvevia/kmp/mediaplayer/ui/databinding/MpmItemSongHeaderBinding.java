/*
 * Binds mpm_item_song_header, a single TextView layout, so bind stores one view as both root and
 * title.
 */
package de.cyvevia.kmp.mediaplayer.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import de.cyvevia.kmp.mediaplayer.ui.R;

public final class MpmItemSongHeaderBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView title;

  private MpmItemSongHeaderBinding(@NonNull final TextView rootView,
      @NonNull final TextView title) {
    this.rootView = rootView;
    this.title = title;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static MpmItemSongHeaderBinding inflate(@NonNull final LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MpmItemSongHeaderBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup parent, final boolean attachToParent) {
    // Inflated without attaching: parent only lends layout parameters, and the view is added to it
    // only if attachToParent is true.
    final View root = inflater.inflate(R.layout.mpm_item_song_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MpmItemSongHeaderBinding bind(@NonNull final View rootView) {
    // Annotations do not stop a null at run time, so this explicit check throws
    // NullPointerException with message rootView before any cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any other type fails here with ClassCastException.
    final TextView title = (TextView) rootView;

    return new MpmItemSongHeaderBinding((TextView) rootView, title);
  }
}
