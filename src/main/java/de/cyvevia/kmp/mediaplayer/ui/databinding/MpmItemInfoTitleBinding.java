/*
 * Turns the single-TextView mpm_item_info_title layout into a binding whose infoTextView and root
 * are the same view. Both inflate overloads lead to bind, which only checks for null and casts.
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

public final class MpmItemInfoTitleBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  /**
   * Same object as the root TextView.
   */
  @NonNull
  public final TextView infoTextView;

  private MpmItemInfoTitleBinding(@NonNull TextView rootView, @NonNull TextView infoTextView) {
    this.rootView = rootView;
    this.infoTextView = infoTextView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static MpmItemInfoTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MpmItemInfoTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies layout params here; attaching happens below so root
    // remains the TextView.
    View root = inflater.inflate(R.layout.mpm_item_info_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MpmItemInfoTitleBinding bind(@NonNull View rootView) {
    // Throws before the cast so a null root is reported by parameter name.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    TextView infoTextView = (TextView) rootView;

    return new MpmItemInfoTitleBinding((TextView) rootView, infoTextView);
  }
}
