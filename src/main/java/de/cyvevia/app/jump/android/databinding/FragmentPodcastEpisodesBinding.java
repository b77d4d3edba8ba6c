/*
 * Turns the inflated podcast-episodes layout into one object holding typed references to its
 * views. Both inflate methods build the view tree without attaching it, optionally add it to the
 * given parent, and hand it to bind. bind looks up each required child by ID and throws a
 * NullPointerException naming the missing resource, so callers get either a fully populated
 * binding or no binding. The error area is an included layout, so it gets its own
 * LayoutErrorBinding. The root is stored twice, as rootView and as root.
 */
package de.cyvevia.app.jump.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.appbar.MaterialToolbar;

import de.cyvevia.app.jump.android.R;

/**
 * binding class of layout <b>@layout/fragment_podcast_episodes</b>
 */
public final class FragmentPodcastEpisodesBinding implements ViewBinding {

  /**
   * The root view in the layout.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * layout container for the toolbar of the episodes
   */
  @NonNull
  public final AppBarLayout appbar;

  /**
   * collapse the toolbar
   */
  @NonNull
  public final CollapsingToolbarLayout collapsingToolbarLayout;

  /**
   * Binding of the nested @see {@link LayoutErrorBinding @layout/layout_error}
   */
  @NonNull
  public final LayoutErrorBinding errorView;

  /**
   * expand the toolbar with the image of the podcast
   */
  @NonNull
  public final ImageView expandedImage;

  /**
   * the main container to get the episodes
   */
  @NonNull
  public final RecyclerView rcv;

  /**
   * root container
   */
  @NonNull
  public final CoordinatorLayout root;

  /**
   * refresh the view
   */
  @NonNull
  public final SwipeRefreshLayout swiperefresh;

  /**
   * show the title of the podcast
   */
  @NonNull
  public final MaterialToolbar toolbar;

  /**
   * Private, so bind is the only way to create an instance, and every argument has passed its null
   * check first.
   */
  private FragmentPodcastEpisodesBinding(
      @NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout appbar,
      @NonNull CollapsingToolbarLayout collapsingToolbarLayout,
      @NonNull LayoutErrorBinding errorView,
      @NonNull ImageView expandedImage,
      @NonNull RecyclerView rcv,
      @NonNull CoordinatorLayout root,
      @NonNull SwipeRefreshLayout swiperefresh,
      @NonNull MaterialToolbar toolbar) {

    this.rootView = rootView;
    this.appbar = appbar;
    this.collapsingToolbarLayout = collapsingToolbarLayout;
    this.errorView = errorView;
    this.expandedImage = expandedImage;
    this.rcv = rcv;
    this.root = root;
    this.swiperefresh = swiperefresh;
    this.toolbar = toolbar;
  }

  /**
   * Provide the reference to the layout root view
   *
   * @return rootView
   */
  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    // This is the same object as the public root field.
    return rootView;
  }

  @NonNull
  public static FragmentPodcastEpisodesBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and no attaching, so the returned root view has no parent until the caller
    // adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPodcastEpisodesBinding inflate(
      @NonNull LayoutInflater inflater,
      @Nullable ViewGroup root,
      boolean attachToRoot
      ) {
    // Always inflates with attachToRoot false, so the parent only supplies layout parameters and
    // the call returns the layout's own root rather than the parent.
    View view = inflater.inflate(R.layout.fragment_podcast_episodes, root, false);
    if (attachToRoot) {
      // A caller that passes attachToRoot true must also pass a non-null parent, or this call
      // fails.
      root.addView(view);
    }
    return bind(view);
  }

  /**
   * Every lookup shares the one id variable and searches the descendants of rootView.
   */
  @NonNull
  public static FragmentPodcastEpisodesBinding bind(@NonNull View rootView) {
    // appbar
    int id = R.id.appbar;
    AppBarLayout appbar = ViewBindings.findChildViewById(rootView, id);
    if (appbar == null) {
      // The message names the missing view by its full resource name, so the mismatched layout can
      // be found directly.
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }


    // collapsingToolbarLayout
    id = R.id.collapsing_toolbar_layout;
    CollapsingToolbarLayout collapsingToolbarLayout = ViewBindings.findChildViewById(rootView, id);
    if (collapsingToolbarLayout == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }


    // errorView
    id = R.id.errorView;
    // The included error layout is first found as a plain View, because its own binding class
    // checks and types its children.
    View viewErrorView = ViewBindings.findChildViewById(rootView, id);
    if (viewErrorView == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
    // A missing view inside the error layout fails there, before any later view here is looked up.
    LayoutErrorBinding errorView = LayoutErrorBinding.bind(viewErrorView);


    // expandedImage
    id = R.id.expandedImage;
    ImageView expandedImage = ViewBindings.findChildViewById(rootView, id);
    if (expandedImage == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }


    // rcv
    id = R.id.rcv;
    RecyclerView rcv = ViewBindings.findChildViewById(rootView, id);
    if (rcv == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    // Throws ClassCastException if the layout's root element is not a CoordinatorLayout.
    CoordinatorLayout root = (CoordinatorLayout) rootView;


    // swiperefresh
    id = R.id.swiperefresh;
    SwipeRefreshLayout swiperefresh = ViewBindings.findChildViewById(rootView, id);
    if (swiperefresh == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }


    // toolbar
    id = R.id.toolbar;
    MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
    if (toolbar == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }


    // The first and seventh arguments are the same instance, so getRoot() and root always agree.
    return new FragmentPodcastEpisodesBinding(
        (CoordinatorLayout) rootView,
        appbar,
        collapsingToolbarLayout,
        errorView,
        expandedImage,
        rcv,
        root,
        swiperefresh,
        toolbar
    );
  }
}
