/*
 * Binds a second variant of the item_weather_day layout, which adds a FrameLayout dayWeatherFrame
 * and includes item_weather_week through mboundView3. Changes are tracked in the same way as in
 * the other variant: setItem and five onChange callbacks set bits in mDirtyFlags, invalidateAll
 * sets 0x20, and executeBindings clears the bits and rebinds only what they select. No scroll
 * position is watched, so the later bits sit one position lower, and the background is applied to
 * the frame rather than to the RecyclerView.
 */
package de.cyvevia.framework.weather.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import de.cyvevia.framework.weather.BR;

public class ItemWeatherDayBindingLandImpl extends ItemWeatherDayBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    // Four binding slots; the included week layout takes slot 3 under the root in slot 0.
    sIncludes = new ViewDataBinding.IncludedLayouts(4);
    sIncludes.setIncludes(0, 
        new String[] {"item_weather_week"},
        new int[] {3},
        new int[] {de.cyvevia.framework.weather.R.layout.item_weather_week});
    sViewsWithIds = null;
  }
  // views
  @NonNull
  private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
  @NonNull
  private final de.cyvevia.framework.weather.databinding.ItemWeatherWeekBinding mboundView3;

  public ItemWeatherDayBindingLandImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // mapBindings returns the root ConstraintLayout, the frame, the RecyclerView and the week
    // binding in that order; the constructor casts slot 2 to dayWeather and slot 1 to
    // dayWeatherFrame.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }
  private ItemWeatherDayBindingLandImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Five observed local fields, ids 0 to 4 in onFieldChange.
    super(bindingComponent, root, 5
      , (androidx.recyclerview.widget.RecyclerView) bindings[2]
      , (android.widget.FrameLayout) bindings[1]
      );
    this.dayWeather.setTag(null);
    this.dayWeatherFrame.setTag(null);
    this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.mboundView3 = (de.cyvevia.framework.weather.databinding.ItemWeatherWeekBinding) bindings[3];
    setContainedBinding(this.mboundView3);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 0x20 is part of every mask in executeBindings (0x23, 0x29, 0x35), so a full invalidate
        // re-reads all properties and runs the one-time RecyclerView setup.
        mDirtyFlags = 0x20L;
    }
    mboundView3.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    if (mboundView3.hasPendingBindings()) {
        return true;
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
      if (BR.item == variableId) {
         setItem((de.cyvevia.framework.presenter.weatherItem.ItemWeatherDay) variable);
      }
      else {
        // Only BR.item is accepted; other ids return false.
        variableSet = false;
      }
    return variableSet;
  }

  public void setItem(@Nullable de.cyvevia.framework.presenter.weatherItem.ItemWeatherDay Item) {
    updateRegistration(0, Item);
    this.mItem = Item;
    synchronized(this) {
      // With only 0x1 set, each of 0x23, 0x29 and 0x35 matches, so all properties are re-read
      // while the 0x20-only block is skipped.
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BR.item);
    super.requestRebind();
  }

  @Override
  public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    mboundView3.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Slot numbers differ from the other variant: the background is slot 3 and the week field is
    // slot 4, and only BR._all notices set a bit.
    switch (localFieldId) {
      case 0 :
        return onChangeItem((de.cyvevia.framework.presenter.weatherItem.ItemWeatherDay) object, fieldId);
      case 1 :
        return onChangeItemMTimeDayItems((androidx.databinding.ObservableArrayList<de.cyvevia.framework.presenter.weatherItem.detailItems.ItemWeatherDayPartPresenter>) object, fieldId);
      case 2 :
        return onChangeItemMItemWeekGet((de.cyvevia.framework.presenter.weatherItem.ItemWeatherWeek) object, fieldId);
      case 3 :
        return onChangeItemMBackgroundDrawable((androidx.databinding.ObservableInt) object, fieldId);
      case 4 :
        return onChangeItemMItemWeek((androidx.databinding.ObservableField<de.cyvevia.framework.presenter.weatherItem.ItemWeatherWeek>) object, fieldId);
    }
    return false;
  }
  private boolean onChangeItem(de.cyvevia.framework.presenter.weatherItem.ItemWeatherDay Item, int fieldId) {
    if (fieldId == BR._all) {
      synchronized(this) {
          mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeItemMTimeDayItems(androidx.databinding.ObservableArrayList<de.cyvevia.framework.presenter.weatherItem.detailItems.ItemWeatherDayPartPresenter> MTimeDayItems, int fieldId) {
    if (fieldId == BR._all) {
      synchronized(this) {
          mDirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeItemMItemWeekGet(de.cyvevia.framework.presenter.weatherItem.ItemWeatherWeek MItemWeekGet, int fieldId) {
    if (fieldId == BR._all) {
      synchronized(this) {
          mDirtyFlags |= 0x4L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeItemMBackgroundDrawable(androidx.databinding.ObservableInt MBackgroundDrawable, int fieldId) {
    if (fieldId == BR._all) {
      synchronized(this) {
          mDirtyFlags |= 0x8L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeItemMItemWeek(androidx.databinding.ObservableField<de.cyvevia.framework.presenter.weatherItem.ItemWeatherWeek> MItemWeek, int fieldId) {
    if (fieldId == BR._all) {
      synchronized(this) {
          mDirtyFlags |= 0x10L;
      }
      return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // Taken and cleared under the lock, so changes during this pass land in the next one.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    de.cyvevia.framework.presenter.weatherItem.ItemWeatherDay item = mItem;
    androidx.databinding.ObservableArrayList<de.cyvevia.framework.presenter.weatherItem.detailItems.ItemWeatherDayPartPresenter> itemMTimeDayItems = null;
    androidx.databinding.ObservableInt itemMBackgroundDrawable = null;
    // Stays 0 when the item or its observable is null, and that 0 is still passed to
    // setBackgroundDrawable.
    int itemMBackgroundDrawableGet = 0;
    de.cyvevia.framework.presenter.weatherItem.ItemWeatherWeek itemMItemWeekGet = null;
    androidx.databinding.ObservableField<de.cyvevia.framework.presenter.weatherItem.ItemWeatherWeek> itemMItemWeek = null;

    // 0x3f covers bits 0 to 5; nothing is read when all are clear.
    if ((dirtyFlags & 0x3fL) != 0) {


        if ((dirtyFlags & 0x23L) != 0) {
                if (item != null) {
                    // read item.mTimeDayItems
                    itemMTimeDayItems = item.getMTimeDayItems();
                }
            // Registering null drops the listener on a replaced list.
            updateRegistration(1, itemMTimeDayItems);
        }


        // 0x29 is item (0x1), mBackgroundDrawable (0x8) and invalidate (0x20).
        if ((dirtyFlags & 0x29L) != 0) {

                if (item != null) {
                    // read item.mBackgroundDrawable
                    itemMBackgroundDrawable = item.getMBackgroundDrawable();
                }
            updateRegistration(3, itemMBackgroundDrawable);


                if (itemMBackgroundDrawable != null) {
                    // read item.mBackgroundDrawable.get()
                    itemMBackgroundDrawableGet = itemMBackgroundDrawable.get();
                }
        }
        // 0x35 joins item, the week object (0x4), the week field (0x10) and invalidate, so a
        // change at any level resets the nested item.
        if ((dirtyFlags & 0x35L) != 0) {


                if (item != null) {
                    // read item.mItemWeek
                    itemMItemWeek = item.getMItemWeek();
                }
            updateRegistration(4, itemMItemWeek);


                if (itemMItemWeek != null) {
                    // read item.mItemWeek.get()
                    itemMItemWeekGet = itemMItemWeek.get();
                }
            // Watches the week object itself in slot 2, so its own change notices set 0x4.
            updateRegistration(2, itemMItemWeekGet);
        }
    }
    // batch finished
    if ((dirtyFlags & 0x20L) != 0) {
        // Runs only after invalidateAll, since no observable or setter sets 0x20.
        de.cyvevia.framework.bindings.BindingsKt.checkWidth(this.dayWeather, true);
        de.cyvevia.framework.bindings.BindingsKt.setNestedScrolling(this.dayWeather, false);
    }
    if ((dirtyFlags & 0x23L) != 0) {
        de.cyvevia.framework.bindings.BindingsKt.setItemsHorizontal(this.dayWeather, itemMTimeDayItems);
    }
    if ((dirtyFlags & 0x29L) != 0) {
        // The background goes on the frame here instead of the RecyclerView.
        de.cyvevia.framework.bindings.BindingsKt.setBackgroundDrawable(this.dayWeatherFrame, itemMBackgroundDrawableGet);
    }
    if ((dirtyFlags & 0x35L) != 0) {
        this.mboundView3.setItem(itemMItemWeekGet);
    }
    // Binds the included week layout in the same pass, after its item was set above.
    executeBindingsOn(mboundView3);
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): item
      flag 1 (0x2L): item.mTimeDayItems
      flag 2 (0x4L): item.mItemWeek.get()
      flag 3 (0x8L): item.mBackgroundDrawable
      flag 4 (0x10L): item.mItemWeek
      flag 5 (0x20L): null
    flag mapping end*/
}
