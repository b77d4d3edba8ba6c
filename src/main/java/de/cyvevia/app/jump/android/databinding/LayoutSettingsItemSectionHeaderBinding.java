/*
 * Binds layout_settings_item_section_header, whose FrameLayout root contains one title TextView.
 * Each inflate overload inflates the tree and forwards the root to bind, which locates title by id
 * or throws NullPointerException carrying that id's resource name.
 */
package de.cyvevia.app.jump.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import de.cyvevia.app.jump.android.R;

/**
 * Binding of the layout <b>layout_settings_item_section_header.xml</b>, written in the shape of the generated view bindings beside it.
 */
public final class LayoutSettingsItemSectionHeaderBinding implements ViewBinding {

  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView title;

  private LayoutSettingsItemSectionHeaderBinding(
      @NonNull FrameLayout rootView,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.title = title;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSettingsItemSectionHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent, so the root comes back detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSettingsItemSectionHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view the layout root that bind needs; attaching happens
    // through addView and requires a non-null parent.
    View root = inflater.inflate(R.layout.layout_settings_item_section_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSettingsItemSectionHeaderBinding bind(@NonNull View rootView) {
    // bind can also wrap a root inflated elsewhere, provided it is a FrameLayout with a title
    // descendant.
    int id = R.id.title;
    TextView title = ViewBindings.findChildViewById(rootView, id);
    if (title == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
    return new LayoutSettingsItemSectionHeaderBinding((FrameLayout) rootView, title);
  }
}
