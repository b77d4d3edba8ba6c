/*
 * Wraps the fullscreen player fragment layout: a ConstraintLayout root with three RecyclerViews
 * for control rows, a loading spinner and two ViewStubs. inflate creates the tree and passes its
 * root to bind, which looks up the six children in a fixed order and stores them with the root as
 * final references. The ViewStubs are kept as placeholders, so their content exists only once a
 * caller inflates them.
 */
package de.cyvevia.kmp.mediaplayer.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import de.cyvevia.kmp.mediaplayer.ui.R;

/**
 * Kapselt View-Binding-Root und Referenzen für mpm_fragment_fullscreen_player.xml.
 */
public final class MpmFragmentFullscreenPlayerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView bottomControls;

  @NonNull
  public final ConstraintLayout container;

  /**
   * Android replaces a ViewStub in the hierarchy when it is inflated. This field then still points
   * at the detached stub, so the produced view has to come from the value ViewStub.inflate
   * returns.
   */
  @NonNull
  public final ViewStub contentStub;

  /**
   * Read from R.id.loading_indicator, the only ID in this layout written with an underscore, while
   * the field uses camel case.
   */
  @NonNull
  public final ProgressBar loadingIndicator;

  @NonNull
  public final RecyclerView topControlsLeft;

  @NonNull
  public final RecyclerView topControlsRight;

  /**
   * The same stub behaviour as for contentStub applies after inflation.
   */
  @NonNull
  public final ViewStub videoStub;

  private MpmFragmentFullscreenPlayerBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView bottomControls, @NonNull ConstraintLayout container,
      @NonNull ViewStub contentStub, @NonNull ProgressBar loadingIndicator,
      @NonNull RecyclerView topControlsLeft, @NonNull RecyclerView topControlsRight,
      @NonNull ViewStub videoStub) {
    this.rootView = rootView;
    this.bottomControls = bottomControls;
    this.container = container;
    this.contentStub = contentStub;
    this.loadingIndicator = loadingIndicator;
    this.topControlsLeft = topControlsLeft;
    this.topControlsRight = topControlsRight;
    this.videoStub = videoStub;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MpmFragmentFullscreenPlayerBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent leaves the root detached and its XML layout parameters unresolved.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MpmFragmentFullscreenPlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The attach flag passed to the inflater is fixed at false. The explicit addView below
    // attaches instead, and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.mpm_fragment_fullscreen_player, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MpmFragmentFullscreenPlayerBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one ends in an exception naming its ID.
    int id;
    missingId: {
      id = R.id.bottomControls;
      RecyclerView bottomControls = ViewBindings.findChildViewById(rootView, id);
      if (bottomControls == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a ConstraintLayout, but only after
      // bottomControls has been found.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.contentStub;
      ViewStub contentStub = ViewBindings.findChildViewById(rootView, id);
      if (contentStub == null) {
        break missingId;
      }

      id = R.id.loading_indicator;
      ProgressBar loadingIndicator = ViewBindings.findChildViewById(rootView, id);
      if (loadingIndicator == null) {
        break missingId;
      }

      id = R.id.topControlsLeft;
      RecyclerView topControlsLeft = ViewBindings.findChildViewById(rootView, id);
      if (topControlsLeft == null) {
        break missingId;
      }

      id = R.id.topControlsRight;
      RecyclerView topControlsRight = ViewBindings.findChildViewById(rootView, id);
      if (topControlsRight == null) {
        break missingId;
      }

      id = R.id.videoStub;
      ViewStub videoStub = ViewBindings.findChildViewById(rootView, id);
      if (videoStub == null) {
        break missingId;
      }

      return new MpmFragmentFullscreenPlayerBinding((ConstraintLayout) rootView, bottomControls,
          container, contentStub, loadingIndicator, topControlsLeft, topControlsRight, videoStub);
    }
    // With both contentStub and videoStub absent, id holds R.id.contentStub at the break, so the
    // message names contentStub only.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
