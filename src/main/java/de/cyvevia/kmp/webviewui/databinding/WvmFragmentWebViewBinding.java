/*
 * Holds typed references to the views of the wvm_fragment_web_view layout: an error view, a
 * progress bar, a swipe-refresh container and a web view, with the root FrameLayout also exposed
 * as frameLayout. The inflate methods build the layout and pass its root to bind, which resolves
 * each child by id before building the binding. If a child is missing, bind throws a
 * NullPointerException naming that view's resource.
 */
package de.cyvevia.kmp.webviewui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import de.cyvevia.kmp.webview.ui.ErrorView;
import de.cyvevia.kmp.webviewui.R;

public final class WvmFragmentWebViewBinding implements ViewBinding {
  private final FrameLayout rootView;

  public final ErrorView errorView;

  public final FrameLayout frameLayout;

  public final ProgressBar progress;

  public final SwipeRefreshLayout swiperefresh;

  public final WebView webview;

  private WvmFragmentWebViewBinding(FrameLayout rootView,
      ErrorView errorView, FrameLayout frameLayout,
      ProgressBar progress, SwipeRefreshLayout swiperefresh,
      WebView webview) {
    this.rootView = rootView;
    this.errorView = errorView;
    this.frameLayout = frameLayout;
    this.progress = progress;
    this.swiperefresh = swiperefresh;
    this.webview = webview;
  }

  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  public static WvmFragmentWebViewBinding inflate(LayoutInflater inflater) {
    // With no parent there is nothing to attach to, so the layout gets no parent-based layout
    // params.
    return inflate(inflater, null, false);
  }

  public static WvmFragmentWebViewBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches by itself, so that one addView call can do it. If attachToParent is
    // true and parent is null, addView throws.
    View root = inflater.inflate(R.layout.wvm_fragment_web_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static WvmFragmentWebViewBinding bind(View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    // Each break leaves this labelled block and falls through to the throw below, with id still
    // holding the id that failed.
    missingId: {
      id = R.id.errorView;
      ErrorView errorView = ViewBindings.findChildViewById(rootView, id);
      if (errorView == null) {
        break missingId;
      }

      // This is the root itself, cast rather than looked up, so a root that is not a FrameLayout
      // fails here with a ClassCastException.
      FrameLayout frameLayout = (FrameLayout) rootView;

      id = R.id.progress;
      ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.swiperefresh;
      SwipeRefreshLayout swiperefresh = ViewBindings.findChildViewById(rootView, id);
      if (swiperefresh == null) {
        break missingId;
      }

      id = R.id.webview;
      WebView webview = ViewBindings.findChildViewById(rootView, id);
      if (webview == null) {
        break missingId;
      }

      return new WvmFragmentWebViewBinding((FrameLayout) rootView, errorView, frameLayout, progress,
          swiperefresh, webview);
    }
    // For example, if errorView and progress are found but swiperefresh is not, id is
    // R.id.swiperefresh and its full resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
