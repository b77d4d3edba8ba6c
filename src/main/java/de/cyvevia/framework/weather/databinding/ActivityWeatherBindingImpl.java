/*
 * Builds the activity_weather binding by mapping the view tree into three slots: the menu
 * container at 0, the included action bar at 1 and the content frame at 2. A single long of dirty
 * bits tells whether a rebind is pending. The only observed source is the action bar as a whole.
 * executeBindings clears the bits and runs the included binding. invalidateAll, hasPendingBindings
 * and setLifecycleOwner all pass through to the action bar, so parent and child stay in step.
 */
package de.cyvevia.framework.weather.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import de.cyvevia.framework.weather.BR;

public class ActivityWeatherBindingImpl extends ActivityWeatherBinding {

  @Nullable
  private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final android.util.SparseIntArray sViewsWithIds;
  static {
    // The 3 is the size of the slot array. The include entry says that the view at index 0 holds
    // layout_fake_action_bar, whose binding goes into slot 1.
    sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(3);
    sIncludes.setIncludes(0, 
        new String[] {"layout_fake_action_bar"},
        new int[] {1},
        new int[] {de.cyvevia.framework.core.R.layout.layout_fake_action_bar});
    sViewsWithIds = new android.util.SparseIntArray();
    // weather_content has an id but no expressions, so mapBindings finds it by id and stores it in
    // slot 2.
    sViewsWithIds.put(de.cyvevia.framework.weather.R.id.weather_content, 2);
  }

  public ActivityWeatherBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    // mapBindings walks the root once and fills a three-element array, which the private
    // constructor unpacks by index.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }
  private ActivityWeatherBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The 1 reserves one observable slot, local field 0, which onFieldChange uses for the action
    // bar.
    super(bindingComponent, root, 1
      , (de.cyvevia.framework.core.databinding.LayoutFakeActionBarBinding) bindings[1]
      , (android.widget.LinearLayout) bindings[0]
      , (android.widget.FrameLayout) bindings[2]
      );
    // Clears the tag used to find this view during mapping; setRootTag then records this binding
    // on the root.
    this.menuContainer.setTag(null);
    setRootTag(root);
    // Marks everything dirty so the first frame gets a full bind.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Assigns rather than ORs in bit 0x2, the full-invalidate bit. A full rebind covers the
        // action-bar bit too.
        mDirtyFlags = 0x2L;
    }
    // The child is invalidated as well, because executeBindings only runs bindings that already
    // have pending work.
    actionBar.invalidateAll();
    // Schedules executeBindings for a later pass instead of running it now.
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    // A pending change in the included action bar also counts as pending for this binding.
    if (actionBar.hasPendingBindings()) {
        return true;
    }
    return false;
  }

  @Override
  public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    actionBar.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        return onChangeActionBar((de.cyvevia.framework.core.databinding.LayoutFakeActionBarBinding) object, fieldId);
    }
    return false;
  }
  private boolean onChangeActionBar(de.cyvevia.framework.core.databinding.LayoutFakeActionBarBinding ActionBar, int fieldId) {
    // Only a BR._all notice marks bit 0x1. Notices for any other single field return false and are
    // ignored here.
    if (fieldId == BR._all) {
      synchronized(this) {
              mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // Reads and clears the bits under the lock. Changes that arrive while binding runs set fresh
      // bits for the next pass instead of being lost.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    // No expressions read the flags, so the only work left is running the included binding.
    executeBindingsOn(actionBar);
  }
  // dirty flag
  private long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): actionBar
      flag 1 (0x2L): null
    flag mapping end*/
}
