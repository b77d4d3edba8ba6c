/*
 * Wraps the single TextView root of the mpm_item_info_desc layout as infoTextView; its shape
 * matches the other info item bindings, and only the inflated layout differs.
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

public final class MpmItemInfoDescBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  /**
   * Refers to the root TextView, not a child.
   */
  @NonNull
  public final TextView infoTextView;

  private MpmItemInfoDescBinding(@NonNull TextView rootView, @NonNull TextView infoTextView) {
    this.rootView = rootView;
    this.infoTextView = infoTextView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static MpmItemInfoDescBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MpmItemInfoDescBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true with a null parent fails at addView, since the parent is only consulted
    // for layout params during inflation.
    View root = inflater.inflate(R.layout.mpm_item_info_desc, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MpmItemInfoDescBinding bind(@NonNull View rootView) {
    // Explicit null check so the error names rootView; a root that is not a TextView then fails at
    // the cast below.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    TextView infoTextView = (TextView) rootView;

    return new MpmItemInfoDescBinding((TextView) rootView, infoTextView);
  }
}
