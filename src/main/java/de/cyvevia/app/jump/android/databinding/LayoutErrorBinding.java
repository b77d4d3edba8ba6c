/*
 * Binds layout_error, a LinearLayout root holding image, title and retry. bind looks these up by
 * id in that order, stopping at the first missing one with a NullPointerException that carries its
 * resource name. Only then does it call the private constructor, so every public field is set once
 * and never null.
 */
package de.cyvevia.app.jump.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import de.cyvevia.app.jump.android.R;

/**
 * Binding of the layout <b>layout_error.xml</b>, written in the shape of the generated view bindings beside it.
 */
public final class LayoutErrorBinding implements ViewBinding {

  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView image;

  @NonNull
  public final TextView title;

  /**
   * Typed as Button, so the retry view must be a Button or subclass for the assignment in bind to
   * succeed.
   */
  @NonNull
  public final Button retry;

  private LayoutErrorBinding(
      @NonNull LinearLayout rootView,
      @NonNull ImageView image,
      @NonNull TextView title,
      @NonNull Button retry) {
    this.rootView = rootView;
    this.image = image;
    this.title = title;
    this.retry = retry;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutErrorBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and attachToParent false, returning a detached root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutErrorBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // parent, when given, only provides layout params here; addView below attaches the root, so
    // attachToParent requires a non-null parent.
    View root = inflater.inflate(R.layout.layout_error, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutErrorBinding bind(@NonNull View rootView) {
    int id = R.id.image;
    ImageView image = ViewBindings.findChildViewById(rootView, id);
    if (image == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
    id = R.id.title;
    TextView title = ViewBindings.findChildViewById(rootView, id);
    if (title == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
    id = R.id.retry;
    Button retry = ViewBindings.findChildViewById(rootView, id);
    if (retry == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
    // Casting to LinearLayout throws if the root is any other type.
    return new LayoutErrorBinding((LinearLayout) rootView, image, title, retry);
  }
}
