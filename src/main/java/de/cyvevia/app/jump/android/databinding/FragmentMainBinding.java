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

import com.google.android.material.bottomnavigation.BottomNavigationView;

import de.cyvevia.app.jump.android.R;

/**
 * Binding class to bind layout file: <b>fragment_main.xml</b>
 */
public final class FragmentMainBinding implements ViewBinding {

  /**
   * The root view in the layout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * container for the main fragments
   */
  @NonNull
  public final FragmentContainerView navHostFragment;

  /**
   * Bottom navigation
   */
  @NonNull
  public final BottomNavigationView navigation;

  /**
   * root container
   */
  @NonNull
  public final ConstraintLayout root;

  /**
   * root container of the mini player
   */
  @NonNull
  public final FragmentContainerView tabPlayerFragmentContainer;

  /**
   * rootView and root receive the same ConstraintLayout.
   */
  private FragmentMainBinding(
      @NonNull ConstraintLayout rootView,
      @NonNull FragmentContainerView navHostFragment,
      @NonNull BottomNavigationView navigation,
      @NonNull ConstraintLayout root,
      @NonNull FragmentContainerView tabPlayerFragmentContainer
      ) {
    this.rootView = rootView;
    this.navHostFragment = navHostFragment;
    this.navigation = navigation;
    this.root = root;
    this.tabPlayerFragmentContainer = tabPlayerFragmentContainer;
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
  public static FragmentMainBinding inflate(@NonNull LayoutInflater inflater) {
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
  public static FragmentMainBinding inflate(
      @NonNull LayoutInflater inflater,
      @Nullable ViewGroup viewGroup,
      boolean attachToRoot
  ) {
    // attachToRoot stays false so the inflater returns the layout root, which bind casts.
    // viewGroup only supplies layout params.
    final View view = inflater.inflate(R.layout.fragment_main, viewGroup, false);
    // A true flag requires a non-null viewGroup, since addView is called on it.
    if (attachToRoot) {
      viewGroup.addView(view);
    }
    return bind(view);
  }

  /**
   * Bind the layout to the view
   *
   * @param rootView from the inflated layout
   */
  @NonNull
  public static FragmentMainBinding bind(@NonNull View rootView) {
    // navHostFragment
    int id = R.id.navHostFragment;
    // Checks run in field order. id is reassigned before each lookup, so the exception names the
    // first missing view.
    FragmentContainerView navHostFragment = ViewBindings.findChildViewById(rootView, id);
    if (navHostFragment == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    // navigation
    id = R.id.navigation;
    // The result type is inferred from the variable. A view with this id but another type throws
    // ClassCastException rather than reaching the null check.
    BottomNavigationView navigation = ViewBindings.findChildViewById(rootView, id);
    if (navigation == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    // The layout root must be a ConstraintLayout. The cast runs before tabPlayerFragmentContainer
    // is checked, so a wrong root type is reported first.
    ConstraintLayout root = (ConstraintLayout) rootView;

    // tabPlayerFragmentContainer
    id = R.id.tabPlayerFragmentContainer;
    FragmentContainerView tabPlayerFragmentContainer = ViewBindings.findChildViewById(rootView, id);
    if (tabPlayerFragmentContainer == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    return new FragmentMainBinding(
        (ConstraintLayout) rootView,
        navHostFragment,
        navigation,
        root,
        tabPlayerFragmentContainer
    );
  }
}
