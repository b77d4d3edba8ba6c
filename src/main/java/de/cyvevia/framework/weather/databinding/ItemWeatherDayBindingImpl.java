/*
 * Binds one variant of the item_weather_day layout: a root ConstraintLayout, the RecyclerView
 * dayWeather and an included item_weather_week layout bound through mboundView2. The long
 * mDirtyFlags records what changed: setItem and the onChange callbacks set one bit per observed
 * object, and invalidateAll sets bit 0x40. executeBindings takes and clears the bits and re-reads
 * only the ItemWeatherDay properties whose masks match. It then re-registers listeners on the
 * objects it read and pushes the values into the RecyclerView and the nested week binding.
 */
package de.cyvevia.framework.weather.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import de.cyvevia.framework.weather.BR;

public class ItemWeatherDayBindingImpl extends ItemWeatherDayBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    // Three binding slots; slot 2 is the included week layout, placed under the root in slot 0.
    sIncludes = new ViewDataBinding.IncludedLayouts(3);
    sIncludes.setIncludes(0, 
        new String[] {"item_weather_week"},
        new int[] {2},
        new int[] {de.cyvevia.framework.weather.R.layout.item_weather_week});
    sViewsWithIds = null;
  }
  // views
  @NonNull
  private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
  @NonNull
  private final de.cyvevia.framework.weather.databinding.ItemWeatherWeekBinding mboundView2;

  public ItemWeatherDayBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // mapBindings returns three entries, the root ConstraintLayout, the RecyclerView and the
    // included week binding, in the order the private constructor casts them.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }
  private ItemWeatherDayBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Six observed local fields, ids 0 to 5 in onFieldChange; the frame is null because this
    // layout has none, so the background goes on the RecyclerView.
    super(bindingComponent, root, 6
      , (androidx.recyclerview.widget.RecyclerView) bindings[1]
      , null
      );
    this.dayWeather.setTag(null);
    this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.mboundView2 = (de.cyvevia.framework.weather.databinding.ItemWeatherWeekBinding) bindings[2];
    setContainedBinding(this.mboundView2);
    setRootTag(root);
    // Replaces the all-ones initial flags with 0x40 and schedules the first full bind.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 0x40 is contained in every mask of executeBindings (0x43, 0x49, 0x51, 0x65), so a full
        // invalidate re-reads every property and also runs the one-time RecyclerView setup.
        mDirtyFlags = 0x40L;
    }
    mboundView2.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    if (mboundView2.hasPendingBindings()) {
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
        // Any id other than BR.item is rejected with false, so the caller knows the variable has
        // no slot here.
        variableSet = false;
      }
    return variableSet;
  }

  public void setItem(@Nullable de.cyvevia.framework.presenter.weatherItem.ItemWeatherDay Item) {
    // Moves the slot-0 listener from the old item to the new one, so its change notices reach
    // onChangeItem.
    updateRegistration(0, Item);
    this.mItem = Item;
    synchronized(this) {
      // Bit 0x1 matches all four property masks: with only 0x1 set, 0x1 & 0x43, 0x49, 0x51 and
      // 0x65 are all nonzero, so every property is re-read, but the 0x40-only setup block is
      // skipped.
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BR.item);
    super.requestRebind();
  }

  @Override
  public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    mboundView2.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // localFieldId is the slot passed to updateRegistration; each handler sets that slot's bit
    // only for a BR._all notice and returns false for any specific property id, leaving the flags
    // untouched.
    switch (localFieldId) {
      case 0 :
        return onChangeItem((de.cyvevia.framework.presenter.weatherItem.ItemWeatherDay) object, fieldId);
      case 1 :
        return onChangeItemMTimeDayItems((androidx.databinding.ObservableArrayList<de.cyvevia.framework.presenter.weatherItem.detailItems.ItemWeatherDayPartPresenter>) object, fieldId);
      case 2 :
        return onChangeItemMItemWeekGet((de.cyvevia.framework.presenter.weatherItem.ItemWeatherWeek) object, fieldId);
      case 3 :
        return onChangeItemMScrollToPosition((androidx.databinding.ObservableInt) object, fieldId);
      case 4 :
        return onChangeItemMBackgroundDrawable((androidx.databinding.ObservableInt) object, fieldId);
      case 5 :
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
          // Set when the week object itself reports a change; 0x4 is in mask 0x65, so the nested
          // binding gets the item again.
          mDirtyFlags |= 0x4L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeItemMScrollToPosition(androidx.databinding.ObservableInt MScrollToPosition, int fieldId) {
    if (fieldId == BR._all) {
      synchronized(this) {
          mDirtyFlags |= 0x8L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeItemMBackgroundDrawable(androidx.databinding.ObservableInt MBackgroundDrawable, int fieldId) {
    if (fieldId == BR._all) {
      synchronized(this) {
          mDirtyFlags |= 0x10L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeItemMItemWeek(androidx.databinding.ObservableField<de.cyvevia.framework.presenter.weatherItem.ItemWeatherWeek> MItemWeek, int fieldId) {
    if (fieldId == BR._all) {
      synchronized(this) {
          mDirtyFlags |= 0x20L;
      }
      return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // Flags are taken and cleared under the lock, so changes arriving while this pass runs set
      // fresh bits for the next pass instead of being lost.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    de.cyvevia.framework.presenter.weatherItem.ItemWeatherDay item = mItem;
    androidx.databinding.ObservableArrayList<de.cyvevia.framework.presenter.weatherItem.detailItems.ItemWeatherDayPartPresenter> itemMTimeDayItems = null;
    androidx.databinding.ObservableInt itemMBackgroundDrawable = null;
    // Fallbacks when the item or an observable is null: for example a null item gives scrollTo(0),
    // a background of 0 and a null week item.
    int itemMBackgroundDrawableGet = 0;
    int itemMScrollToPositionGet = 0;
    de.cyvevia.framework.presenter.weatherItem.ItemWeatherWeek itemMItemWeekGet = null;
    androidx.databinding.ObservableInt itemMScrollToPosition = null;
    androidx.databinding.ObservableField<de.cyvevia.framework.presenter.weatherItem.ItemWeatherWeek> itemMItemWeek = null;

    // 0x7f covers bits 0 to 6; when none is set no property is read.
    if ((dirtyFlags & 0x7fL) != 0) {


        if ((dirtyFlags & 0x43L) != 0) {
                if (item != null) {
                    // read item.mTimeDayItems
                    itemMTimeDayItems = item.getMTimeDayItems();
                }
            // Registering null drops the listener on a previous list, so a replaced list stops
            // marking this binding dirty.
            updateRegistration(1, itemMTimeDayItems);
        }


        if ((dirtyFlags & 0x49L) != 0) {
                if (item != null) {
                    // read item.mScrollToPosition
                    itemMScrollToPosition = item.getMScrollToPosition();
                }
            updateRegistration(3, itemMScrollToPosition);


                if (itemMScrollToPosition != null) {
                    // read item.mScrollToPosition.get()
                    itemMScrollToPositionGet = itemMScrollToPosition.get();
                }
        }
        if ((dirtyFlags & 0x51L) != 0) {

                if (item != null) {
                    // read item.mBackgroundDrawable
                    itemMBackgroundDrawable = item.getMBackgroundDrawable();
                }
            updateRegistration(4, itemMBackgroundDrawable);


                if (itemMBackgroundDrawable != null) {
                    // read item.mBackgroundDrawable.get()
                    itemMBackgroundDrawableGet = itemMBackgroundDrawable.get();
                }
        }
        // 0x65 joins item, the week object (0x4), the week field (0x20) and invalidate, so a
        // change at any level resets the nested item.
        if ((dirtyFlags & 0x65L) != 0) {


                if (item != null) {
                    // read item.mItemWeek
                    itemMItemWeek = item.getMItemWeek();
                }
            updateRegistration(5, itemMItemWeek);


                if (itemMItemWeek != null) {
                    // read item.mItemWeek.get()
                    itemMItemWeekGet = itemMItemWeek.get();
                }
            // The week object itself is watched in slot 2, separate from its ObservableField in
            // slot 5.
            updateRegistration(2, itemMItemWeekGet);
        }
    }
    // batch finished
    if ((dirtyFlags & 0x51L) != 0) {
        // Here the background goes on the RecyclerView; the variant with a frame puts it on the
        // frame instead.
        de.cyvevia.framework.bindings.BindingsKt.setBackgroundDrawable(this.dayWeather, itemMBackgroundDrawableGet);
    }
    // Runs only after invalidateAll, since no listener or setter sets 0x40.
    if ((dirtyFlags & 0x40L) != 0) {
        de.cyvevia.framework.bindings.BindingsKt.checkWidth(this.dayWeather, true);
        de.cyvevia.framework.bindings.BindingsKt.setNestedScrolling(this.dayWeather, false);
    }
    if ((dirtyFlags & 0x43L) != 0) {
        de.cyvevia.framework.bindings.BindingsKt.setItemsHorizontal(this.dayWeather, itemMTimeDayItems);
    }
    if ((dirtyFlags & 0x49L) != 0) {
        de.cyvevia.framework.bindings.GeneralRecyclerViewBindings.scrollTo(this.dayWeather, itemMScrollToPositionGet);
    }
    if ((dirtyFlags & 0x65L) != 0) {
        this.mboundView2.setItem(itemMItemWeekGet);
    }
    // Runs the included week binding in this same pass, after its item was set above.
    executeBindingsOn(mboundView2);
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): item
      flag 1 (0x2L): item.mTimeDayItems
      flag 2 (0x4L): item.mItemWeek.get()
      flag 3 (0x8L): item.mScrollToPosition
      flag 4 (0x10L): item.mBackgroundDrawable
      flag 5 (0x20L): item.mItemWeek
      flag 6 (0x40L): null
    flag mapping end*/
}
