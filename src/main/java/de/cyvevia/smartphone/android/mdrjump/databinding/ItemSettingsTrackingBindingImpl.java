/*
 * Two-way binds a TrackingSettingsItemPresenter's boolean value to a switch in a settings row, and
 * sets a fixed content description on the row's label. Bits in mDirtyFlags record what changed:
 * 0x1 for a new item, 0x2 for its value property and 0x4 for a full invalidation. Changes only set
 * bits and request a rebind. executeBindings then pushes the value into the switch, and user
 * toggles flow back through mboundView1androidCheckedAttrChanged into setValue.
 */
package de.cyvevia.smartphone.android.mdrjump.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import de.cyvevia.smartphone.android.mdrjump.R;

public class ItemSettingsTrackingBindingImpl extends ItemSettingsTrackingBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Both are null because all three views are found through their binding tags and none is
        // looked up by id.
        sViewsWithIds = null;
    }
    // variables
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final androidx.appcompat.widget.SwitchCompat mboundView1;
    @NonNull
    private final android.widget.TextView mboundView2;
    // Inverse Binding Event Handlers
    private androidx.databinding.InverseBindingListener mboundView1androidCheckedAttrChanged = new androidx.databinding.InverseBindingListener() {
        // Runs when the switch's checked state changes and writes it back into the current item.
        // With no item set, the toggle stays only on the switch.
        @Override
        public void onChange() {
            // Inverse of item.value
            boolean itemValue = mboundView1.isChecked();
            // item
            de.cyvevia.framework.presenter.model.TrackingSettingsItemPresenter item = mItem;

            boolean itemJavaLangObjectNull = false;



            itemJavaLangObjectNull = (item) != (null);
            if (itemJavaLangObjectNull) {




                item.setValue((boolean) (itemValue));
            }
        }
    };

    public ItemSettingsTrackingBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Three views are mapped: the root LinearLayout at index 0, the switch at 1 and the label
        // at 2.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ItemSettingsTrackingBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observation slot, slot 0, which holds the item.
        super(bindingComponent, root, 1
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (androidx.appcompat.widget.SwitchCompat) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x4 is in both masks executeBindings tests, so the checked state, the
                // listener and the content description are all set again.
                mDirtyFlags = 0x4L;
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
        // 4 is the variable id for item; any other id returns false.
        if (4 == variableId) {
            setItem((de.cyvevia.framework.presenter.model.TrackingSettingsItemPresenter) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setItem(@Nullable de.cyvevia.framework.presenter.model.TrackingSettingsItemPresenter Item) {
        // Moves observation slot 0 to the new item so that its property notifications reach
        // onChangeItem.
        updateRegistration(0, Item);
        this.mItem = Item;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeItem((de.cyvevia.framework.presenter.model.TrackingSettingsItemPresenter) object, fieldId);
        }
        return false;
    }
    private boolean onChangeItem(de.cyvevia.framework.presenter.model.TrackingSettingsItemPresenter Item, int fieldId) {
        // fieldId 0 means all properties changed and marks 0x1. 18 is the id of the value property
        // and marks 0x2. Any other property id is ignored.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 18) {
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
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean itemValueJavaLangBooleanUnboxed = false;
        de.cyvevia.framework.presenter.model.TrackingSettingsItemPresenter item = mItem;
        java.lang.Boolean itemValue = null;

        // Mask 0x7 covers all three bits, so the checked state is rewritten on any change.
        // safeUnbox turns a null value or a missing item into false, so the switch shows
        // unchecked.
        if ((dirtyFlags & 0x7L) != 0) {


                if (item != null) {
                    // read item.value
                    itemValue = item.getValue();
                }


                // read javaLangBooleanSafeUnboxitemValue
                itemValueJavaLangBooleanUnboxed = androidx.databinding.ViewDataBinding.safeUnbox(itemValue);
        }
        // batch finished
        if ((dirtyFlags & 0x7L) != 0) {
            // api target 1

            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.mboundView1, itemValueJavaLangBooleanUnboxed);
        }
        // Only on a full invalidation, the inverse listener is attached without a checked-change
        // listener of its own; it reads mItem at event time. The content description joins the two
        // string resources directly, with no separator added.
        if ((dirtyFlags & 0x4L) != 0) {
            // api target 1

            androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.mboundView1, (android.widget.CompoundButton.OnCheckedChangeListener)null, mboundView1androidCheckedAttrChanged);
            if(getBuildSdkInt() >= 4) {
                this.mboundView2.setContentDescription(mboundView2.getResources().getString(R.string.settings_description_tracking) + mboundView2.getResources().getString(R.string.content_description_description));
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): item
        flag 1 (0x2L): item.value
        flag 2 (0x4L): null
    flag mapping end*/
}
