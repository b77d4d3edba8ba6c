/*
 * Binds layout_list_item_full, whose ConstraintLayout root contains image, indicator, text and
 * title. bind resolves them by id in that order. A missing one ends the search with a
 * NullPointerException naming its id, so a binding is only constructed when all four views are
 * present. The inflate variants produce the root and pass it to bind.
 */
package de.cyvevia.app.jump.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import com.airbnb.lottie.LottieAnimationView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import de.cyvevia.app.jump.android.R;

/**
 * Binding of the layout <b>layout_list_item_full.xml</b>, written in the shape of the generated view bindings beside it.
 */
public final class LayoutListItemFullBinding implements ViewBinding {

  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView image;

  /**
   * A LottieAnimationView field, so the indicator view must be that type for the generic lookup
   * result to be assigned.
   */
  @NonNull
  public final LottieAnimationView indicator;

  @NonNull
  public final TextView text;

  @NonNull
  public final TextView title;

  private LayoutListItemFullBinding(
      @NonNull ConstraintLayout rootView,
      @NonNull ImageView image,
      @NonNull LottieAnimationView indicator,
      @NonNull TextView text,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.image = image;
    this.indicator = indicator;
    this.text = text;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutListItemFullBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut with no parent: nothing is attached and no parent layout params are generated for
    // the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutListItemFullBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Never attaches during inflation; with attachToParent true the root is added afterwards,
    // which requires parent to be non-null.
    View root = inflater.inflate(R.layout.layout_list_item_full, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutListItemFullBinding bind(@NonNull View rootView) {
    // Reusing id keeps the failure message tied to the lookup that just ran.
    int id = R.id.image;
    ImageView image = ViewBindings.findChildViewById(rootView, id);
    if (image == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
    id = R.id.indicator;
    LottieAnimationView indicator = ViewBindings.findChildViewById(rootView, id);
    if (indicator == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
    id = R.id.text;
    TextView text = ViewBindings.findChildViewById(rootView, id);
    if (text == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
    id = R.id.title;
    TextView title = ViewBindings.findChildViewById(rootView, id);
    if (title == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
    // Throws ClassCastException for a root that is not a ConstraintLayout.
    return new LayoutListItemFullBinding((ConstraintLayout) rootView, image, indicator, text, title);
  }
}
