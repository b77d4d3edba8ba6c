/*
 * Pushes a week-day presenter into its item layout: min and max temperature, week day, icon, icon
 * description and a nested humidity presenter go to four views and the included humidity binding.
 * Each observable it reads is registered in a numbered slot. When one fires with BR._all,
 * onFieldChange sets that slot's bit in mDirtyFlags and the base class requests a rebind.
 * executeBindings later takes and clears the bits, rereads only the matching presenter values and
 * writes only the views whose mask matched. It then runs the nested binding. setItem and
 * invalidateAll only schedule this pass; they do not run it.
 */
package de.cyvevia.framework.weather.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import de.cyvevia.framework.weather.BR;
import de.cyvevia.framework.weather.R;

public class ItemWeatherWeekDayBindingImpl extends ItemWeatherWeekDayBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    // Six binding slots. The root view (slot 0) includes layout_air_humidity, whose binding lands
    // in slot 5 of the array that mapBindings returns.
    sIncludes = new ViewDataBinding.IncludedLayouts(6);
    sIncludes.setIncludes(0, 
        new String[] {"layout_air_humidity"},
        new int[] {5},
        new int[] {R.layout.layout_air_humidity});
    // No views are mapped by id alone, so all six slots come from tagged views and the include.
    sViewsWithIds = null;
  }
  @NonNull
  private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

  public ItemWeatherWeekDayBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // mapBindings walks the root and fills one object per slot, which the private constructor then
    // casts.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }
  private ItemWeatherWeekDayBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // 8 is the number of observable slots, matching local field ids 0 to 7 in updateRegistration
    // and onFieldChange. The casts map the slots as: 3 max temp, 4 min temp, 2 icon, 5 humidity, 1
    // week day.
    super(bindingComponent, root, 8
        , (android.widget.TextView) bindings[3]
        , (android.widget.TextView) bindings[4]
        , (android.widget.ImageView) bindings[2]
        , (de.cyvevia.framework.weather.databinding.LayoutAirHumidityBinding) bindings[5]
        , (android.widget.TextView) bindings[1]
        );
    // Clears the tag that mapBindings read on each view, so the view's tag is free again.
    this.dayMaxTemp.setTag(null);
    this.dayMimTemp.setTag(null);
    this.dayWeatherIcon.setTag(null);
    this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.weekDay.setTag(null);
    // Stores this binding on the root so a later bind of the same view can find it.
    setRootTag(root);
    // Runs after the field initializer, so the 0x100 set here replaces the all-ones starting value
    // and schedules the first full bind.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 0x100 is in every refresh mask in executeBindings, so every view is rewritten. It is
        // also the only bit that applies the root drawable call.
        mDirtyFlags = 0x100L;
    }
    // The included binding keeps its own flags, so it has to be invalidated on its own.
    humidity.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    // Work is pending if any own bit is set or if the nested binding still has work.
    if (humidity.hasPendingBindings()) {
        return true;
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // Only the item id is handled; any other id returns false and changes nothing. A value of the
    // wrong type makes the cast throw ClassCastException.
    if (BR.item == variableId) {
      setItem((de.cyvevia.framework.presenter.weatherItem.detailItems.ItemWeatherWeekDayPresenter) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  public void setItem(@Nullable de.cyvevia.framework.presenter.weatherItem.detailItems.ItemWeatherWeekDayPresenter Item) {
    // Moves the listener in slot 0 from the old presenter to the new one, or drops it when the new
    // one is null, before the field is stored.
    updateRegistration(0, Item);
    this.mItem = Item;
    synchronized(this) {
      // 0x1 is in every refresh mask except the root one, so a new item rereads all of its values.
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BR.item);
    // Only schedules the pass. Views stay stale until it runs or until executePendingBindings is
    // called.
    super.requestRebind();
  }

  @Override
  public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    humidity.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // localFieldId is the slot given to updateRegistration. Returning true makes the base class
    // request a rebind.
    switch (localFieldId) {
        case 0 :
            return onChangeItem((de.cyvevia.framework.presenter.weatherItem.detailItems.ItemWeatherWeekDayPresenter) object, fieldId);
        case 1 :
            return onChangeItemMMinTemp((de.appsfactory.mvplib.util.ObservableString) object, fieldId);
        case 2 :
            return onChangeItemMHumidityGet((de.cyvevia.framework.presenter.weatherItem.detailItems.LayoutAirHumidityPresenter) object, fieldId);
        case 3 :
            return onChangeItemMWeekDay((de.appsfactory.mvplib.util.ObservableString) object, fieldId);
        case 4 :
            return onChangeHumidity((de.cyvevia.framework.weather.databinding.LayoutAirHumidityBinding) object, fieldId);
        case 5 :
            return onChangeItemMMaxTemp((de.appsfactory.mvplib.util.ObservableString) object, fieldId);
        case 6 :
            return onChangeItemMIconContentDescription((de.appsfactory.mvplib.util.ObservableString) object, fieldId);
        case 7 :
            return onChangeItemMHumidity((androidx.databinding.ObservableField<de.cyvevia.framework.presenter.weatherItem.detailItems.LayoutAirHumidityPresenter>) object, fieldId);
    }
    return false;
  }
  private boolean onChangeItem(de.cyvevia.framework.presenter.weatherItem.detailItems.ItemWeatherWeekDayPresenter Item, int fieldId) {
    // In every onChange method, only BR._all marks the slot dirty. A notification for a single
    // property id returns false and is ignored.
    if (fieldId == BR._all) {
      synchronized(this) {
          mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeItemMMinTemp(de.appsfactory.mvplib.util.ObservableString ItemMMinTemp, int fieldId) {
    if (fieldId == BR._all) {
      synchronized(this) {
          mDirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeItemMHumidityGet(de.cyvevia.framework.presenter.weatherItem.detailItems.LayoutAirHumidityPresenter ItemMHumidityGet, int fieldId) {
    if (fieldId == BR._all) {
      synchronized(this) {
          mDirtyFlags |= 0x4L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeItemMWeekDay(de.appsfactory.mvplib.util.ObservableString ItemMWeekDay, int fieldId) {
    if (fieldId == BR._all) {
      synchronized(this) {
          mDirtyFlags |= 0x8L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeHumidity(de.cyvevia.framework.weather.databinding.LayoutAirHumidityBinding Humidity, int fieldId) {
    if (fieldId == BR._all) {
      synchronized(this) {
          // 0x10 is in no mask in executeBindings, so it only makes the binding pending. The
          // nested views are refreshed by executeBindingsOn at the end of each pass.
          mDirtyFlags |= 0x10L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeItemMMaxTemp(de.appsfactory.mvplib.util.ObservableString ItemMMaxTemp, int fieldId) {
    if (fieldId == BR._all) {
      synchronized(this) {
          mDirtyFlags |= 0x20L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeItemMIconContentDescription(de.appsfactory.mvplib.util.ObservableString ItemMIconContentDescription, int fieldId) {
    if (fieldId == BR._all) {
      synchronized(this) {
          mDirtyFlags |= 0x40L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeItemMHumidity(androidx.databinding.ObservableField<de.cyvevia.framework.presenter.weatherItem.detailItems.LayoutAirHumidityPresenter> ItemMHumidity, int fieldId) {
    if (fieldId == BR._all) {
      synchronized(this) {
          mDirtyFlags |= 0x80L;
      }
      return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    // Copies and clears the bits under the lock, so a change that arrives during this pass sets
    // fresh bits and gets its own pass instead of being lost.
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    java.lang.String ItemMMinTempGet = null;
    de.cyvevia.framework.presenter.weatherItem.detailItems.ItemWeatherWeekDayPresenter item = mItem;
    de.cyvevia.framework.presenter.weatherItem.detailItems.LayoutAirHumidityPresenter ItemMHumidityGet = null;
    de.appsfactory.mvplib.util.ObservableString ItemMMinTemp = null;
    java.lang.String ItemMWeekDayGet = null;
    de.appsfactory.mvplib.util.ObservableString ItemMWeekDay = null;
    java.lang.String itemMIcon = null;
    java.lang.String ItemMMaxTempGet = null;
    de.appsfactory.mvplib.util.ObservableString ItemMMaxTemp = null;
    java.lang.String ItemMIconContentDescriptionGet = null;
    androidx.databinding.ObservableField<de.cyvevia.framework.presenter.weatherItem.detailItems.LayoutAirHumidityPresenter> ItemMHumidity = null;
    de.appsfactory.mvplib.util.ObservableString ItemMIconContentDescription = null;

    // 0x1ef is every bit except 0x10, so the presenter is not read when only the nested binding
    // changed.
    if ((dirtyFlags & 0x1efL) != 0) {


        // 0x103 is item (0x1), min temp (0x2) or full (0x100). For example, when mMinTemp fires,
        // the flags are 0x2, 0x2 & 0x103 is nonzero, and only this block and the dayMimTemp write
        // run.
        if (((dirtyFlags & 0x103L) != 0)) {

                if (item != null) {
                    // read item.mMinTemp
                    ItemMMinTemp = item.getMMinTemp();
                }
                // Registers even when the value is null, which drops the listener from an earlier
                // observable.
                updateRegistration(1, ItemMMinTemp);


                if (ItemMMinTemp != null) {
                    // read item.mMinTemp.get()
                    ItemMMinTempGet = ItemMMinTemp.get();
                }
        }
        if (((dirtyFlags & 0x109L) != 0)) {

                if (item != null) {
                    // read item.mWeekDay
                    ItemMWeekDay = item.getMWeekDay();
                }
                updateRegistration(3, ItemMWeekDay);


                if (ItemMWeekDay != null) {
                    // read item.mWeekDay.get()
                    ItemMWeekDayGet = ItemMWeekDay.get();
                }
        }
        // mIcon is read without a slot, so a change to it shows only after a new item or
        // invalidateAll.
        if (((dirtyFlags & 0x101L) != 0)) {

                if (item != null) {
                    // read item.mIcon
                    itemMIcon = item.getMIcon();
                }
        }
        if (((dirtyFlags & 0x121L) != 0)) {

                if (item != null) {
                    // read item.mMaxTemp
                    ItemMMaxTemp = item.getMMaxTemp();
                }
                updateRegistration(5, ItemMMaxTemp);


                if (ItemMMaxTemp != null) {
                    // read item.mMaxTemp.get()
                    ItemMMaxTempGet = ItemMMaxTemp.get();
                }
        }
        if (((dirtyFlags & 0x141L) != 0)) {

                if (item != null) {
                    // read item.mIconContentDescription
                    ItemMIconContentDescription = item.getMIconContentDescription();
                }
                updateRegistration(6, ItemMIconContentDescription);


                if (ItemMIconContentDescription != null) {
                    // read item.mIconContentDescription.get()
                    ItemMIconContentDescriptionGet = ItemMIconContentDescription.get();
                }
        }
        // 0x185 covers item, the humidity field (0x80), the presenter inside it (0x4) and 0x100.
        // Any of these hands the current presenter to the nested binding.
        if (((dirtyFlags & 0x185L) != 0)) {

                if (item != null) {
                    // read item.mHumidity
                    ItemMHumidity = item.getMHumidity();
                }
                updateRegistration(7, ItemMHumidity);


                if (ItemMHumidity != null) {
                    // read item.mHumidity.get()
                    ItemMHumidityGet = ItemMHumidity.get();
                }
                // Slot 2 follows whichever presenter the field now holds. Its BR._all sets 0x4 and
                // repeats this block.
                updateRegistration(2, ItemMHumidityGet);
        }
    }
    // Each write uses the same mask as its read above, so the local was filled in this pass. With
    // a null item, the values stay null and are written as null.
    if ((dirtyFlags & 0x121L) != 0) {

        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.dayMaxTemp, ItemMMaxTempGet);
    }
    if ((dirtyFlags & 0x103L) != 0) {

        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.dayMimTemp, ItemMMinTempGet);
    }
    if ((dirtyFlags & 0x101L) != 0) {

        de.cyvevia.framework.bindings.BindingsKt.setDrawableFromString(this.dayWeatherIcon, itemMIcon);
    }
    if ((dirtyFlags & 0x141L) != 0) {

        if(getBuildSdkInt() >= 4) { this.dayWeatherIcon.setContentDescription(ItemMIconContentDescriptionGet); }
    }
    if ((dirtyFlags & 0x185L) != 0) {

            this.humidity.setItem(ItemMHumidityGet);
    }
    // Runs only on 0x100, meaning on the first bind and after invalidateAll, never on an item
    // change.
    if ((dirtyFlags & 0x100L) != 0) {

        de.cyvevia.framework.bindings.BindingsKt.setDrawableFromString(this.mboundView0, true);
    }
    if ((dirtyFlags & 0x109L) != 0) {

        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.weekDay, ItemMWeekDayGet);
    }
    // Always runs, so the nested binding picks up the presenter passed to setItem in this same
    // pass.
    executeBindingsOn(humidity);
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): item
      flag 1 (0x2L): item.mMinTemp
      flag 2 (0x4L): item.mHumidity.get()
      flag 3 (0x8L): item.mWeekDay
      flag 4 (0x10L): humidity
      flag 5 (0x20L): item.mMaxTemp
      flag 6 (0x40L): item.mIconContentDescription
      flag 7 (0x80L): item.mHumidity
      flag 8 (0x100L): null
    flag mapping end*/
}
