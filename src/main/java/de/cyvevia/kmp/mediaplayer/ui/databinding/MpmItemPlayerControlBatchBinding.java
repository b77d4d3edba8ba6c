/*
 * Binds the mpm_item_player_control_batch layout, a single TextView exposed both as getRoot and as
 * batch. inflate creates that view, and bind wraps it after a null check and a cast, with no child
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

public final class MpmItemPlayerControlBatchBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  /**
   * The root TextView itself, not a child.
   */
  @NonNull
  public final TextView batch;

  private MpmItemPlayerControlBatchBinding(@NonNull TextView rootView, @NonNull TextView batch) {
    this.rootView = rootView;
    this.batch = batch;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static MpmItemPlayerControlBatchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MpmItemPlayerControlBatchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view joins the parent only through addView below, so root stays the TextView that bind
    // expects.
    View root = inflater.inflate(R.layout.mpm_item_player_control_batch, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MpmItemPlayerControlBatchBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the layout root is not a TextView.
    TextView batch = (TextView) rootView;

    return new MpmItemPlayerControlBatchBinding((TextView) rootView, batch);
  }
}
