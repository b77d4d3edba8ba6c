/*
 * Binds mpm_item_radio_selector_header, a layout made of one TextView, so the binding's root and
 * its title field are the same view.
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

public final class MpmItemRadioSelectorHeaderBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView title;

  private MpmItemRadioSelectorHeaderBinding(@NonNull final TextView rootView,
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
  public static MpmItemRadioSelectorHeaderBinding inflate(@NonNull final LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MpmItemRadioSelectorHeaderBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup parent, final boolean attachToParent) {
    // Inflated detached: parent, if any, only lends layout parameters, and the view is added to it
    // only when attachToParent is true.
    final View root = inflater.inflate(R.layout.mpm_item_radio_selector_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MpmItemRadioSelectorHeaderBinding bind(@NonNull final View rootView) {
    // The @NonNull annotation is not checked at run time, so a null root is rejected here with a
    // NullPointerException whose message is rootView, before the cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    final TextView title = (TextView) rootView;

    return new MpmItemRadioSelectorHeaderBinding((TextView) rootView, title);
  }
}
