/*
 * Binds one grouped menu row to a GroupedMenuItem, using the same dirty-flag scheme as the child
 * row. Bits: 0x1 item replaced or fully changed, 0x2 mSelected, 0x4 mIcon, 0x8 the item's arrow
 * property, 0x10 full invalidation. Setters and observable callbacks only set bits and request a
 * rebind. executeBindings then updates the arrow rotation and visibility, title, text colour, icon
 * and selection according to which masks match. A click on the row's RelativeLayout is forwarded
 * to the item's onItemClicked.
 */
package de.cyvevia.smartphone.android.mdrjump.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import de.cyvevia.smartphone.android.mdrjump.R;
import de.cyvevia.smartphone.android.mdrjump.generated.callback.OnClickListener;

public class ItemMenuGroupedBindingImpl extends ItemMenuGroupedBinding implements OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    // views
    @NonNull
    private final LinearLayout mboundView0;
    // listeners
    private final View.OnClickListener mCallback1;

    public ItemMenuGroupedBindingImpl(DataBindingComponent bindingComponent, @NonNull View root) {
        // Five bound views: 0 the root LinearLayout, 1 the clickable RelativeLayout, 2 the icon, 3
        // the title and 4 the arrow.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private ItemMenuGroupedBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Three observable slots: 0 the item, 1 item.mSelected, 2 item.mIcon. This order differs
        // from the child row, so slot numbers must be kept in step with onFieldChange.
        super(bindingComponent, root, 3
                , (ImageView) bindings[4]
                , (ImageView) bindings[2]
                , (RelativeLayout) bindings[1]
                , (TextView) bindings[3]
        );
        this.arrow.setTag(null);
        this.icon.setTag(null);
        this.itemMenuGrouped.setTag(null);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.textViewMenuItem.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x10 suffices on its own because each update mask used below (0x19, 0x11, 0x15,
            // 0x10, 0x13) contains it.
            mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // 4 is the id of the "item" variable
        if (4 == variableId) {
            setItem((de.cyvevia.framework.model.GroupedMenuItem) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setItem(@Nullable de.cyvevia.framework.model.GroupedMenuItem Item) {
        updateRegistration(0, Item);
        this.mItem = Item;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeItem((de.cyvevia.framework.model.GroupedMenuItem) object, fieldId);
            case 1:
                return onChangeItemMSelected((androidx.databinding.ObservableBoolean) object, fieldId);
            case 2:
                return onChangeItemMIcon((androidx.databinding.ObservableInt) object, fieldId);
        }
        return false;
    }

    private boolean onChangeItem(de.cyvevia.framework.model.GroupedMenuItem item, int fieldId) {
        if (fieldId == de.cyvevia.smartphone.android.mdrjump.BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        } else if (fieldId == 12) {
            // property that drives the arrow rotation
            synchronized (this) {
                // Bit 0x8 appears only in the 0x19 mask, so this notification re-reads isExtended
                // and the arrow rotation without touching title, icon or selection.
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeItemMSelected(androidx.databinding.ObservableBoolean ItemMSelected, int fieldId) {
        // As with the item, only BR._all is acted on. Other property ids return false and cause no
        // rebind.
        if (fieldId == de.cyvevia.smartphone.android.mdrjump.BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeItemMIcon(androidx.databinding.ObservableInt ItemMIcon, int fieldId) {
        if (fieldId == de.cyvevia.smartphone.android.mdrjump.BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            // Flags are taken and cleared under the lock, so changes made during this pass set new
            // bits and schedule another pass.
            mDirtyFlags = 0;
        }
        de.cyvevia.framework.model.GroupedMenuItem item = mItem;
        java.lang.String itemTitle = null;
        java.lang.String itemTextColorString = null;
        boolean itemIsExtended = false;
        boolean androidUtilBuildGetSDKINTAbove10 = false;
        int TrueIntegerArrowRotationMenuItemArrowEndArrowRotationMenuItemArrowStartInteger = 0;
        boolean itemArrowIndicatorVisible = false;
        int itemMIconGet = 0;
        boolean itemMSelectedGet = false;

        if ((dirtyFlags & 0x1fL) != 0) {


            // Example: an arrow-property notification sets 0x8, and 0x8 & 0x19 is nonzero, so only
            // this block runs. Extended picks the arrow_end rotation integer, otherwise
            // arrow_start.
            if ((dirtyFlags & 0x19L) != 0) {

                if (item != null) {
                    // read item.isExtended()
                    itemIsExtended = item.isExtended();
                }
                if ((dirtyFlags & 0x19L) != 0) {
                    if (itemIsExtended) {
                        dirtyFlags |= 0x40L;
                    } else {
                        dirtyFlags |= 0x20L;
                    }
                }


                // read getBuildSdkInt() >= 11
                androidUtilBuildGetSDKINTAbove10 = getBuildSdkInt() >= 11;
                // read itemIsExtended ? @integer/arrow_rotation_menu_item_arrow_end : @integer/arrow_rotation_menu_item_arrow_start
                TrueIntegerArrowRotationMenuItemArrowEndArrowRotationMenuItemArrowStartInteger = itemIsExtended ? arrow.getResources().getInteger(R.integer.arrow_rotation_menu_item_arrow_end) : arrow.getResources().getInteger(R.integer.arrow_rotation_menu_item_arrow_start);
            }
            if ((dirtyFlags & 0x11L) != 0) {

                if (item != null) {
                    // read item.title
                    itemTitle = item.getTitle();
                    // read item.textColorString
                    itemTextColorString = item.getTextColorString();
                    // read item.isArrowIndicatorVisible(getRoot().getContext())
                    itemArrowIndicatorVisible = item.isArrowIndicatorVisible(getRoot().getContext());
                }
            }
            if ((dirtyFlags & 0x13L) != 0) {
                androidx.databinding.ObservableBoolean itemMSelected = null;

                if (item != null) {
                    // read item.mSelected
                    itemMSelected = item.mSelected;
                }
                // Points slot 1 at the current item's mSelected. A null item or flag leaves
                // itemMSelectedGet false.
                updateRegistration(1, itemMSelected);


                if (itemMSelected != null) {
                    // read item.mSelected.get()
                    itemMSelectedGet = itemMSelected.get();
                }
            }
            if ((dirtyFlags & 0x15L) != 0) {
                androidx.databinding.ObservableInt itemMIcon = null;

                if (item != null) {
                    // read item.mIcon
                    itemMIcon = item.mIcon;
                }
                // Points slot 2 at the current item's mIcon. A null item or icon passes 0 to
                // setImageViewResource.
                updateRegistration(2, itemMIcon);


                if (itemMIcon != null) {
                    // read item.mIcon.get()
                    itemMIconGet = itemMIcon.get();
                }
            }
        }
        // batch finished
        if ((dirtyFlags & 0x19L) != 0) {

            if (androidUtilBuildGetSDKINTAbove10) {
                this.arrow.setRotation(TrueIntegerArrowRotationMenuItemArrowEndArrowRotationMenuItemArrowStartInteger);
            }
        }
        if ((dirtyFlags & 0x11L) != 0) {

            // The boolean is mapped to a View visibility constant by the library's
            // BindingConversions.
            this.arrow.setVisibility(de.appsfactory.mvplib.bindings.BindingConversions.convertBooleanToVisibility(itemArrowIndicatorVisible));
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textViewMenuItem, itemTitle);
            de.cyvevia.framework.bindings.GeneralTextViewBindings.setTextColorString(this.textViewMenuItem, itemTextColorString);
        }
        if ((dirtyFlags & 0x15L) != 0) {

            de.cyvevia.framework.bindings.GeneralImageViewBindings.setImageViewResource(this.icon, itemMIconGet);
        }
        if ((dirtyFlags & 0x10L) != 0) {

            this.itemMenuGrouped.setOnClickListener(mCallback1);
        }
        if ((dirtyFlags & 0x13L) != 0) {

            // The row layout and the title text share the same selected state.
            this.itemMenuGrouped.setSelected(itemMSelectedGet);
            de.cyvevia.framework.bindings.GeneralTextViewBindings.setSelected(this.textViewMenuItem, itemMSelectedGet);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, android.view.View callbackArg_0) {
        // item
        de.cyvevia.framework.model.GroupedMenuItem item = mItem;
        // item != null
        boolean itemJavaLangObjectNull = false;

        // A click with no item set is ignored. sourceId is not read because only one callback
        // exists.
        itemJavaLangObjectNull = (item) != (null);
        if (itemJavaLangObjectNull) {

            item.onItemClicked();
        }
    }

    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
}
