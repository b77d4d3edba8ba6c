package de.cyvevia.app.jump.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;

import de.cyvevia.app.jump.android.R;

/**
 * Automatic generated class to bind layout activity_main.xml
 */
public final class ActivityMainBinding implements ViewBinding {

  /**
   * The root view in the layout.
   */
  @NonNull
  private final FragmentContainerView rootView;

  /**
   * the main fragment
   */
  @NonNull
  public final FragmentContainerView mainFragmentContainer;

  /**
   * Both fields hold the same view: the layout is that single container.
   */
  private ActivityMainBinding(
      @NonNull FragmentContainerView rootView,
      @NonNull FragmentContainerView mainFragmentContainer
  ) {
    this.rootView = rootView;
    this.mainFragmentContainer = mainFragmentContainer;
  }

  /**
   * Provide the reference to the layout root view
   *
   * @return rootView
   */
  @Override
  @NonNull
  public FragmentContainerView getRoot() {
    return rootView;
  }

  /**
   * Inflate the layout
   *
   * @param inflater to render va layout on UI-Components
   */
  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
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
  public static ActivityMainBinding inflate(
      @NonNull LayoutInflater inflater,
      @Nullable ViewGroup viewGroup,
      boolean attachToRoot
      ) {
    // Inflating with attachToRoot false makes the inflater return the layout root rather than the
    // parent. viewGroup only supplies layout params.
    final View view = inflater.inflate(R.layout.activity_main, viewGroup, false);
    // Attaching happens here instead, so bind still gets the layout root. Passing true requires a
    // non-null viewGroup.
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
  public static ActivityMainBinding bind(@NonNull View view) {
    if (view == null) {
      throw new NullPointerException("rootView");
    }

    // main fragment
    FragmentContainerView mainFragmentContainer = (FragmentContainerView) view;

    // The root must be a FragmentContainerView. Any other type fails here with a
    // ClassCastException.
    return new ActivityMainBinding((FragmentContainerView) view, mainFragmentContainer);
  }
}
