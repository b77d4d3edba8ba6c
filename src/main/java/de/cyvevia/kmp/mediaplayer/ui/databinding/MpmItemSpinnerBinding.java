/*
 * Binds mpm_item_spinner, whose only view is a TextView root, so spinnerItem and getRoot hand back
 * the same object.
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

public final class MpmItemSpinnerBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView spinnerItem;

  private MpmItemSpinnerBinding(@NonNull final TextView rootView,
      @NonNull final TextView spinnerItem) {
    this.rootView = rootView;
    this.spinnerItem = spinnerItem;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static MpmItemSpinnerBinding inflate(@NonNull final LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MpmItemSpinnerBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup parent, final boolean attachToParent) {
    // With attachToRoot false, the inflater only takes layout parameters from parent; the explicit
    // addView below runs only when attachToParent is true.
    final View root = inflater.inflate(R.layout.mpm_item_spinner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MpmItemSpinnerBinding bind(@NonNull final View rootView) {
    // @NonNull is not enforced at run time, so a null root is turned into a NullPointerException
    // with message rootView here.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a TextView throws ClassCastException here.
    final TextView spinnerItem = (TextView) rootView;

    return new MpmItemSpinnerBinding((TextView) rootView, spinnerItem);
  }
}
