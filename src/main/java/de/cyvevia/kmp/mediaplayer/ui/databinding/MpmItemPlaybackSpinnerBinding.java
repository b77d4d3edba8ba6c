/*
 * Binds the mpm_item_playback_spinner layout, whose root is a Spinner, and hands it out as both
 * getRoot and spinner. There are no children, so bind reduces to a null check and a cast.
 */
package de.cyvevia.kmp.mediaplayer.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import de.cyvevia.kmp.mediaplayer.ui.R;

public final class MpmItemPlaybackSpinnerBinding implements ViewBinding {
  @NonNull
  private final Spinner rootView;

  /**
   * The root Spinner itself.
   */
  @NonNull
  public final Spinner spinner;

  private MpmItemPlaybackSpinnerBinding(@NonNull Spinner rootView, @NonNull Spinner spinner) {
    this.rootView = rootView;
    this.spinner = spinner;
  }

  @Override
  @NonNull
  public Spinner getRoot() {
    return rootView;
  }

  @NonNull
  public static MpmItemPlaybackSpinnerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MpmItemPlaybackSpinnerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // An unattached inflate followed by addView keeps root as the Spinner; attachToParent true
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.mpm_item_playback_spinner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MpmItemPlaybackSpinnerBinding bind(@NonNull View rootView) {
    // Rejects null explicitly so the message names rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the root is not a Spinner.
    Spinner spinner = (Spinner) rootView;

    return new MpmItemPlaybackSpinnerBinding((Spinner) rootView, spinner);
  }
}
