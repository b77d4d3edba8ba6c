/*
 * Binds a ChannelContentPresenter to a row with an image, title, interpret and track-time texts.
 * The image URL is loaded with a placeholder. The three texts are set from observables, and the
 * title and interpret are shown only when non-empty and enabled by a bool resource. The playing
 * state switches all three text colors. Each of the presenter's five observables is registered as
 * its own local field, and each maps to one bit in mDirtyFlags. executeBindings drains those bits
 * under the object lock and recomputes only the view groups whose mask matches, so one observable
 * change touches only its own views.
 */
package de.cyvevia.smartphone.android.mdrjump.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import de.cyvevia.smartphone.android.mdrjump.R;

public class ItemChannelContentBindingImpl extends ItemChannelContentBinding  {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    sViewsWithIds = null;
  }
  @NonNull
  private final android.widget.LinearLayout mboundView0;
  /**
   * Image view that receives the presenter's image URL, with a placeholder drawable passed
   * alongside it.
   */
  @NonNull
  private final android.widget.ImageView mboundView1;

  public ItemChannelContentBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Looks up the views inside root by their binding tags: index 0 is the root layout, 1 the
    // image, and 2 to 4 the track time, interpret and title text views.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }
  private ItemChannelContentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 6
        , (android.widget.TextView) bindings[2]
        , (android.widget.TextView) bindings[3]
        , (android.widget.TextView) bindings[4]
        );
    // Clears the lookup tags once each view is held in a field; setRootTag then stores this
    // binding on the root so later bind calls can find it.
    this.channelContentTrackTime.setTag(null);
    this.interpretTextView.setTag(null);
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.mboundView1 = (android.widget.ImageView) bindings[1];
    this.mboundView1.setTag(null);
    this.titleTextView.setTag(null);
    setRootTag(root);
    // Runs after the all-ones field initializer and narrows the pending set to 0x40. Every mask in
    // executeBindings includes 0x40, so the first pass applies all views.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x40L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    // Reports true while any bit is set, including the 0x40 bit left from construction, until the
    // first executeBindings clears it.
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // Only variable id 7 is accepted. The value is cast to ChannelContentPresenter, so another
    // type fails with ClassCastException. Any other id returns false without touching state.
    if (7 == variableId) {
      setItemPresenter((de.cyvevia.framework.presenter.models.ChannelContentPresenter) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  public void setItemPresenter(@Nullable de.cyvevia.framework.presenter.models.ChannelContentPresenter ItemPresenter) {
    // Registers the new presenter as local field 1 before storing it, so its notifications map to
    // bit 0x2. That bit is in every per-view mask, so a presenter swap refreshes the image,
    // colors, title, track time and interpret on the next pass.
    updateRegistration(1, ItemPresenter);
    this.mItemPresenter = ItemPresenter;
    synchronized(this) {
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(7);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // The local field id is the slot passed to updateRegistration: 0 is the image URL, 1 the
    // presenter, 2 the title, 3 the track time, 4 the playing state, 5 the interpret. Unknown ids
    // return false.
    switch (localFieldId) {
      case 0 :
        return onChangeItemPresenterMImageUrl((de.appsfactory.mvplib.util.ObservableString) object, fieldId);
      case 1 :
        return onChangeItemPresenter((de.cyvevia.framework.presenter.models.ChannelContentPresenter) object, fieldId);
      case 2 :
        return onChangeItemPresenterMTitleStringBuilder((de.cyvevia.framework.utils.ObservableSpannableString) object, fieldId);
      case 3 :
        return onChangeItemPresenterMTrackTime((de.appsfactory.mvplib.util.ObservableString) object, fieldId);
      case 4 :
        return onChangeItemPresenterMIsCurrentlyPlaying((androidx.databinding.ObservableBoolean) object, fieldId);
      case 5 :
        return onChangeItemPresenterMInterpretStringBuilder((de.cyvevia.framework.utils.ObservableSpannableString) object, fieldId);
    }
    return false;
  }
  private boolean onChangeItemPresenterMImageUrl(de.appsfactory.mvplib.util.ObservableString ItemPresenterMImageUrl, int fieldId) {
    // Only a whole-object change (BR._all) marks the image bit 0x1 and returns true. Any other
    // field id returns false, so no rebind is requested for it. The five handlers below follow the
    // same rule with bits 0x2 through 0x20.
    if (fieldId == de.cyvevia.smartphone.android.mdrjump.BR._all) {
      synchronized(this) {
          mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeItemPresenter(de.cyvevia.framework.presenter.models.ChannelContentPresenter ItemPresenter, int fieldId) {
    if (fieldId == de.cyvevia.smartphone.android.mdrjump.BR._all) {
      synchronized(this) {
          mDirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeItemPresenterMTitleStringBuilder(de.cyvevia.framework.utils.ObservableSpannableString ItemPresenterMTitleStringBuilder, int fieldId) {
    if (fieldId == de.cyvevia.smartphone.android.mdrjump.BR._all) {
      synchronized(this) {
          mDirtyFlags |= 0x4L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeItemPresenterMTrackTime(de.appsfactory.mvplib.util.ObservableString ItemPresenterMTrackTime, int fieldId) {
    if (fieldId == de.cyvevia.smartphone.android.mdrjump.BR._all) {
      synchronized(this) {
          mDirtyFlags |= 0x8L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeItemPresenterMIsCurrentlyPlaying(androidx.databinding.ObservableBoolean ItemPresenterMIsCurrentlyPlaying, int fieldId) {
    if (fieldId == de.cyvevia.smartphone.android.mdrjump.BR._all) {
      synchronized(this) {
          mDirtyFlags |= 0x10L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeItemPresenterMInterpretStringBuilder(de.cyvevia.framework.utils.ObservableSpannableString ItemPresenterMInterpretStringBuilder, int fieldId) {
    if (fieldId == de.cyvevia.smartphone.android.mdrjump.BR._all) {
      synchronized(this) {
          mDirtyFlags |= 0x20L;
      }
      return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    // Takes a snapshot of the pending bits and clears them under the lock. A change that arrives
    // while views are being updated then sets fresh bits and triggers another pass instead of
    // being lost.
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    // Reads the presenter field once so all derived values come from the same object. With a null
    // presenter every observable stays null, strings stay null and booleans stay false.
    de.cyvevia.framework.presenter.models.ChannelContentPresenter ItemPresenter = mItemPresenter;
    de.appsfactory.mvplib.util.ObservableString ItemPresenterMImageUrl = null;
    java.lang.String itemPresenterMImageUrlGet = null;
    androidx.databinding.ObservableBoolean ItemPresenterMIsCurrentlyPlaying = null;
    boolean ItemPresenterMIsCurrentlyPlayingGet = false;
    int titleTextViewColor = 0;
    int channelContentTrackTimeColor = 0;
    int interpretTextViewColor = 0;
    de.cyvevia.framework.utils.ObservableSpannableString ItemPresenterMTitleStringBuilder = null;
    java.lang.CharSequence itemPresenterMTitleStringBuilderGet = null;
    boolean itemPresenterMTitleStringBuilderNotEmpty = false;
    boolean titleVisible = false;
    de.appsfactory.mvplib.util.ObservableString ItemPresenterMTrackTime = null;
    java.lang.String itemPresenterTrackTime = null;
    de.cyvevia.framework.utils.ObservableSpannableString ItemPresenterMInterpretStringBuilder = null;
    java.lang.CharSequence itemPresenterMInterpretStringBuilderGet = null;
    boolean itemPresenterMInterpretStringBuilderNotEmpty = false;
    boolean interpretVisible = false;

    // 0x7f covers the seven tracked bits. Each inner mask combines one observable's bit with the
    // presenter bit 0x2 and the full-refresh bit 0x40. Example: a track-time change alone gives
    // 0x8, which matches only 0x4a, so only the track-time text is read and set.
    if ((dirtyFlags & 0x7fL) != 0) {


        if ((dirtyFlags & 0x43L) != 0) {
                if (ItemPresenter != null) {
                    // read itemPresenter.MImageUrl
                    ItemPresenterMImageUrl = ItemPresenter.getMImageUrl();
                }
                // Re-registers local field 0 on whatever image URL observable the presenter now
                // exposes, so a later change to it sets bit 0x1.
                updateRegistration(0, ItemPresenterMImageUrl);


                if (ItemPresenterMImageUrl != null) {
                    // read itemPresenter.MImageUrl.get()
                    itemPresenterMImageUrlGet = ItemPresenterMImageUrl.get();
                }
        }
        if ((dirtyFlags & 0x52L) != 0) {

                if (ItemPresenter != null) {
                    // read itemPresenter.mIsCurrentlyPlaying
                    ItemPresenterMIsCurrentlyPlaying = ItemPresenter.mIsCurrentlyPlaying;
                }
                // Registering local field 4 here means a change in playing state alone (0x10)
                // matches only 0x52 and recomputes the three colors without touching text or
                // image.
                updateRegistration(4, ItemPresenterMIsCurrentlyPlaying);


                if (ItemPresenterMIsCurrentlyPlaying != null) {
                    // read itemPresenter.mIsCurrentlyPlaying.get()
                    ItemPresenterMIsCurrentlyPlayingGet = ItemPresenterMIsCurrentlyPlaying.get();
                }
            if((dirtyFlags & 0x52L) != 0) {
                if(ItemPresenterMIsCurrentlyPlayingGet) {
                        dirtyFlags |= 0x100L;
                        dirtyFlags |= 0x400L;
                        dirtyFlags |= 0x4000L;
                }
                else {
                        dirtyFlags |= 0x80L;
                        dirtyFlags |= 0x200L;
                        dirtyFlags |= 0x2000L;
                }
            }
                // read itemPresenter.mIsCurrentlyPlaying.get() ? @color/player_main_color : @color/text_color_light
                titleTextViewColor = ItemPresenterMIsCurrentlyPlayingGet ? getColorFromResource(this.titleTextView, R.color.player_main_color) : getColorFromResource(this.titleTextView, R.color.text_color_light);
                // All three text views use the same choice: player_main_color when playing and
                // text_color_light otherwise. Each color is resolved through its own view.
                channelContentTrackTimeColor = ItemPresenterMIsCurrentlyPlayingGet ? getColorFromResource(this.channelContentTrackTime, R.color.player_main_color) : getColorFromResource(this.channelContentTrackTime, R.color.text_color_light);
                interpretTextViewColor = ItemPresenterMIsCurrentlyPlayingGet ? getColorFromResource(this.interpretTextView, R.color.player_main_color) : getColorFromResource(this.interpretTextView, R.color.text_color_light);
        }
        // The title shows only when its text is non-empty and the
        // item_channel_content_title_visible bool resource is true. A null or empty title forces
        // false without reading the resource.
        if ((dirtyFlags & 0x46L) != 0) {

                if (ItemPresenter != null) {
                    // read itemPresenter.MTitleStringBuilder
                    ItemPresenterMTitleStringBuilder = ItemPresenter.getMTitleStringBuilder();
                }
                // Local field 2 follows the current title observable, so edits to it set bit 0x4
                // and rerun only this group.
                updateRegistration(2, ItemPresenterMTitleStringBuilder);


                if (ItemPresenterMTitleStringBuilder != null) {
                    // read itemPresenter.MTitleStringBuilder.get()
                    itemPresenterMTitleStringBuilderGet = ItemPresenterMTitleStringBuilder.get();
                }


                // read !TextUtils.isEmpty(itemPresenter.MTitleStringBuilder.get())
                itemPresenterMTitleStringBuilderNotEmpty = !android.text.TextUtils.isEmpty(itemPresenterMTitleStringBuilderGet);
            if((dirtyFlags & 0x46L) != 0) {
                if(itemPresenterMTitleStringBuilderNotEmpty) {
                        dirtyFlags |= 0x1000L;
                }
                else {
                        dirtyFlags |= 0x800L;
                }
            }
                // read !TextUtils.isEmpty(...) ? @bool/item_channel_content_title_visible : false
                titleVisible = itemPresenterMTitleStringBuilderNotEmpty ? this.titleTextView.getResources().getBoolean(R.bool.item_channel_content_title_visible) : false;
        }
        if ((dirtyFlags & 0x4aL) != 0) {

                if (ItemPresenter != null) {
                    // read itemPresenter.MTrackTime
                    ItemPresenterMTrackTime = ItemPresenter.getMTrackTime();
                }
                // Local field 3 follows the current track-time observable, so its changes set bit
                // 0x8.
                updateRegistration(3, ItemPresenterMTrackTime);


                if (ItemPresenterMTrackTime != null) {
                    // read itemPresenter.MTrackTime.get()
                    itemPresenterTrackTime = ItemPresenterMTrackTime.get();
                }
        }
        // Uses the same visibility rule as the title, with item_channel_content_interpret_visible
        // and local field 5 on bit 0x20.
        if ((dirtyFlags & 0x62L) != 0) {

                if (ItemPresenter != null) {
                    // read itemPresenter.MInterpretStringBuilder
                    ItemPresenterMInterpretStringBuilder = ItemPresenter.getMInterpretStringBuilder();
                }
                updateRegistration(5, ItemPresenterMInterpretStringBuilder);


                if (ItemPresenterMInterpretStringBuilder != null) {
                    // read itemPresenter.MInterpretStringBuilder.get()
                    itemPresenterMInterpretStringBuilderGet = ItemPresenterMInterpretStringBuilder.get();
                }


                // read !TextUtils.isEmpty(itemPresenter.MInterpretStringBuilder.get())
                itemPresenterMInterpretStringBuilderNotEmpty = !android.text.TextUtils.isEmpty(itemPresenterMInterpretStringBuilderGet);
            if((dirtyFlags & 0x62L) != 0) {
                if(itemPresenterMInterpretStringBuilderNotEmpty) {
                        dirtyFlags |= 0x10000L;
                }
                else {
                        dirtyFlags |= 0x8000L;
                }
            }
                // read !TextUtils.isEmpty(...) ? @bool/item_channel_content_interpret_visible : false
                interpretVisible = itemPresenterMInterpretStringBuilderNotEmpty ? this.interpretTextView.getResources().getBoolean(R.bool.item_channel_content_interpret_visible) : false;
        }
    }

    // The image is reloaded only when the URL observable, the presenter or a full refresh is
    // pending. A null URL is still passed through together with the placeholder.
    if ((dirtyFlags & 0x43L) != 0) {

        de.cyvevia.framework.bindings.GeneralImageViewBindings.loadImageFallbackToPlaceholder(this.mboundView1, itemPresenterMImageUrlGet, getDrawableFromResource(this.mboundView1, R.drawable.placeholder_live_stream_audio));
    }
    // Applies the three colors computed from the single playing-state read, so the texts always
    // switch together.
    if ((dirtyFlags & 0x52L) != 0) {

        this.channelContentTrackTime.setTextColor(channelContentTrackTimeColor);
        this.interpretTextView.setTextColor(interpretTextViewColor);
        this.titleTextView.setTextColor(titleTextViewColor);
    }
    if ((dirtyFlags & 0x4aL) != 0) {

        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.channelContentTrackTime, itemPresenterTrackTime);
    }
    // Sets the text and the visibility together from the same snapshot, so the visibility always
    // matches the title text that was just applied.
    if ((dirtyFlags & 0x46L) != 0) {

        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleTextView, itemPresenterMTitleStringBuilderGet);
        this.titleTextView.setVisibility(de.appsfactory.mvplib.bindings.BindingConversions.convertBooleanToVisibility(titleVisible));
    }
    // Same pairing for the interpret text and its visibility, driven by mask 0x62.
    if ((dirtyFlags & 0x62L) != 0) {

        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.interpretTextView, itemPresenterMInterpretStringBuilderGet);
        this.interpretTextView.setVisibility(de.appsfactory.mvplib.bindings.BindingConversions.convertBooleanToVisibility(interpretVisible));
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): itemPresenter.MImageUrl
      flag 1 (0x2L): itemPresenter
      flag 2 (0x4L): itemPresenter.MTitleStringBuilder
      flag 3 (0x8L): itemPresenter.MTrackTime
      flag 4 (0x10L): itemPresenter.mIsCurrentlyPlaying
      flag 5 (0x20L): itemPresenter.MInterpretStringBuilder
      flag 6 (0x40L): null (invalidateAll)
      flags 7 and above: branches of the conditional expressions
    flag mapping end*/
}
