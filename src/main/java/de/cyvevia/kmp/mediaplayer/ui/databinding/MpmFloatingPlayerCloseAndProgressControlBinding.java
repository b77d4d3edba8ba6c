/*
 * Wraps the close-and-progress control layout. inflate builds the view tree from the layout
 * resource and passes its root to bind, which finds the close icon and the progress text by ID and
 * stores them with the root as final references. The root must be a ConstraintLayout and is kept
 * twice, as rootView and as container. MpmFragmentFloatingPlayerBinding calls bind directly on its
 * already inflated include.
 */
package de.cyvevia.kmp.mediaplayer.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import de.cyvevia.kmp.mediaplayer.ui.R;

/**
 * Kapselt View-Binding-Root und Referenzen für mpm_floating_player_close_and_progress_control.xml.
 */
public final class MpmFloatingPlayerCloseAndProgressControlBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView close;

  /**
   * Refers to the same object as rootView, because bind casts the root instead of looking up a
   * child with this ID.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final TextView progress;

  private MpmFloatingPlayerCloseAndProgressControlBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView close, @NonNull ConstraintLayout container, @NonNull TextView progress) {
    this.rootView = rootView;
    this.close = close;
    this.container = container;
    this.progress = progress;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent, so the root stays detached and its XML layout parameters are not
   * resolved against any container.
   */
  @NonNull
  public static MpmFloatingPlayerCloseAndProgressControlBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MpmFloatingPlayerCloseAndProgressControlBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach: the parent only supplies layout parameters, and the
    // addView below attaches on request, which needs a non-null parent.
    View root = inflater.inflate(R.layout.mpm_floating_player_close_and_progress_control, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MpmFloatingPlayerCloseAndProgressControlBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one ends in an exception naming its ID.
    int id;
    missingId: {
      id = R.id.close;
      ImageView close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout throws ClassCastException here; this comes after the
      // close lookup, so a missing close is reported first.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.progress;
      TextView progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      return new MpmFloatingPlayerCloseAndProgressControlBinding((ConstraintLayout) rootView, close,
          container, progress);
    }
    // id still holds the ID whose lookup failed, so if close was found but progress was not,
    // getResourceName gives a package:type/name string ending in id/progress.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
