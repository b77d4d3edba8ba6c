/*
 * Provides the TextView that forms the whole mpm_item_info_img_rights layout, reachable both as
 * getRoot and as infoTextView. inflate produces that view and bind casts it, with no child
 * lookups.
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

public final class MpmItemInfoImgRightsBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  /**
   * Identical to rootView; both point at the inflated TextView.
   */
  @NonNull
  public final TextView infoTextView;

  private MpmItemInfoImgRightsBinding(@NonNull TextView rootView,
      @NonNull TextView infoTextView) {
    this.rootView = rootView;
    this.infoTextView = infoTextView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static MpmItemInfoImgRightsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MpmItemInfoImgRightsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Added by hand after an unattached inflate so the method keeps the TextView instead of the
    // parent.
    View root = inflater.inflate(R.layout.mpm_item_info_img_rights, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MpmItemInfoImgRightsBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the root is some other view type.
    TextView infoTextView = (TextView) rootView;

    return new MpmItemInfoImgRightsBinding((TextView) rootView, infoTextView);
  }
}
