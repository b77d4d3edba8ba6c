package de.cyvevia.app.jump.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;

import de.cyvevia.app.jump.android.R;

/**
 * Automatic generated class to bind layout <b>layout_appbar.xml</b>
 */
public final class LayoutAppbarBinding implements ViewBinding {

  /**
   * The root view in the layout.
   */
  @NonNull
  private final AppBarLayout rootView;

  /**
   * Appbar from material design
   */
  @NonNull
  public final AppBarLayout appbar;

  /**
   * Toolbar from material design
   */
  @NonNull
  public final MaterialToolbar toolbar;

  /**
   * rootView and appbar receive the same AppBarLayout, since the layout root is the app bar
   * itself.
   */
  private LayoutAppbarBinding(
      @NonNull AppBarLayout rootView,
      @NonNull AppBarLayout appbar,
      @NonNull MaterialToolbar toolbar
  ) {
    this.rootView = rootView;
    this.appbar = appbar;
    this.toolbar = toolbar;
  }

  /**
   * Provide the reference to the layout root view
   *
   * @return rootView
   */
  @Override
  @NonNull
  public AppBarLayout getRoot() {
    return rootView;
  }

  /**
   * Inflate the layout
   *
   * @param inflater to render va layout on UI-Components
   */
  @NonNull
  public static LayoutAppbarBinding inflate(@NonNull LayoutInflater inflater) {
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
  public static LayoutAppbarBinding inflate(
      @NonNull LayoutInflater inflater,
      @Nullable ViewGroup viewGroup,
      boolean attachToRoot
      ) {
    // attachToRoot stays false so the inflater returns the layout root, which bind casts.
    // viewGroup only supplies layout params.
    final View view = inflater.inflate(R.layout.layout_appbar, viewGroup, false);
    // A true flag requires a non-null viewGroup.
    if (attachToRoot) {
      viewGroup.addView(view);
    }
    return bind(view);
  }

  @NonNull
  public static LayoutAppbarBinding bind(@NonNull View rootView) {
    // The cast comes first, so a root that is not an AppBarLayout fails with ClassCastException
    // before the toolbar lookup.
    AppBarLayout appbar = (AppBarLayout) rootView;

    // toolbar
    int id = R.id.toolbar;
    // Searches the children of the app bar. A view with this id but another type also throws
    // ClassCastException.
    MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
    if (toolbar == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    return new LayoutAppbarBinding((AppBarLayout) rootView, appbar, toolbar);
  }
}
