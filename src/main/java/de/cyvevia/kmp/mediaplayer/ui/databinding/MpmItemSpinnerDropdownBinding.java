/*
 * Binds mpm_item_spinner_dropdown, a layout consisting of a lone TextView, so one view serves as
 * both root and spinnerItem.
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

public final class MpmItemSpinnerDropdownBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView spinnerItem;

  private MpmItemSpinnerDropdownBinding(@NonNull final TextView rootView,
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
  public static MpmItemSpinnerDropdownBinding inflate(@NonNull final LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MpmItemSpinnerDropdownBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup parent, final boolean attachToParent) {
    // parent, if non-null, supplies layout parameters only; the root joins parent in the following
    // step, and only if attachToParent is true.
    final View root = inflater.inflate(R.layout.mpm_item_spinner_dropdown, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MpmItemSpinnerDropdownBinding bind(@NonNull final View rootView) {
    // The annotation alone does not reject null at run time, hence this check with message
    // rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Casting fails with ClassCastException for any root that is not a TextView.
    final TextView spinnerItem = (TextView) rootView;

    return new MpmItemSpinnerDropdownBinding((TextView) rootView, spinnerItem);
  }
}
