package de.cyvevia.app.jump.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import de.cyvevia.app.jump.android.R;

/**
 * Automatic generated class to bind layout <b>fragment_actionbar_list.xml</b>
 */
public final class FragmentActionbarListBinding implements ViewBinding {

  /**
   * The root view in the layout.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * Binding of the nested layout @see {@link LayoutAppbarBinding}
   */
  @NonNull
  public final LayoutAppbarBinding appbar;

  /**
   *  Binding of the nested layout @see {@link LayoutErrorBinding}
   */
  @NonNull
  public final LayoutErrorBinding errorView;

  /**
   * Main recyclerview
   */
  @NonNull
  public final RecyclerView rcv;

  /**
   * Root container
   */
  @NonNull
  public final CoordinatorLayout root;

  /**
   * Swipe component
   */
  @NonNull
  public final SwipeRefreshLayout swiperefresh;

  /**
   * rootView and root receive the same CoordinatorLayout. appbar and errorView are bindings of
   * included layouts, not views.
   */
  private FragmentActionbarListBinding(
      @NonNull CoordinatorLayout rootView,
      @NonNull LayoutAppbarBinding appbar,
      @NonNull LayoutErrorBinding errorView,
      @NonNull RecyclerView rcv,
      @NonNull CoordinatorLayout root,
      @NonNull SwipeRefreshLayout swiperefresh) {

    this.rootView = rootView;
    this.appbar = appbar;
    this.errorView = errorView;
    this.rcv = rcv;
    this.root = root;
    this.swiperefresh = swiperefresh;
  }

  /**
   * Provide the reference to the layout root view
   *
   * @return rootView
   */
  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * Inflate the layout
   *
   * @param inflater to render va layout on UI-Components
   */
  @NonNull
  public static FragmentActionbarListBinding inflate(@NonNull LayoutInflater inflater) {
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
  public static FragmentActionbarListBinding inflate(
      @NonNull LayoutInflater inflater,
      @Nullable ViewGroup viewGroup,
      boolean attachToRoot
  ) {
    // attachToRoot stays false so the inflater returns the layout root, which bind casts.
    // viewGroup only supplies layout params.
    final View view = inflater.inflate(R.layout.fragment_actionbar_list, viewGroup, false);
    // A true flag requires a non-null viewGroup, as addView is called on it.
    if (attachToRoot) {
      viewGroup.addView(view);
    }
    return bind(view);
  }

  /**
   * Bind the layout to the View
   *
   * @param rootView of the inflated layout
   */
  public static FragmentActionbarListBinding bind(@NonNull View rootView) {
    // appbar
    int id = R.id.appbar;
    // Checks run in field order, and the first missing id aborts binding. id is reassigned before
    // each lookup so the message names the view that was missing.
    View view = ViewBindings.findChildViewById(rootView, id);
    if (view == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
    // The nested binding checks the included layout's own children, so a missing toolbar fails
    // inside LayoutAppbarBinding.bind.
    LayoutAppbarBinding appbar = LayoutAppbarBinding.bind(view);


    // errorView
    id = R.id.errorView;
    view = ViewBindings.findChildViewById(rootView, id);
    if (view == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
    LayoutErrorBinding errorView = LayoutErrorBinding.bind(view);


    // rcv
    id = R.id.rcv;
    // The lookup's type is inferred from the variable. A view with this id but another type throws
    // ClassCastException instead of reaching the null check.
    RecyclerView rcv = ViewBindings.findChildViewById(rootView, id);
    if (rcv == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    // The layout root itself must be a CoordinatorLayout. This cast runs before the swiperefresh
    // check.
    CoordinatorLayout root = (CoordinatorLayout) rootView;

    // swiperefresh
    id = R.id.swiperefresh;
    SwipeRefreshLayout swiperefresh = ViewBindings.findChildViewById(rootView, id);
      if (swiperefresh == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    return new FragmentActionbarListBinding(
        (CoordinatorLayout) rootView,
        appbar,
        errorView,
        rcv,
        root,
        swiperefresh
    );
  }
}
