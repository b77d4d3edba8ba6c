/*
 * Holds typed references to the views of the wvm_layout_error layout: an image, a Lottie
 * animation, a text and a retry button, with the root LinearLayout also exposed as errorContainer.
 * inflate builds the layout and passes its root to bind, which resolves the four children by id in
 * a fixed order. The first one missing stops the lookup and throws a NullPointerException naming
 * its resource.
 */
package de.cyvevia.kmp.webviewui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;

import de.cyvevia.kmp.webviewui.R;

public final class WvmLayoutErrorBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final LinearLayout errorContainer;

  public final ImageView errorImg;

  public final LottieAnimationView errorLottie;

  public final TextView errorTxt;

  public final Button retryButton;

  private WvmLayoutErrorBinding(LinearLayout rootView,
      LinearLayout errorContainer, ImageView errorImg,
      LottieAnimationView errorLottie, TextView errorTxt,
      Button retryButton) {
    this.rootView = rootView;
    this.errorContainer = errorContainer;
    this.errorImg = errorImg;
    this.errorLottie = errorLottie;
    this.errorTxt = errorTxt;
    this.retryButton = retryButton;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static WvmLayoutErrorBinding inflate(LayoutInflater inflater) {
    // Passing a null parent and false means the view is built detached and without parent-based
    // layout params.
    return inflate(inflater, null, false);
  }

  public static WvmLayoutErrorBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach, so only the addView below does it. A true flag with a
    // null parent would throw.
    View root = inflater.inflate(R.layout.wvm_layout_error, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static WvmLayoutErrorBinding bind(View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    missingId: {
      // The container is the root itself, cast rather than looked up. Because no id check comes
      // first, a root of another type throws ClassCastException before any child is searched.
      LinearLayout errorContainer = (LinearLayout) rootView;

      // The children are checked in this order: image, animation, text, button. For example, if
      // both the image and the button are missing, only the image is reported.
      id = R.id.errorImg;
      ImageView errorImg = ViewBindings.findChildViewById(rootView, id);
      if (errorImg == null) {
        break missingId;
      }

      id = R.id.errorLottie;
      LottieAnimationView errorLottie = ViewBindings.findChildViewById(rootView, id);
      if (errorLottie == null) {
        break missingId;
      }

      id = R.id.errorTxt;
      TextView errorTxt = ViewBindings.findChildViewById(rootView, id);
      if (errorTxt == null) {
        break missingId;
      }

      id = R.id.retryButton;
      Button retryButton = ViewBindings.findChildViewById(rootView, id);
      if (retryButton == null) {
        break missingId;
      }

      return new WvmLayoutErrorBinding((LinearLayout) rootView, errorContainer, errorImg,
          errorLottie, errorTxt, retryButton);
    }
    // id is the last id assigned before the break, which is always the one whose lookup returned
    // null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
