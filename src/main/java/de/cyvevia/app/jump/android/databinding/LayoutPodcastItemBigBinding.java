/*
 * Binds layout_podcast_item_big, whose ConstraintLayout root holds description, image, subtitle
 * and title. bind fetches the four views by id in that order and throws NullPointerException with
 * the resource name of the first one missing. Only then does it build the binding through the
 * private constructor. inflate creates the root and delegates to bind.
 */
package de.cyvevia.app.jump.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import de.cyvevia.app.jump.android.R;

/**
 * Binding of the layout <b>layout_podcast_item_big.xml</b>, written in the shape of the generated view bindings beside it.
 */
public final class LayoutPodcastItemBigBinding implements ViewBinding {

  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView description;

  @NonNull
  public final ImageView image;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final TextView title;

  private LayoutPodcastItemBigBinding(
      @NonNull ConstraintLayout rootView,
      @NonNull TextView description,
      @NonNull ImageView image,
      @NonNull TextView subtitle,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.description = description;
    this.image = image;
    this.subtitle = subtitle;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPodcastItemBigBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent and no attaching: the returned root is detached and lacks parent-generated
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPodcastItemBigBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the layout root itself for bind; a requested
    // attach follows via addView and needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_podcast_item_big, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPodcastItemBigBinding bind(@NonNull View rootView) {
    // Lookup order only decides which missing id is reported first; it does not affect the
    // resulting fields.
    int id = R.id.description;
    TextView description = ViewBindings.findChildViewById(rootView, id);
    if (description == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
    // id is reassigned before every lookup so the exception names the view that was not found.
    id = R.id.image;
    ImageView image = ViewBindings.findChildViewById(rootView, id);
    if (image == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
    id = R.id.subtitle;
    TextView subtitle = ViewBindings.findChildViewById(rootView, id);
    if (subtitle == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
    id = R.id.title;
    TextView title = ViewBindings.findChildViewById(rootView, id);
    if (title == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
    // Throws ClassCastException when the root is not a ConstraintLayout.
    return new LayoutPodcastItemBigBinding((ConstraintLayout) rootView, description, image, subtitle, title);
  }
}
