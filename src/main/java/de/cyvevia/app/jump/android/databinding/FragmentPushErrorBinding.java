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
 * Automatic generated class to bind layout <b>fragment_push_error.xml</b>
 * when the app was open from a broken push
 */
public final class FragmentPushErrorBinding implements ViewBinding {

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
   * the error message
   */
  @NonNull
  public final TextView message;

  /**
   * The layout root is stored only as rootView; there is no separate root field here.
   */
  private FragmentPushErrorBinding(
      @NonNull ConstraintLayout rootView,
      @NonNull LayoutAppbarBinding appbar,
      @NonNull TextView message
  ) {
    this.rootView = rootView;
    this.appbar = appbar;
    this.message = message;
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
  public static FragmentPushErrorBinding inflate(@NonNull LayoutInflater inflater) {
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
  public static FragmentPushErrorBinding inflate(
      @NonNull LayoutInflater inflater,
      @Nullable ViewGroup viewGroup,
      boolean attachToRoot
      ) {
    // attachToRoot stays false so the inflater returns the layout root, which bind casts.
    // viewGroup only supplies layout params.
    final View view = inflater.inflate(R.layout.fragment_push_error, viewGroup, false);
    // A true flag requires a non-null viewGroup.
    if (attachToRoot) {
      viewGroup.addView(view);
    }
    return bind(view);
  }

  /**
   * Binds an inflated fragment_push_error view. appbar is checked before message, and the first
   * missing id throws NullPointerException naming it.
   */
  @NonNull
  public static FragmentPushErrorBinding bind(@NonNull View view) {
    // appbar
    int id = R.id.appbar;
    View viewAppbar = ViewBindings.findChildViewById(view, id);
    if (viewAppbar == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
    LayoutAppbarBinding appbar = LayoutAppbarBinding.bind(viewAppbar);


    // message
    id = R.id.message;
    // A message view of a type other than TextView throws ClassCastException instead of reaching
    // the null check.
    TextView message = ViewBindings.findChildViewById(view, id);
    if (message == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    return new FragmentPushErrorBinding((ConstraintLayout) view, appbar, message);
  }
}
