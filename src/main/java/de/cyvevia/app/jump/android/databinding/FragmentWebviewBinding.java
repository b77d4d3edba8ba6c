package de.cyvevia.app.jump.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import de.cyvevia.app.jump.android.R;

/**
 * Automatic generated class to bind layout <b>fragment_webview.xml</b>
 */
public final class FragmentWebviewBinding implements ViewBinding {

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
   * Container for the webview
   */
  @NonNull
  public final FragmentContainerView navHostFragment;

  /**
   * There is no separate root field; the layout root is available only through getRoot.
   */
  private FragmentWebviewBinding(
      @NonNull ConstraintLayout rootView,
      @NonNull LayoutAppbarBinding appbar,
      @NonNull FragmentContainerView navHostFragment
  ) {
    this.rootView = rootView;
    this.appbar = appbar;
    this.navHostFragment = navHostFragment;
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
  public static FragmentWebviewBinding inflate(@NonNull LayoutInflater inflater) {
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
  public static FragmentWebviewBinding inflate(
      @NonNull LayoutInflater inflater,
      @Nullable ViewGroup viewGroup,
      boolean attachToRoot
  ) {
    // attachToRoot stays false so the inflater returns the layout root, which bind casts.
    // viewGroup only supplies layout params.
    final View view = inflater.inflate(R.layout.fragment_webview, viewGroup, false);
    // A true flag requires a non-null viewGroup.
    if (attachToRoot) {
      viewGroup.addView(view);
    }
    return bind(view);
  }

  /**
   * Binds an inflated fragment_webview view. appbar is checked first, and each missing id throws
   * NullPointerException naming the resource.
   */
  @NonNull
  public static FragmentWebviewBinding bind(@NonNull View view) {
    // appbar
    int id = R.id.appbar;
    View viewAppbar = ViewBindings.findChildViewById(view, id);
    if (viewAppbar == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
    // The included appbar must itself contain a toolbar, or its own bind throws.
    LayoutAppbarBinding appbar = LayoutAppbarBinding.bind(viewAppbar);


    // navHostFragment
    id = R.id.navHostFragment;
    FragmentContainerView navHostFragment = ViewBindings.findChildViewById(view, id);
    if (navHostFragment == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    // The root must be a ConstraintLayout. The cast runs only after both children were found.
    return new FragmentWebviewBinding((ConstraintLayout) view, appbar, navHostFragment);
  }
}
