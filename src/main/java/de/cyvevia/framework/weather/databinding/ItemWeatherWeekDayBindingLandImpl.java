/*
 * Drives the week-day item layout from its presenter: min and max temperature, week day, icon,
 * icon description and a nested humidity presenter are written to four views and the included
 * humidity binding. Every observable it reads gets a numbered listener slot. A BR._all change in a
 * slot sets that slot's bit in mDirtyFlags and leads to a rebind. executeBindings takes and clears
 * the bits, rereads only the values whose masks match, updates only those views and finally runs
 * the nested binding. setItem and invalidateAll schedule a pass rather than run it.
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

public class ItemWeatherWeekDayBindingLandImpl extends ItemWeatherWeekDayBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    // Six slots. The root (slot 0) includes layout_air_humidity, and its binding is placed in slot
    // 5.
    sIncludes = new ViewDataBinding.IncludedLayouts(6);
    sIncludes.setIncludes(0, 
        new String[] {"layout_air_humidity"},
        new int[] {5},
        new int[] {R.layout.layout_air_humidity});
    // Nothing is mapped by id alone; the six slots come from tagged views and the include.
    sViewsWithIds = null;
  }
  @NonNull
  private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

  public ItemWeatherWeekDayBindingLandImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // mapBindings scans the root and returns one object per slot for the private constructor to
    // cast.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }
  private ItemWeatherWeekDayBindingLandImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // 8 listener slots, ids 0 to 7, as used by updateRegistration and onFieldChange. The casts
    // read slot 3 as max temp, 4 as min temp, 2 as icon, 5 as humidity and 1 as week day.
    super(bindingComponent, root, 8
        , (android.widget.TextView) bindings[3]
        , (android.widget.TextView) bindings[4]
        , (android.widget.ImageView) bindings[2]
        , (de.cyvevia.framework.weather.databinding.LayoutAirHumidityBinding) bindings[5]
        , (android.widget.TextView) bindings[1]
        );
    // Removes the tag that mapBindings used to find each view.
    this.dayMaxTemp.setTag(null);
    this.dayMimTemp.setTag(null);
    this.dayWeatherIcon.setTag(null);
    this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.weekDay.setTag(null);
    // Keeps this binding on the root view so binding the same view again finds it.
    setRootTag(root);
    // Comes after the all-ones field initializer, so the flags become just 0x100 and the first
    // full pass is scheduled.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Every refresh mask contains 0x100, so this bit alone rewrites all views and is the only
        // bit that triggers the root drawable call.
        mDirtyFlags = 0x100L;
    }
    // The nested binding tracks its own bits and is reset separately.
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
    // Reports pending work from either this binding's bits or the nested one.
    if (humidity.hasPendingBindings()) {
        return true;
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // Accepts only the item id and returns false for all others. A value of another type makes the
    // cast throw ClassCastException.
    if (BR.item == variableId) {
      setItem((de.cyvevia.framework.presenter.weatherItem.detailItems.ItemWeatherWeekDayPresenter) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  public void setItem(@Nullable de.cyvevia.framework.presenter.weatherItem.detailItems.ItemWeatherWeekDayPresenter Item) {
    // Swaps the slot-0 listener from the previous presenter to this one, or removes it if this one
    // is null.
    updateRegistration(0, Item);
    this.mItem = Item;
    synchronized(this) {
      // 0x1 appears in each mask except the root-only one, so all presenter values are read again.
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BR.item);
    // The pass is deferred; call executePendingBindings when the views must be current at once.
    super.requestRebind();
  }

  @Override
  public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    // Gives the nested binding the same lifecycle owner.
    humidity.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Dispatches by listener slot: 0 item, 1 min temp, 2 humidity presenter, 3 week day, 4 nested
    // binding, 5 max temp, 6 icon description, 7 humidity field. true makes the base class request
    // a rebind.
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
    // As in each onChange method, only BR._all sets a bit. A notification for a single property id
    // returns false.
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
          // No mask in executeBindings includes 0x10. It just marks the binding pending, while
          // executeBindingsOn at the end refreshes the nested views.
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
    // Snapshots and zeroes the bits under the lock, so changes made while binding set new bits for
    // a later pass.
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

    // 0x1ef omits only 0x10, so a change in the nested binding alone skips every presenter read.
    if ((dirtyFlags & 0x1efL) != 0) {


        // 0x103 is bits 0x1, 0x2 and 0x100. For example, a new item gives flags 0x1, which
        // matches, so mMinTemp is fetched, registered in slot 1 and its string read.
        if (((dirtyFlags & 0x103L) != 0)) {

                if (item != null) {
                    // read item.mMinTemp
                    ItemMMinTemp = item.getMMinTemp();
                }
                // A null value here unregisters slot 1, so an old observable stops triggering
                // passes.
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
        // mIcon has no listener slot, so a change to it alone never triggers a pass.
        if (((dirtyFlags & 0x101L) != 0)) {

                if (item != null) {
                    // read item.mIcon
                    itemMIcon = item.getMIcon();
                }
        }
        // 0x121 is item, max temp (0x20) and full (0x100).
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
        // Matches on item, the humidity field (0x80), the presenter it holds (0x4) or 0x100. Each
        // of these passes the current presenter to the nested binding.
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
                // Re-registers slot 2 on the presenter the field now holds. If that presenter is
                // null, slot 2 is cleared.
                updateRegistration(2, ItemMHumidityGet);
        }
    }
    // Each view write checks the same mask as its read, so the locals come from this pass. A null
    // item writes null values.
    if ((dirtyFlags & 0x121L) != 0) {

        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.dayMaxTemp, ItemMMaxTempGet);
    }
    if ((dirtyFlags & 0x103L) != 0) {

        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.dayMimTemp, ItemMMinTempGet);
    }
    if ((dirtyFlags & 0x141L) != 0) {

        if(getBuildSdkInt() >= 4) { this.dayWeatherIcon.setContentDescription(ItemMIconContentDescriptionGet); }
    }
    if ((dirtyFlags & 0x101L) != 0) {

        de.cyvevia.framework.bindings.BindingsKt.setDrawableFromString(this.dayWeatherIcon, itemMIcon);
    }
    if ((dirtyFlags & 0x185L) != 0) {

            this.humidity.setItem(ItemMHumidityGet);
    }
    // Fires only when 0x100 is set, meaning on the first pass or after invalidateAll.
    if ((dirtyFlags & 0x100L) != 0) {

        de.cyvevia.framework.bindings.BindingsKt.setDrawableFromString(this.mboundView0, true);
    }
    if ((dirtyFlags & 0x109L) != 0) {

        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.weekDay, ItemMWeekDayGet);
    }
    // Runs on every pass, so the presenter handed to the nested binding above is applied now.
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
