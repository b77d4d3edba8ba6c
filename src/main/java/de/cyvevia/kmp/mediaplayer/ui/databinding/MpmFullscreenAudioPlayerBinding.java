/*
 * Wraps the fullscreen audio player layout, whose root is a FullscreenAudioPlayerLayout. inflate
 * builds the tree and passes the root to bind, which casts the root first and then resolves eleven
 * children in a fixed order. Two of those children are included layouts, handed on to
 * MpmFullscreenProgressBarBinding.bind and MpmFullscreenRadioSelectorBinding.bind. The result
 * mixes plain views, a Barrier and a Guideline, a Lottie animation view and those two nested
 * bindings, all held as final references. getRoot returns the root typed as
 * FullscreenAudioPlayerLayout, so callers can use that type's methods without a cast.
 */
package de.cyvevia.kmp.mediaplayer.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;

import de.cyvevia.kmp.mediaplayer.ui.R;
import de.cyvevia.kmp.mediaplayer.ui.fullscreen.FullscreenAudioPlayerLayout;
import de.cyvevia.kmp.mediaplayer.ui.fullscreen.MdrPlayerView;

/**
 * Kapselt View-Binding-Root und Referenzen für mpm_fullscreen_audio_player.xml.
 */
public final class MpmFullscreenAudioPlayerBinding implements ViewBinding {
  @NonNull
  private final FullscreenAudioPlayerLayout rootView;

  /**
   * Same object as rootView, taken by casting the root rather than by ID.
   */
  @NonNull
  public final FullscreenAudioPlayerLayout audioPlayerContainer;

  /**
   * A ConstraintLayout helper used to position other views. bind looks it up by ID like any
   * visible child, so removing it from the XML makes bind throw.
   */
  @NonNull
  public final Barrier barrier;

  @NonNull
  public final RecyclerView centerControls;

  @NonNull
  public final FrameLayout centerControlsContainer;

  @NonNull
  public final LinearLayout controlContainer;

  @NonNull
  public final Guideline guideline;

  @NonNull
  public final LottieAnimationView lottie;

  @NonNull
  public final MdrPlayerView playerView;

  /**
   * Nested binding for the included progress bar layout; the include's view is its getRoot().
   */
  @NonNull
  public final MpmFullscreenProgressBarBinding progressBarContainer;

  /**
   * Nested binding for the included radio station selector layout; the include's view is its
   * getRoot().
   */
  @NonNull
  public final MpmFullscreenRadioSelectorBinding radioStationSelector;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final TextView title;

  private MpmFullscreenAudioPlayerBinding(@NonNull FullscreenAudioPlayerLayout rootView,
      @NonNull FullscreenAudioPlayerLayout audioPlayerContainer, @NonNull Barrier barrier,
      @NonNull RecyclerView centerControls, @NonNull FrameLayout centerControlsContainer,
      @NonNull LinearLayout controlContainer, @NonNull Guideline guideline,
      @NonNull LottieAnimationView lottie, @NonNull MdrPlayerView playerView,
      @NonNull MpmFullscreenProgressBarBinding progressBarContainer,
      @NonNull MpmFullscreenRadioSelectorBinding radioStationSelector, @NonNull TextView subtitle,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.audioPlayerContainer = audioPlayerContainer;
    this.barrier = barrier;
    this.centerControls = centerControls;
    this.centerControlsContainer = centerControlsContainer;
    this.controlContainer = controlContainer;
    this.guideline = guideline;
    this.lottie = lottie;
    this.playerView = playerView;
    this.progressBarContainer = progressBarContainer;
    this.radioStationSelector = radioStationSelector;
    this.subtitle = subtitle;
    this.title = title;
  }

  @Override
  @NonNull
  public FullscreenAudioPlayerLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MpmFullscreenAudioPlayerBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent leaves the root unattached and its XML layout parameters unresolved.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MpmFullscreenAudioPlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to the explicit addView below, which needs a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.mpm_fullscreen_audio_player, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MpmFullscreenAudioPlayerBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one ends in an exception naming its ID.
    int id;
    missingId: {
      // The cast comes before any lookup, so a root of another type throws ClassCastException
      // before any missing ID can be reported.
      FullscreenAudioPlayerLayout audioPlayerContainer = (FullscreenAudioPlayerLayout) rootView;

      id = R.id.barrier;
      Barrier barrier = ViewBindings.findChildViewById(rootView, id);
      if (barrier == null) {
        break missingId;
      }

      id = R.id.centerControls;
      RecyclerView centerControls = ViewBindings.findChildViewById(rootView, id);
      if (centerControls == null) {
        break missingId;
      }

      id = R.id.centerControlsContainer;
      FrameLayout centerControlsContainer = ViewBindings.findChildViewById(rootView, id);
      if (centerControlsContainer == null) {
        break missingId;
      }

      id = R.id.controlContainer;
      LinearLayout controlContainer = ViewBindings.findChildViewById(rootView, id);
      if (controlContainer == null) {
        break missingId;
      }

      id = R.id.guideline;
      Guideline guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.lottie;
      LottieAnimationView lottie = ViewBindings.findChildViewById(rootView, id);
      if (lottie == null) {
        break missingId;
      }

      id = R.id.playerView;
      MdrPlayerView playerView = ViewBindings.findChildViewById(rootView, id);
      if (playerView == null) {
        break missingId;
      }

      id = R.id.progressBarContainer;
      View progressBarContainer = ViewBindings.findChildViewById(rootView, id);
      if (progressBarContainer == null) {
        break missingId;
      }
      // Runs between the playerView and radioStationSelector lookups, so whatever this nested bind
      // throws comes before a missing subtitle or title is reported.
      MpmFullscreenProgressBarBinding binding_progressBarContainer = MpmFullscreenProgressBarBinding.bind(progressBarContainer);

      id = R.id.radioStationSelector;
      View radioStationSelector = ViewBindings.findChildViewById(rootView, id);
      if (radioStationSelector == null) {
        break missingId;
      }
      // Likewise, anything thrown by the selector's bind comes before a missing subtitle or title
      // is reported.
      MpmFullscreenRadioSelectorBinding binding_radioStationSelector = MpmFullscreenRadioSelectorBinding.bind(radioStationSelector);

      id = R.id.subtitle;
      TextView subtitle = ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new MpmFullscreenAudioPlayerBinding((FullscreenAudioPlayerLayout) rootView,
          audioPlayerContainer, barrier, centerControls, centerControlsContainer, controlContainer,
          guideline, lottie, playerView, binding_progressBarContainer, binding_radioStationSelector,
          subtitle, title);
    }
    // With both lottie and title missing, id is R.id.lottie at the break, because lottie is
    // checked earlier, so the message names lottie.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
