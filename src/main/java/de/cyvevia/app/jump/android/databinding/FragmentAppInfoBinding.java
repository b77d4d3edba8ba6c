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
 * Automatic generated class to bind layout <b>fragment_app_info.xml</b>. Rendering the app info view
 */
public final class FragmentAppInfoBinding implements ViewBinding {

  /**
   * The root view in the layout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Binding of the nested layout @see {@link LayoutAppbarBinding}
   */
  @NonNull
  public final LayoutAppbarBinding appbar;

  /**
   * root view
   */
  @NonNull
  public final ConstraintLayout root;

  /**
   * this TextView shows the application info text
   */
  @NonNull
  public final TextView text;

  /**
   * rootView and root receive the same ConstraintLayout.
   */
  private FragmentAppInfoBinding(
      @NonNull ConstraintLayout rootView,
      @NonNull LayoutAppbarBinding appbar,
      @NonNull ConstraintLayout root,
      @NonNull TextView text
  ) {
    this.rootView = rootView;
    this.appbar = appbar;
    this.root = root;
    this.text = text;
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
  public static FragmentAppInfoBinding inflate(@NonNull LayoutInflater inflater) {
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
  public static FragmentAppInfoBinding inflate(
      @NonNull LayoutInflater inflater,
      @Nullable ViewGroup viewGroup,
      boolean attachToRoot
      ) {
    // attachToRoot stays false so the returned view is the layout root that bind casts. viewGroup
    // only supplies layout params.
    final View view = inflater.inflate(R.layout.fragment_app_info, viewGroup, false);
    // A true flag requires a non-null viewGroup.
    if (attachToRoot) {
      viewGroup.addView(view);
    }
    return bind(view);
  }

  /**
   * Bind the layout to the View
   *
   * @param view of the inflated layout
   */
  @NonNull
  public static FragmentAppInfoBinding bind(@NonNull View view) {
    // appbar
    int id = R.id.appbar;
    // A missing appbar aborts binding before text is checked. The message names the id of the view
    // that was not found.
    View viewAppbar = ViewBindings.findChildViewById(view, id);
    if (viewAppbar == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
    // The included appbar layout is bound separately and must itself contain the toolbar.
    LayoutAppbarBinding appbar = LayoutAppbarBinding.bind(viewAppbar);

    // root view
    ConstraintLayout root = (ConstraintLayout) view;

    // text
    id = R.id.text;
    // A view with this id that is not a TextView fails with ClassCastException here, not at the
    // null check.
    TextView text = ViewBindings.findChildViewById(view, id);
    if (text == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    return new FragmentAppInfoBinding((ConstraintLayout) view, appbar, root, text);
  }
}
