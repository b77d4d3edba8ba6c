/*
 * Binds an ItemMoreInfoPresenter to a row made of a LinearLayout and two TextViews. The root gets
 * the background color, the first text the sub-headline and the second the description. Four
 * observable slots are watched: 0 for the presenter, 1 for subHeadline, 2 for mBackgroundColor and
 * 3 for description. Each sets its own dirty bit, and 0x10 means a full invalidate.
 * executeBindings tests a mask for each property, so only the views whose sources changed are read
 * and set again.
 */
package de.cyvevia.framework.weather.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ItemMoreInfoBindingImpl extends ItemMoreInfoBinding {

  @Nullable
  private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final android.util.SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    sViewsWithIds = null;
  }
  // views
  @NonNull
  private final android.widget.LinearLayout mboundView0;
  @NonNull
  private final android.widget.TextView mboundView1;
  @NonNull
  private final android.widget.TextView mboundView2;

  public ItemMoreInfoBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    // The 3 is the number of view slots: the root and the two text views.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }
  private ItemMoreInfoBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The 4 is the number of observable slots: the presenter and its three observables.
    super(bindingComponent, root, 4
      );
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.mboundView1 = (android.widget.TextView) bindings[1];
    this.mboundView1.setTag(null);
    this.mboundView2 = (android.widget.TextView) bindings[2];
    this.mboundView2.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Bit 0x10 appears in every mask in executeBindings, so a full invalidate refreshes all
        // three views.
        mDirtyFlags = 0x10L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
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
      // Only BR.item is handled. Other ids return false, and a value of the wrong type fails at
      // the cast.
      if (de.cyvevia.framework.weather.BR.item == variableId) {
        setItem((de.cyvevia.framework.presenter.weatherItem.ItemMoreInfoPresenter) variable);
      }
      else {
        variableSet = false;
      }
    return variableSet;
  }

  @Override
  public void setItem(@Nullable de.cyvevia.framework.presenter.weatherItem.ItemMoreInfoPresenter Item) {
    // Moves slot 0's listener to the new presenter, or drops it when the new presenter is null.
    updateRegistration(0, Item);
    this.mItem = Item;
    synchronized(this) {
      // Bit 0x1 is in all three property masks, so a new presenter makes every view read its value
      // again.
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(de.cyvevia.framework.weather.BR.item);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // The slot number decides which dirty bit a change notice sets: 0→0x1, 1→0x2, 2→0x4, 3→0x8.
    switch (localFieldId) {
      case 0 :
        return onChangeItem((de.cyvevia.framework.presenter.weatherItem.ItemMoreInfoPresenter) object, fieldId);
      case 1 :
        return onChangeItemSubHeadline((de.appsfactory.mvplib.util.ObservableString) object, fieldId);
      case 2 :
        return onChangeItemMBackgroundColor((androidx.databinding.ObservableInt) object, fieldId);
      case 3 :
        return onChangeItemDescription((de.appsfactory.mvplib.util.ObservableString) object, fieldId);
    }
    return false;
  }
  private boolean onChangeItem(de.cyvevia.framework.presenter.weatherItem.ItemMoreInfoPresenter Item, int fieldId) {
    if (fieldId == de.cyvevia.framework.weather.BR._all) {
      synchronized(this) {
              mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeItemSubHeadline(de.appsfactory.mvplib.util.ObservableString ItemSubHeadline, int fieldId) {
    // Only whole-object notices count. A notice for a specific field id returns false and leaves
    // the bits unchanged.
    if (fieldId == de.cyvevia.framework.weather.BR._all) {

      synchronized(this) {
        mDirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeItemMBackgroundColor(androidx.databinding.ObservableInt ItemMBackgroundColor, int fieldId) {
    if (fieldId == de.cyvevia.framework.weather.BR._all) {
      synchronized(this) {
              mDirtyFlags |= 0x4L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeItemDescription(de.appsfactory.mvplib.util.ObservableString ItemDescription, int fieldId) {
    if (fieldId == de.cyvevia.framework.weather.BR._all) {
      synchronized(this) {
              mDirtyFlags |= 0x8L;
      }
      return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // Reads and clears under the lock, so notices that arrive during binding schedule a new
      // pass.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    java.lang.String itemSubHeadlineGet = null;
    // Stays 0 when item or mBackgroundColor is null, and setBackgroundColor then receives 0.
    int itemMBackgroundColorGet = 0;
    java.lang.String itemDescriptionGet = null;
    androidx.databinding.ObservableInt itemMBackgroundColor = null;
    de.appsfactory.mvplib.util.ObservableString itemSubHeadline = null;
    de.cyvevia.framework.presenter.weatherItem.ItemMoreInfoPresenter item = mItem;
    de.appsfactory.mvplib.util.ObservableString itemDescription = null;

    // 0x1f is the union of all five bits, so any pending bit enters the read phase.
    if ((dirtyFlags & 0x1fL) != 0) {


        // 0x13 is the presenter, subHeadline and full-invalidate bits. A description change sets
        // only 0x8: 0x8 & 0x13 is 0, so the sub-headline is skipped, while 0x8 & 0x19 is 0x8, so
        // the description is read again.
        if ((dirtyFlags & 0x13L) != 0) {

                if (item != null) {
                    // read item.subHeadline
                    itemSubHeadline = item.getSubHeadline();
                }
                // Re-registers slot 1 on the subHeadline the presenter returns now; null removes
                // the old listener.
                updateRegistration(1, itemSubHeadline);


                if (itemSubHeadline != null) {
                    // read item.subHeadline.get()
                    itemSubHeadlineGet = itemSubHeadline.get();
                }
        }
        // 0x15 is the presenter, mBackgroundColor and full-invalidate bits.
        if ((dirtyFlags & 0x15L) != 0) {

                if (item != null) {
                    // read item.mBackgroundColor
                    itemMBackgroundColor = item.getMBackgroundColor();
                }
                // Moves slot 2 to the current color observable, so later color changes set bit
                // 0x4.
                updateRegistration(2, itemMBackgroundColor);


                if (itemMBackgroundColor != null) {
                    // read item.mBackgroundColor.get()
                    itemMBackgroundColorGet = itemMBackgroundColor.get();
                }
        }
        // 0x19 is the presenter, description and full-invalidate bits.
        if ((dirtyFlags & 0x19L) != 0) {

                if (item != null) {
                    // read item.description
                    itemDescription = item.getDescription();
                }
                // Keeps slot 3 on the presenter's current description observable.
                updateRegistration(3, itemDescription);


                if (itemDescription != null) {
                    // read item.description.get()
                    itemDescriptionGet = itemDescription.get();
                }
        }
    }
    // These setter masks match the read masks, so a view is set only in a pass where its value was
    // just read. Otherwise the default null or 0 would overwrite what it shows.
    if ((dirtyFlags & 0x15L) != 0) {
        de.cyvevia.framework.bindings.BindingsKt.setBackgroundColor(this.mboundView0, itemMBackgroundColorGet);
    }
    if ((dirtyFlags & 0x13L) != 0) {
        // A null sub-headline, from a null item or a null observable, is passed on as null text.
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, itemSubHeadlineGet);
    }
    if ((dirtyFlags & 0x19L) != 0) {
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, itemDescriptionGet);
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): item
      flag 1 (0x2L): item.subHeadline
      flag 2 (0x4L): item.mBackgroundColor
      flag 3 (0x8L): item.description
      flag 4 (0x10L): null
    flag mapping end*/
}
