/*
 * Binds layout_settings_item_context, a ConstraintLayout root with three TextViews:
 * actionContainer, text and title. bind finds them by id in that order, stops with a
 * NullPointerException naming the first missing id, and otherwise builds the binding. Both inflate
 * overloads end in bind.
 */
package de.cyvevia.app.jump.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import de.cyvevia.app.jump.android.R;

/**
 * Binding of the layout <b>layout_settings_item_context.xml</b>, written in the shape of the generated view bindings beside it.
 */
public final class LayoutSettingsItemContextBinding implements ViewBinding {

  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as TextView, so the view with id actionContainer must be a TextView or subclass for the
   * assignment in bind to succeed.
   */
  @NonNull
  public final TextView actionContainer;

  @NonNull
  public final TextView text;

  @NonNull
  public final TextView title;

  private LayoutSettingsItemContextBinding(
      @NonNull ConstraintLayout rootView,
      @NonNull TextView actionContainer,
      @NonNull TextView text,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.actionContainer = actionContainer;
    this.text = text;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSettingsItemContextBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, returning a detached root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSettingsItemContextBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes inflate return the layout root for bind; if attachToParent is true,
    // addView attaches it and parent must not be null.
    View root = inflater.inflate(R.layout.layout_settings_item_context, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSettingsItemContextBinding bind(@NonNull View rootView) {
    int id = R.id.actionContainer;
    TextView actionContainer = ViewBindings.findChildViewById(rootView, id);
    if (actionContainer == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
    // id is reused so each exception names the lookup that failed.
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
    // A root that is not a ConstraintLayout makes this cast throw.
    return new LayoutSettingsItemContextBinding((ConstraintLayout) rootView, actionContainer, text, title);
  }
}
