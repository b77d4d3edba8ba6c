/*
 * Binds one child menu row to a ChildMenuItem. setItem and the observable callbacks only set bits
 * in mDirtyFlags and request a rebind. executeBindings later reads those bits and refreshes just
 * the views they cover. Bit 0x1 marks the item itself, 0x2 its icon ObservableInt, 0x4 its
 * mSelected ObservableBoolean, and 0x8 a full invalidation. A click on the inner layout reaches
 * _internalCallbackOnClick through mCallback5 and is passed to the item's onItemClicked. Every
 * read and write of the flags is guarded by synchronizing on this binding.
 */
package de.cyvevia.smartphone.android.mdrjump.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import de.cyvevia.smartphone.android.mdrjump.R;
import de.cyvevia.smartphone.android.mdrjump.generated.callback.OnClickListener;

public class ItemMenuChildBindingImpl extends ItemMenuChildBinding implements OnClickListener.Listener {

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
    @NonNull
    private final LinearLayout mboundView1;
    @NonNull
    private final TextView mboundView3;
    // listeners
    private final View.OnClickListener mCallback5;

    public ItemMenuChildBindingImpl(DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings collects the four bound views of this layout and returns them indexed 0 to
        // 3. No included layouts or id-only views are declared, which is why both tables are null.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private ItemMenuChildBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 3 is the number of observable slots this binding tracks: 0 for the item, 1 for
        // item.icon and 2 for item.mSelected, matching the cases in onFieldChange.
        super(bindingComponent, root, 3
                , (ImageView) bindings[2]
        );
        // The tags the layout uses to locate bound views are cleared once each view has been
        // captured.
        this.icon.setTag(null);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView3 = (TextView) bindings[3];
        this.mboundView3.setTag(null);
        setRootTag(root);
        // listeners
        mCallback5 = new OnClickListener(this, 1);
        // Schedules the first full bind, so the click listener and views are set up even before an
        // item is assigned.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, because 0x8 alone is enough: every view-update mask in
            // executeBindings (0x9, 0xb, 0xd, 0x8) includes it.
            mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any set bit counts as pending, including one set by an observable change that has
            // not yet been executed.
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
            setItem((de.cyvevia.framework.model.ChildMenuItem) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setItem(@Nullable de.cyvevia.framework.model.ChildMenuItem Item) {
        // Moves the slot-0 observer from the previous item to this one, so a replaced item no
        // longer marks this row dirty.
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
                // Each handler returns true only for BR._all. A notification naming any other
                // property leaves the flags unchanged and triggers no rebind.
                return onChangeItem((de.cyvevia.framework.model.ChildMenuItem) object, fieldId);
            case 1:
                return onChangeItemIcon((androidx.databinding.ObservableInt) object, fieldId);
            case 2:
                return onChangeItemMSelected((androidx.databinding.ObservableBoolean) object, fieldId);
        }
        return false;
    }

    private boolean onChangeItem(de.cyvevia.framework.model.ChildMenuItem item, int fieldId) {
        if (fieldId == de.cyvevia.smartphone.android.mdrjump.BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeItemIcon(androidx.databinding.ObservableInt ItemIcon, int fieldId) {
        if (fieldId == de.cyvevia.smartphone.android.mdrjump.BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeItemMSelected(androidx.databinding.ObservableBoolean ItemMSelected, int fieldId) {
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
            // Flags are copied and cleared under the lock. A change that arrives while the views
            // are being updated therefore sets fresh bits for another pass instead of being lost.
            mDirtyFlags = 0;
        }
        de.cyvevia.framework.model.ChildMenuItem item = mItem;
        java.lang.String itemTitle = null;
        java.lang.String itemTextColorString = null;
        int itemIconGet = 0;
        boolean itemMSelectedGet = false;
        int androidxDatabindingAdaptersViewBindingAdapterSetBackgroundItemMSelectedInt0Int1Drawable = 0;

        if ((dirtyFlags & 0xfL) != 0) {


            // Example: setItem sets 0x1, which passes the 0x9, 0xb and 0xd masks, so title, text
            // colour, icon and selection are all re-read, but the 0x8-only click listener is not
            // reattached. A change to item.icon alone sets 0x2 and passes only 0xb.
            if ((dirtyFlags & 0x9L) != 0) {

                if (item != null) {
                    // read item.title
                    itemTitle = item.getTitle();
                    // read item.textColorString
                    itemTextColorString = item.getTextColorString();
                }
            }
            if ((dirtyFlags & 0xbL) != 0) {
                androidx.databinding.ObservableInt itemIcon = null;

                if (item != null) {
                    // read item.icon
                    itemIcon = item.icon;
                }
                // Re-registering here points slot 1 at the current item's icon observable. With no
                // item or no icon, the slot holds null and itemIconGet stays 0.
                updateRegistration(1, itemIcon);


                if (itemIcon != null) {
                    // read item.icon.get()
                    itemIconGet = itemIcon.get();
                }
            }
            if ((dirtyFlags & 0xdL) != 0) {
                androidx.databinding.ObservableBoolean itemMSelected = null;

                if (item != null) {
                    // read item.mSelected
                    itemMSelected = item.mSelected;
                }
                // The same applies to slot 2 and mSelected. A missing item or flag leaves
                // itemMSelectedGet false, which picks the black background below.
                updateRegistration(2, itemMSelected);


                if (itemMSelected != null) {
                    // read item.mSelected.get()
                    itemMSelectedGet = itemMSelected.get();
                }
                if ((dirtyFlags & 0xdL) != 0) {
                    if (itemMSelectedGet) {
                        dirtyFlags |= 0x20L;
                    } else {
                        dirtyFlags |= 0x10L;
                    }
                }


                // read itemMSelectedGet ? @color/menu_item_selected : @color/black
                androidxDatabindingAdaptersViewBindingAdapterSetBackgroundItemMSelectedInt0Int1Drawable = itemMSelectedGet ? getColorFromResource(mboundView0, R.color.menu_item_selected) : getColorFromResource(mboundView0, R.color.black);
            }
        }
        // batch finished
        if ((dirtyFlags & 0xbL) != 0) {

            de.cyvevia.framework.bindings.GeneralImageViewBindings.setImageViewResource(this.icon, itemIconGet);
        }
        if ((dirtyFlags & 0xdL) != 0) {

            // The chosen colour int becomes a drawable for the outer layout's background, while
            // the inner layout and the title text receive the same selected state.
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.mboundView0, androidx.databinding.adapters.Converters.convertColorToDrawable(androidxDatabindingAdaptersViewBindingAdapterSetBackgroundItemMSelectedInt0Int1Drawable));
            this.mboundView1.setSelected(itemMSelectedGet);
            de.cyvevia.framework.bindings.GeneralTextViewBindings.setSelected(this.mboundView3, itemMSelectedGet);
        }
        if ((dirtyFlags & 0x8L) != 0) {

            this.mboundView1.setOnClickListener(mCallback5);
        }
        if ((dirtyFlags & 0x9L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, itemTitle);
            de.cyvevia.framework.bindings.GeneralTextViewBindings.setTextColorString(this.mboundView3, itemTextColorString);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, android.view.View callbackArg_0) {
        // item
        de.cyvevia.framework.model.ChildMenuItem item = mItem;
        // item != null
        boolean itemJavaLangObjectNull = false;

        // A click before any item is set, or after setItem(null), does nothing. sourceId is not
        // checked because this binding has only one callback.
        itemJavaLangObjectNull = (item) != (null);
        if (itemJavaLangObjectNull) {

            item.onItemClicked();
        }
    }

    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
}
