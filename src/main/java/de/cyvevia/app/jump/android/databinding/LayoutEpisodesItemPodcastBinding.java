/*
 * Gives typed access to the views of layout_episodes_item_podcast under a ConstraintLayout root.
 * Both inflate overloads end in bind, which finds description, image, indicator and time by id in
 * that order and hands them to the private constructor, so an instance exists only when all four
 * were found. The first missing id throws a NullPointerException naming it.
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
 * Binding of the layout <b>layout_episodes_item_podcast.xml</b>, written in the shape of the generated view bindings beside it.
 */
public final class LayoutEpisodesItemPodcastBinding implements ViewBinding {

  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView description;

  @NonNull
  public final ImageView image;

  /**
   * Declared as LottieAnimationView, so the view with id indicator must be of that class or a
   * subclass, or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final LottieAnimationView indicator;

  @NonNull
  public final TextView time;

  private LayoutEpisodesItemPodcastBinding(
      @NonNull ConstraintLayout rootView,
      @NonNull TextView description,
      @NonNull ImageView image,
      @NonNull LottieAnimationView indicator,
      @NonNull TextView time) {
    this.rootView = rootView;
    this.description = description;
    this.image = image;
    this.indicator = indicator;
    this.time = time;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutEpisodesItemPodcastBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and no attachment, so the root is returned detached and its layout_
    // attributes are not applied against any parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutEpisodesItemPodcastBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here: parent only supplies layout params, the inflated root
    // itself reaches bind, and addView attaches it afterwards; attachToParent with a null parent
    // throws there.
    View root = inflater.inflate(R.layout.layout_episodes_item_podcast, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutEpisodesItemPodcastBinding bind(@NonNull View rootView) {
    // The single id variable is reassigned before each lookup so the message names the id that
    // failed.
    int id = R.id.description;
    TextView description = ViewBindings.findChildViewById(rootView, id);
    if (description == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
    id = R.id.image;
    ImageView image = ViewBindings.findChildViewById(rootView, id);
    if (image == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
    id = R.id.indicator;
    LottieAnimationView indicator = ViewBindings.findChildViewById(rootView, id);
    if (indicator == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
    id = R.id.time;
    TextView time = ViewBindings.findChildViewById(rootView, id);
    if (time == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
    // The cast throws ClassCastException if rootView is not a ConstraintLayout.
    return new LayoutEpisodesItemPodcastBinding((ConstraintLayout) rootView, description, image, indicator, time);
  }
}
