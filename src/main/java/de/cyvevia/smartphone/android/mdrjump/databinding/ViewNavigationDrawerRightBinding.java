/*
 * Abstract binding for the view_navigation_drawer_right layout. It exposes the drawer, its
 * coordinator, a content container, a RecyclerView navigation bar, a title and a close icon as
 * final fields, and keeps an ANavigationPresenter in mPresenter. The static inflate and bind
 * factories pass the layout id to ViewDataBinding, which creates the concrete subclass, and that
 * subclass implements setPresenter.
 */
package de.cyvevia.smartphone.android.mdrjump.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;

import de.cyvevia.framework.presenter.ANavigationPresenter;
import de.cyvevia.smartphone.android.mdrjump.R;

public abstract class ViewNavigationDrawerRightBinding extends ViewDataBinding {
  /**
   * The six view fields are final and set once in the constructor, so they refer to the same views
   * for the life of the binding.
   */
  @NonNull
  public final TextView AppBarTitle;

  @NonNull
  public final FrameLayout contentContainer;

  @NonNull
  public final ImageView menuCloseIcon;

  @NonNull
  public final RecyclerView navigationBar;

  @NonNull
  public final CoordinatorLayout navigationCoordinator;

  @NonNull
  public final DrawerLayout navigationDrawer;

  /**
   * Protected so that the subclass's setPresenter can assign it. getPresenter only returns it, and
   * it is null until set.
   */
  @Bindable
  protected ANavigationPresenter mPresenter;

  /**
   * _localFieldCount is passed on to ViewDataBinding and sets how many observation slots the
   * subclass may register.
   */
  protected ViewNavigationDrawerRightBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView AppBarTitle, FrameLayout contentContainer, ImageView menuCloseIcon,
      RecyclerView navigationBar, CoordinatorLayout navigationCoordinator, DrawerLayout navigationDrawer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.AppBarTitle = AppBarTitle;
    this.contentContainer = contentContainer;
    this.menuCloseIcon = menuCloseIcon;
    this.navigationBar = navigationBar;
    this.navigationCoordinator = navigationCoordinator;
    this.navigationDrawer = navigationDrawer;
  }

  /**
   * Left abstract so that the subclass can register the presenter for change notifications and
   * request a rebind.
   */
  public abstract void setPresenter(@Nullable ANavigationPresenter presenter);

  @Nullable
  public ANavigationPresenter getPresenter() {
    return mPresenter;
  }

  @NonNull
  public static ViewNavigationDrawerRightBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewNavigationDrawerRightBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout and returns the binding created for it. With
    // attachToRoot true, the view is added to root.
    return ViewDataBinding.<ViewNavigationDrawerRightBinding>inflateInternal(inflater, R.layout.view_navigation_drawer_right, root, attachToRoot, component);
  }

  @NonNull
  public static ViewNavigationDrawerRightBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewNavigationDrawerRightBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ViewNavigationDrawerRightBinding>inflateInternal(inflater, R.layout.view_navigation_drawer_right, null, false, component);
  }

  public static ViewNavigationDrawerRightBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewNavigationDrawerRightBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds because bind returns the binding registered for this layout id.
    return (ViewNavigationDrawerRightBinding)bind(component, view, R.layout.view_navigation_drawer_right);
  }
}
