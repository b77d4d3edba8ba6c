/*
 * Binds a ChannelPresenter to the item_channel views. The display name becomes the text of the
 * name view. The active flag picks the text color, bold or regular font, and the visibility of a
 * second view. A click on the root calls the presenter's onChannelClicked. Setters and observable
 * callbacks only OR bits into mDirtyFlags and request a rebind; executeBindings later takes and
 * clears those bits under the object lock and refreshes only the views whose bits are set. The
 * presenter, its display-name observable and its active observable are tracked as local fields 1,
 * 0 and 2, which feed that one bit set.
 */
package de.cyvevia.smartphone.android.mdrjump.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import de.cyvevia.smartphone.android.mdrjump.R;

public class ItemChannelBindingImpl extends ItemChannelBinding implements de.cyvevia.smartphone.android.mdrjump.generated.callback.OnClickListener.Listener {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    sViewsWithIds = null;
  }
  @NonNull
  private final android.widget.RelativeLayout mboundView0;
  @NonNull
  private final android.view.View mboundView2;
  /**
   * Click listener created once in the constructor with source id 1. It forwards clicks to
   * _internalCallbackOnClick and is attached to the root only on a full refresh.
   */
  private final android.view.View.OnClickListener mCallback4;

  public ItemChannelBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // mapBindings finds three views by their binding tags: index 0 is the root layout, 1 the name
    // text view, and 2 the second bound view.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }
  private ItemChannelBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 3
        , (android.widget.TextView) bindings[1]
        );
    // Clears the tags used for lookup. setRootTag then stores this binding on the root, so a later
    // bind on the same view can find it.
    this.channelNameTextView.setTag(null);
    this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.mboundView2 = (android.view.View) bindings[2];
    this.mboundView2.setTag(null);
    setRootTag(root);
    // listeners
    mCallback4 = new de.cyvevia.smartphone.android.mdrjump.generated.callback.OnClickListener(this, 1);
    // Runs after the field initializer has set mDirtyFlags to all ones, and narrows it to 0x8.
    // Because 0x8 is in each mask executeBindings tests, the first pass sets text, color, font,
    // visibility and the click listener.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x8L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    // Returns true while any bit is pending, so it stays true from construction until the first
    // executeBindings clears the flags.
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
    // Variable id 7 is the only one handled. The cast means a value of another type throws
    // ClassCastException. Any other id returns false and leaves the binding untouched.
    if (7 == variableId) {
      setItemPresenter((de.cyvevia.framework.presenter.models.ChannelPresenter) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  public void setItemPresenter(@Nullable de.cyvevia.framework.presenter.models.ChannelPresenter ItemPresenter) {
    // Registering the presenter as local field 1 routes its whole-object notifications to
    // onChangeItemPresenter. Bit 0x2 is in both masks 0xb and 0xe, so a new presenter refreshes
    // the name view and the active-state views.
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
    // localFieldId is the slot given to updateRegistration: 0 is the display name, 1 the
    // presenter, 2 the active flag. Any other id returns false.
    switch (localFieldId) {
      case 0 :
        return onChangeItemPresenterMDisplayName((de.appsfactory.mvplib.util.ObservableString) object, fieldId);
      case 1 :
        return onChangeItemPresenter((de.cyvevia.framework.presenter.models.ChannelPresenter) object, fieldId);
      case 2 :
        return onChangeItemPresenterMIsActive((androidx.databinding.ObservableBoolean) object, fieldId);
    }
    return false;
  }
  private boolean onChangeItemPresenterMDisplayName(de.appsfactory.mvplib.util.ObservableString ItemPresenterMDisplayName, int fieldId) {
    // Only BR._all marks bit 0x1 and returns true, which tells the base class to request a rebind.
    // A notification for a specific field id returns false and is ignored here. The other two
    // handlers work the same way with bits 0x2 and 0x4.
    if (fieldId == de.cyvevia.smartphone.android.mdrjump.BR._all) {
      synchronized(this) {
          mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeItemPresenter(de.cyvevia.framework.presenter.models.ChannelPresenter ItemPresenter, int fieldId) {
    if (fieldId == de.cyvevia.smartphone.android.mdrjump.BR._all) {
      synchronized(this) {
          mDirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeItemPresenterMIsActive(androidx.databinding.ObservableBoolean ItemPresenterMIsActive, int fieldId) {
    if (fieldId == de.cyvevia.smartphone.android.mdrjump.BR._all) {
      synchronized(this) {
          mDirtyFlags |= 0x4L;
      }
      return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    // Copies and clears the pending bits under the same lock the setters use, so a change that
    // arrives mid-pass sets new bits for the next pass instead of being lost.
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    // Reads the presenter once. When it is null, the name stays null and the active flag false, so
    // the inactive color, the regular font and the visibility for false are applied.
    de.cyvevia.framework.presenter.models.ChannelPresenter ItemPresenter = mItemPresenter;
    de.appsfactory.mvplib.util.ObservableString ItemPresenterMDisplayName = null;
    java.lang.String itemPresenterMDisplayNameGet = null;
    boolean ItemPresenterMIsActiveGet = false;
    int colorActiveChannelColorInactiveChannels = 0;
    boolean androidxDatabindingViewDataBindingSafeUnboxItemPresenterMIsActive = false;
    androidx.databinding.ObservableBoolean ItemPresenterMIsActive = null;
    int genericsFontsOpenSansBoldFontsOpenSans = 0;

    // 0xf covers all four tracked bits. Mask 0xb combines name, presenter and full refresh; 0xe
    // combines presenter, active flag and full refresh. Example: mIsActive toggles, giving 0x4,
    // which matches only 0xe, so the name text is left alone.
    if ((dirtyFlags & 0xfL) != 0) {



        if ((dirtyFlags & 0xbL) != 0) {
                if (ItemPresenter != null) {
                    // read itemPresenter.mDisplayName
                    ItemPresenterMDisplayName = ItemPresenter.mDisplayName;
                }
                // Registers local field 0 on the display-name observable the presenter now holds,
                // so a later change to it sets bit 0x1.
                updateRegistration(0, ItemPresenterMDisplayName);


                if (ItemPresenterMDisplayName != null) {
                    // read itemPresenter.mDisplayName.get()
                    itemPresenterMDisplayNameGet = ItemPresenterMDisplayName.get();
                }
        }
        if ((dirtyFlags & 0xeL) != 0) {

                if (ItemPresenter != null) {
                    // read itemPresenter.mIsActive
                    ItemPresenterMIsActive = ItemPresenter.mIsActive;
                }
                // Registers local field 2 on the current active observable, so its changes set bit
                // 0x4 and recompute only color, font and visibility.
                updateRegistration(2, ItemPresenterMIsActive);


                if (ItemPresenterMIsActive != null) {
                    // read itemPresenter.mIsActive.get()
                    ItemPresenterMIsActiveGet = ItemPresenterMIsActive.get();
                }
            if((dirtyFlags & 0xeL) != 0) {
                if(ItemPresenterMIsActiveGet) {
                        dirtyFlags |= 0x20L;
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x10L;
                        dirtyFlags |= 0x40L;
                }
            }
                // read itemPresenter.mIsActive.get() ? @color/active_channel : @color/inactive_channels
                colorActiveChannelColorInactiveChannels = ItemPresenterMIsActiveGet ? getColorFromResource(this.channelNameTextView, R.color.active_channel) : getColorFromResource(this.channelNameTextView, R.color.inactive_channels);
                // read safeUnbox(itemPresenter.mIsActive.get())
                androidxDatabindingViewDataBindingSafeUnboxItemPresenterMIsActive = androidx.databinding.ViewDataBinding.safeUnbox(ItemPresenterMIsActiveGet);
                // read ItemPresenterMIsActiveGet ? @font/open_sans_bold : @font/open_sans
                genericsFontsOpenSansBoldFontsOpenSans = ItemPresenterMIsActiveGet ? R.font.open_sans_bold : R.font.open_sans;
        }
    }

    if ((dirtyFlags & 0xbL) != 0) {

        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.channelNameTextView, itemPresenterMDisplayNameGet);
    }
    // Color, font and visibility all come from the same active value: active_channel with
    // open_sans_bold when true, inactive_channels with open_sans otherwise, and the second view's
    // visibility follows the flag.
    if ((dirtyFlags & 0xeL) != 0) {

        this.channelNameTextView.setTextColor(colorActiveChannelColorInactiveChannels);
        de.cyvevia.framework.bindings.GeneralTextViewBindings.setFont(this.channelNameTextView, genericsFontsOpenSansBoldFontsOpenSans);
        this.mboundView2.setVisibility(de.appsfactory.mvplib.bindings.BindingConversions.convertBooleanToVisibility(androidxDatabindingViewDataBindingSafeUnboxItemPresenterMIsActive));
    }
    // The click listener does not depend on the presenter, so it is attached only when the
    // full-refresh bit 0x8 is pending.
    if ((dirtyFlags & 0x8L) != 0) {

            this.mboundView0.setOnClickListener(mCallback4);
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /**
   * Reads mItemPresenter at click time, not at bind time, so a click after a presenter swap
   * reaches the current presenter. sourceId and the clicked view are not used, and with no
   * presenter the click does nothing.
   */
  @Override
  public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
    // itemPresenter
    de.cyvevia.framework.presenter.models.ChannelPresenter ItemPresenter = mItemPresenter;
    // itemPresenter != null
    boolean itemPresenterJavaLangObjectNull = false;



    itemPresenterJavaLangObjectNull = (ItemPresenter) != (null);
    if (itemPresenterJavaLangObjectNull) {


        ItemPresenter.onChannelClicked();
    }
  }
}
// flag mapping
//   flag 0 (0x1L): itemPresenter.mDisplayName
//   flag 1 (0x2L): itemPresenter
//   flag 2 (0x4L): itemPresenter.mIsActive
//   flag 3 (0x8L): null (invalidateAll)
//   flags 4-7 (0x10L-0x80L): branches of itemPresenter.mIsActive.get()
