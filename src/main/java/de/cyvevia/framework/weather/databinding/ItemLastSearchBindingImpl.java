/*
 * Binds one ItemLastSearchPresenter to a row. The text view shows the string inside item.mPlace,
 * and a click on the root LinearLayout calls item.onClick(). Two observables are watched: slot 0
 * holds the presenter and slot 1 its mPlace. A change in either sets a dirty bit, and
 * executeBindings then reads the presenter → mPlace → string chain again. On each pass it
 * re-registers slot 1 on whatever mPlace is now. Bit 0x4 means a full invalidate and is the only
 * bit that attaches the click listener.
 */
package de.cyvevia.framework.weather.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ItemLastSearchBindingImpl extends ItemLastSearchBinding implements de.cyvevia.framework.weather.generated.callback.OnClickListener.Listener {

  @Nullable
  private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final android.util.SparseIntArray sViewsWithIds;
  static {
    // No includes and no id-only views; both bound views are found by their binding tags.
    sIncludes = null;
    sViewsWithIds = null;
  }
  // views
  @NonNull
  private final android.widget.LinearLayout mboundView0;
  @NonNull
  private final android.widget.TextView mboundView1;
  // listeners
  private final android.view.View.OnClickListener mCallback1;

  public ItemLastSearchBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    // The 2 is the number of view slots: the root row at 0 and the text at 1.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
  }
  private ItemLastSearchBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // This 2 is the number of observable slots: the presenter at 0 and its mPlace at 1.
    super(bindingComponent, root, 2
      );
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.mboundView1 = (android.widget.TextView) bindings[1];
    this.mboundView1.setTag(null);
    // Records this binding on the root view, after the child tags are cleared.
    setRootTag(root);
    // listeners
    mCallback1 = new de.cyvevia.framework.weather.generated.callback.OnClickListener(this, 1);
    // The listener is created before this call, so the first full bind can attach it.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Sets only the full-invalidate bit, which executeBindings turns into both the listener
        // and the text update.
        mDirtyFlags = 0x4L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        // Any set bit, including one set while a rebind is already scheduled, reports pending
        // work.
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
      // Only BR.item is accepted; any other id returns false, so the caller knows the variable was
      // not used. A value of the wrong type fails at the cast.
      if (de.cyvevia.framework.weather.BR.item == variableId) {
        setItem((de.cyvevia.framework.presenter.weatherItem.ItemLastSearchPresenter) variable);
      }
      else {
        variableSet = false;
      }
    return variableSet;
  }

  @Override
  public void setItem(@Nullable de.cyvevia.framework.presenter.weatherItem.ItemLastSearchPresenter Item) {
    // Moves slot 0's listener from the previous presenter to this one; with null, nothing is
    // observed.
    updateRegistration(0, Item);
    this.mItem = Item;
    synchronized(this) {
      // Bit 0x1 is inside mask 0x7, so the next pass reads the place text from the new presenter.
      mDirtyFlags |= 0x1L;
    }
    // Tells observers of this binding that its item property changed, before the rebind runs.
    notifyPropertyChanged(de.cyvevia.framework.weather.BR.item);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        return onChangeItem((de.cyvevia.framework.presenter.weatherItem.ItemLastSearchPresenter) object, fieldId);
      case 1 :
        // Slot 1 is the presenter's mPlace string, registered in executeBindings.
        return onChangeItemMPlace((de.appsfactory.mvplib.util.ObservableString) object, fieldId);
    }
    return false;
  }
  private boolean onChangeItem(de.cyvevia.framework.presenter.weatherItem.ItemLastSearchPresenter Item, int fieldId) {
    if (fieldId == de.cyvevia.framework.weather.BR._all) {
      synchronized(this) {
              mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeItemMPlace(de.appsfactory.mvplib.util.ObservableString ItemMPlace, int fieldId) {
    // Only a whole-object notice from mPlace marks the text dirty; any other field id is ignored.
    if (fieldId == de.cyvevia.framework.weather.BR._all) {
      synchronized(this) {
              mDirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // Reads and clears under the lock, so changes made during binding start a new pass.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    de.cyvevia.framework.presenter.weatherItem.ItemLastSearchPresenter item = mItem;
    java.lang.String itemMPlaceGet = null;
    de.appsfactory.mvplib.util.ObservableString itemMPlace = null;

    // 0x7 covers all three bits, so any change refreshes the text. For example, an mPlace update
    // sets 0x2: 0x2 & 0x7 is non-zero, so the text is read again.
    if ((dirtyFlags & 0x7L) != 0) {



                if (item != null) {
                    // read item.mPlace
                    itemMPlace = item.getMPlace();
                }
                // Re-registers slot 1 each pass because the presenter may now return a different
                // ObservableString; passing null drops the old listener.
                updateRegistration(1, itemMPlace);


                // When item or mPlace is null, itemMPlaceGet stays null, and the text view is
                // given null.
                if (itemMPlace != null) {
                    // read item.mPlace.get()
                    itemMPlaceGet = itemMPlace.get();
                }
    }
    if ((dirtyFlags & 0x4L) != 0) {
        // The listener does not depend on item, so it is set only on a full invalidate. The 0x2
        // update in the example above skips it.
        this.mboundView0.setOnClickListener(mCallback1);
    }
    if ((dirtyFlags & 0x7L) != 0) {
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, itemMPlaceGet);
    }
  }
  // callback impls
  @Override
  public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
    // Reads mItem at click time, so after setItem(null) a click does nothing. sourceId is not
    // checked because this row has only one callback.
    de.cyvevia.framework.presenter.weatherItem.ItemLastSearchPresenter item = mItem;
    // item != null
    boolean itemJavaLangObjectNull = false;



    itemJavaLangObjectNull = (item) != (null);
    if (itemJavaLangObjectNull) {


        item.onClick();
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): item
      flag 1 (0x2L): item.mPlace
      flag 2 (0x4L): null
    flag mapping end*/
}
