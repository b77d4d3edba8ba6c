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
 * Binding class to bind layout file: <b>fragment_podcasts.xml</b>
 */
public final class FragmentPodcastsBinding implements ViewBinding {

  /**
   * The root view in the layout.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * appbar layout file
   */
  @NonNull
  public final LayoutAppbarBinding appbar;

  /**
   * show an error view
   */
  @NonNull
  public final LayoutErrorBinding errorView;

  /**
   * Recyclerview to show all podcasts
   */
  @NonNull
  public final RecyclerView rcv;

  /**
   * root containter
   */
  @NonNull
  public final CoordinatorLayout root;

  /**
   * swipe container
   */
  @NonNull
  public final SwipeRefreshLayout swiperefresh;

  /**
   * rootView and root receive the same CoordinatorLayout. appbar and errorView are bindings of
   * included layouts.
   */
  private FragmentPodcastsBinding(
      @NonNull CoordinatorLayout rootView,
      @NonNull LayoutAppbarBinding appbar,
      @NonNull LayoutErrorBinding errorView,
      @NonNull RecyclerView rcv,
      @NonNull CoordinatorLayout root,
      @NonNull SwipeRefreshLayout swiperefresh
      ) {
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
  public static FragmentPodcastsBinding inflate(@NonNull LayoutInflater inflater) {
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
  public static FragmentPodcastsBinding inflate(
      @NonNull LayoutInflater inflater,
      @Nullable ViewGroup viewGroup,
      boolean attachToRoot
  ) {
    // attachToRoot stays false so the inflater returns the layout root, which bind casts.
    // viewGroup only supplies layout params.
    final View view = inflater.inflate(R.layout.fragment_podcasts, viewGroup, false);
    // A true flag requires a non-null viewGroup.
    if (attachToRoot) {
      viewGroup.addView(view);
    }
    return bind(view);
  }

  /**
   * Binds an inflated fragment_podcasts view. Each required view is checked in field order, and
   * the first missing one throws NullPointerException with its resource name.
   */
  @NonNull
  public static FragmentPodcastsBinding bind(@NonNull View view) {
    // appbar
    int id = R.id.appbar;
    View viewAppbar = ViewBindings.findChildViewById(view, id);
    if (viewAppbar == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
    // Binding the include also requires its toolbar, which is checked inside
    // LayoutAppbarBinding.bind.
    LayoutAppbarBinding appbar = LayoutAppbarBinding.bind(viewAppbar);


    // errorView
    id = R.id.errorView;
    View viewErrorView = ViewBindings.findChildViewById(view, id);
    if (viewErrorView == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
    LayoutErrorBinding errorView = LayoutErrorBinding.bind(viewErrorView);


    // rcv
    id = R.id.rcv;
    // A view with this id that is not a RecyclerView fails with ClassCastException rather than at
    // the null check.
    RecyclerView rcv = ViewBindings.findChildViewById(view, id);
    if (rcv == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    // The layout root must be a CoordinatorLayout. The cast runs before swiperefresh is checked.
    CoordinatorLayout root = (CoordinatorLayout) view;


    // swiperefresh
    id = R.id.swiperefresh;
    SwipeRefreshLayout swiperefresh = ViewBindings.findChildViewById(view, id);
    if (swiperefresh == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    return new FragmentPodcastsBinding(
        (CoordinatorLayout) view,
        appbar,
        errorView,
        rcv,
        root,
        swiperefresh
    );
  }
}
