package de.cyvevia.app.jump.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import de.cyvevia.app.jump.android.R;

/**
 * Automatic generated class to bind layout <b>layout_episodes_item_description.xml</b>
 */
public final class LayoutEpisodesItemDescriptionBinding implements ViewBinding {

  /**
   * The root view in the layout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * show the description of the episode
   */
  @NonNull
  public final TextView description;

  /**
   * show the title of the episode
   */
  @NonNull
  public final TextView title;

  /**
   * Field and parameter order is description then title, matching the lookup order in bind.
   */
  private LayoutEpisodesItemDescriptionBinding(
      @NonNull ConstraintLayout rootView,
      @NonNull TextView description,
      @NonNull TextView title
  ) {
    this.rootView = rootView;
    this.description = description;
    this.title = title;
  }

  /**
   * Provide the reference to the layout root view
   *
   * @return rootView
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflate the layout
   *
   * @param inflater to render va layout on UI-Components
   */
  @NonNull
  public static LayoutEpisodesItemDescriptionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * will call from Fragment
   *
   * @param inflater to render layout on UI-Components
   * @param viewGroup parent of the layout to inflate
   * @param attachToRoot of the Viewgroup
   */
  @NonNull
  public static LayoutEpisodesItemDescriptionBinding inflate(
      @NonNull LayoutInflater inflater,
      @Nullable ViewGroup viewGroup,
      boolean attachToRoot
      ) {
    // attachToRoot stays false so the inflater returns the layout root, which bind casts.
    // viewGroup only supplies layout params.
    final View view = inflater.inflate(R.layout.layout_episodes_item_description, viewGroup, false);
    // A true flag requires a non-null viewGroup.
    if (attachToRoot) {
      viewGroup.addView(view);
    }
    return bind(view);
  }

  /**
   * Binds an inflated layout_episodes_item_description view. description is checked before title,
   * and the first missing id throws NullPointerException naming it.
   */
  @NonNull
  public static LayoutEpisodesItemDescriptionBinding bind(@NonNull View view) {
    // description
    int id = R.id.description;
    TextView description = ViewBindings.findChildViewById(view, id);
    if (description == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }


    // title
    id = R.id.title;
    TextView title = ViewBindings.findChildViewById(view, id);
    if (title == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    // The root cast runs last, so a missing child is reported before a wrong root type.
    return new LayoutEpisodesItemDescriptionBinding((ConstraintLayout) view, description, title);
  }
}
