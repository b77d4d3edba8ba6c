/*
 * Binds a navigation drawer layout (toolbar title, icons, header, menu list and drawer) to an
 * ANavigationPresenter through Android data binding. setPresenter and the observable change
 * handlers set bits in mDirtyFlags and request a rebind. executeBindings then takes and clears
 * those bits, re-reads only the presenter values whose bits are set, re-registers observers on
 * them, and pushes the results into the views. Five icon clicks reach presenter methods through
 * _internalCallbackOnClick by source id, while the click area uses a reusable OnClickListenerImpl
 * that holds the presenter. The meaning of each bit is listed in the flag mapping at the end of
 * the class.
 */
package de.cyvevia.smartphone.android.mdrjump.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import de.cyvevia.smartphone.android.mdrjump.R;

/**
 * Implements the callback Listener so that each click listener built in the constructor calls back
 * into _internalCallbackOnClick with its own source id.
 */
public class ViewNavigationDrawerRightBindingImpl extends ViewNavigationDrawerRightBinding implements de.cyvevia.smartphone.android.mdrjump.generated.callback.OnClickListener.Listener {

    /**
     * Null because this layout has no included layouts for mapBindings to resolve.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views that have ids but no binding expressions get fixed slots here, so mapBindings puts
        // the coordinator at index 11 and the content container at index 12 of the bindings array
        // handed to the superclass.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.navigation_coordinator, 11);
        sViewsWithIds.put(R.id.content_container, 12);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout header;
    @NonNull
    private final android.widget.ImageView navigateBackIcon;
    @NonNull
    private final android.widget.ImageView bookmarkIcon;
    @NonNull
    private final android.widget.ImageView shareIcon;
    @NonNull
    private final android.widget.ImageView imageView;
    @NonNull
    private final android.widget.ImageView menuIcon;
    @NonNull
    private final android.widget.FrameLayout clickArea;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback4;
    @Nullable
    private final android.view.View.OnClickListener mCallback2;
    @Nullable
    private final android.view.View.OnClickListener mCallback5;
    @Nullable
    private final android.view.View.OnClickListener mCallback3;
    @Nullable
    private final android.view.View.OnClickListener mCallback1;
    /**
     * Created lazily in executeBindings and then reused; each rebind only swaps the presenter it
     * holds via setValue.
     */
    @Nullable
    private OnClickListenerImpl mPresenterLayoutClickAndroidViewViewOnClickListener;
    // dirty flags
    private long mDirtyFlags = 0xffffffffffffffffL;

    /**
     * mapBindings walks the root view and fills a 13-slot array: indexes 0 to 10 come from the
     * tagged views of the layout, and 11 and 12 come from sViewsWithIds.
     */
    public ViewNavigationDrawerRightBindingImpl(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private ViewNavigationDrawerRightBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 8 is the number of observable slots this binding uses, matching the local field ids
        // 0 to 7 passed to updateRegistration and switched on in onFieldChange.
        super(bindingComponent, root, 8
            , (android.widget.TextView) bindings[6]
            , (android.widget.FrameLayout) bindings[12]
            , (android.widget.ImageView) bindings[9]
            , (androidx.recyclerview.widget.RecyclerView) bindings[10]
            , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[11]
            , (androidx.drawerlayout.widget.DrawerLayout) bindings[0]
            );
        // Clearing each view's tag removes the marker mapBindings used to locate it, so the views
        // no longer carry it once they are stored in fields.
        this.AppBarTitle.setTag(null);
        this.header = (android.widget.FrameLayout) bindings[1];
        this.header.setTag(null);
        this.navigateBackIcon = (android.widget.ImageView) bindings[2];
        this.navigateBackIcon.setTag(null);
        this.bookmarkIcon = (android.widget.ImageView) bindings[3];
        this.bookmarkIcon.setTag(null);
        this.shareIcon = (android.widget.ImageView) bindings[4];
        this.shareIcon.setTag(null);
        this.imageView = (android.widget.ImageView) bindings[5];
        this.imageView.setTag(null);
        this.menuIcon = (android.widget.ImageView) bindings[7];
        this.menuIcon.setTag(null);
        this.clickArea = (android.widget.FrameLayout) bindings[8];
        this.clickArea.setTag(null);
        this.menuCloseIcon.setTag(null);
        this.navigationBar.setTag(null);
        this.navigationDrawer.setTag(null);
        // Links this binding to the root view so it can be retrieved from the view later.
        setRootTag(root);
        // listeners
        mCallback4 = new de.cyvevia.smartphone.android.mdrjump.generated.callback.OnClickListener(this, 3);
        // The field suffixes differ from the source ids: mCallback4 uses 3, mCallback2 uses 1,
        // mCallback5 uses 5, mCallback3 uses 4 and mCallback1 uses 2. _internalCallbackOnClick
        // switches on the id, not the field.
        mCallback2 = new de.cyvevia.smartphone.android.mdrjump.generated.callback.OnClickListener(this, 1);
        mCallback5 = new de.cyvevia.smartphone.android.mdrjump.generated.callback.OnClickListener(this, 5);
        mCallback3 = new de.cyvevia.smartphone.android.mdrjump.generated.callback.OnClickListener(this, 4);
        mCallback1 = new de.cyvevia.smartphone.android.mdrjump.generated.callback.OnClickListener(this, 2);
        // Runs last so that the first executeBindings sees every bit needed to wire listeners and
        // read all presenter values.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns only bit 0x400 (flag 10), yet every mask tested in executeBindings
                // (0x411, 0x412, 0x450, 0x710 and so on) includes 0x400. That one bit therefore
                // re-runs every read and every view update, including the one-time block that sets
                // colours and click listeners.
                mDirtyFlags = 0x400L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, whether from invalidateAll, setPresenter or an observable change,
            // counts as pending work.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 5: presenter
        if (5 == variableId) {
            setPresenter((de.cyvevia.framework.presenter.ANavigationPresenter) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setPresenter(@Nullable de.cyvevia.framework.presenter.ANavigationPresenter Presenter) {
        // Moves the observer in slot 4 from the old presenter to the new one, so property changes
        // on it reach onChangePresenter; a null presenter leaves slot 4 unobserved.
        updateRegistration(4, Presenter);
        this.mPresenter = Presenter;
        synchronized(this) {
            // Bit 0x10 is part of every presenter-derived mask, so a new presenter causes all its
            // fields to be re-read and re-registered.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot number given to updateRegistration in executeBindings or
        // setPresenter, and each case casts to the type registered in that slot. An unknown slot
        // returns false and triggers no rebind.
        switch (localFieldId) {
            case 0 :
                return onChangePresenterMNavigateBackEnabled((androidx.databinding.ObservableBoolean) object, fieldId);
            case 1 :
                return onChangePresenterMFunctionButtonsVisible((androidx.databinding.ObservableBoolean) object, fieldId);
            case 2 :
                return onChangePresenterMImageVisible((androidx.databinding.ObservableBoolean) object, fieldId);
            case 3 :
                return onChangePresenterMTextVisible((androidx.databinding.ObservableBoolean) object, fieldId);
            case 4 :
                return onChangePresenter((de.cyvevia.framework.presenter.ANavigationPresenter) object, fieldId);
            case 5 :
                return onChangePresenterMToolbarTitle((de.appsfactory.mvplib.util.ObservableString) object, fieldId);
            case 6 :
                return onChangePresenterMIsbookmarked((androidx.databinding.ObservableBoolean) object, fieldId);
            case 7 :
                return onChangePresenterMMenuItems((de.appsfactory.mvplib.view.MVPObservableArrayList<de.cyvevia.framework.model.AMenuItem>) object, fieldId);
        }
        return false;
    }
    /**
     * fieldId 0 means the whole observable changed; returning true lets the base class schedule a
     * rebind, while other field ids are ignored.
     */
    private boolean onChangePresenterMNavigateBackEnabled(androidx.databinding.ObservableBoolean PresenterMNavigateBackEnabled, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangePresenterMFunctionButtonsVisible(androidx.databinding.ObservableBoolean PresenterMFunctionButtonsVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangePresenterMImageVisible(androidx.databinding.ObservableBoolean PresenterMImageVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangePresenterMTextVisible(androidx.databinding.ObservableBoolean PresenterMTextVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    /**
     * Besides a whole-object change, presenter property ids 10 and 16 set bits 0x100 and 0x200,
     * which the flag mapping ties to the first and last visible item positions. Both bits fall in
     * mask 0x710, so either one re-reads both positions.
     */
    private boolean onChangePresenter(de.cyvevia.framework.presenter.ANavigationPresenter Presenter, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        else if (fieldId == 10) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        else if (fieldId == 16) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangePresenterMToolbarTitle(de.appsfactory.mvplib.util.ObservableString PresenterMToolbarTitle, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangePresenterMIsbookmarked(androidx.databinding.ObservableBoolean PresenterMIsbookmarked, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangePresenterMMenuItems(de.appsfactory.mvplib.view.MVPObservableArrayList<de.cyvevia.framework.model.AMenuItem> PresenterMMenuItems, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // The bits are copied and cleared under the lock, so a change that arrives while views are
        // being updated sets fresh bits and causes another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int presenterFirstVisibleItemPosition = 0;
        de.appsfactory.mvplib.util.ObservableString presenterMToolbarTitle = null;
        int presenterLastVisibleItemPosition = 0;
        androidx.databinding.ObservableBoolean presenterMNavigateBackEnabled = null;
        boolean presenterMFunctionButtonsVisibleGet = false;
        boolean presenterMNavigateBackEnabledGet = false;
        de.cyvevia.framework.interfaces.IOnMenuInteractionListener presenterMenuInteractionListener = null;
        // The presenter is read once into a local, so one pass uses the same presenter throughout
        // even if setPresenter runs meanwhile.
        de.cyvevia.framework.presenter.ANavigationPresenter presenter = mPresenter;
        androidx.databinding.ObservableBoolean presenterMFunctionButtonsVisible = null;
        java.lang.String presenterMToolbarTitleGet = null;
        android.view.View.OnClickListener presenterLayoutClickAndroidViewViewOnClickListener = null;
        boolean presenterMIsbookmarkedGet = false;
        de.appsfactory.mvplib.view.MVPObservableArrayList<de.cyvevia.framework.model.AMenuItem> presenterMMenuItems = null;
        androidx.databinding.ObservableBoolean presenterMImageVisible = null;
        boolean presenterMImageVisibleGet = false;
        androidx.databinding.ObservableBoolean presenterMTextVisible = null;
        android.graphics.drawable.Drawable presenterMIsbookmarkedDrawable = null;
        boolean presenterMTextVisibleGet = false;
        androidx.databinding.ObservableBoolean presenterMIsbookmarked = null;

        // 0x7ff covers bits 0 to 10; bits 11 and 12 are only set later inside this method, so they
        // never start a pass.
        if ((dirtyFlags & 0x7ffL) != 0) {

            // Example: if only mNavigateBackEnabled fires, dirtyFlags is 0x1; 0x1 & 0x411 is
            // nonzero, so this block runs, while 0x1 & 0x412 is 0 and the other fields are not
            // re-read.
            if ((dirtyFlags & 0x411L) != 0) {

                    if (presenter != null) {
                        // read presenter.mNavigateBackEnabled
                        presenterMNavigateBackEnabled = presenter.mNavigateBackEnabled;
                    }
                    // Registration runs even when the value is null, so that after the presenter
                    // becomes null slot 0 stops observing the old presenter's field.
                    updateRegistration(0, presenterMNavigateBackEnabled);

                // With no presenter or no observable the value stays false, which is then turned
                // into a visibility for the back icon.
                if (presenterMNavigateBackEnabled != null) {
                    // read presenter.mNavigateBackEnabled.get()
                    presenterMNavigateBackEnabledGet = presenterMNavigateBackEnabled.get();
                }
            }
            if ((dirtyFlags & 0x412L) != 0) {

                    if (presenter != null) {
                        // read presenter.mFunctionButtonsVisible
                        presenterMFunctionButtonsVisible = presenter.mFunctionButtonsVisible;
                    }
                    updateRegistration(1, presenterMFunctionButtonsVisible);

                if (presenterMFunctionButtonsVisible != null) {
                    // read presenter.mFunctionButtonsVisible.get()
                    presenterMFunctionButtonsVisibleGet = presenterMFunctionButtonsVisible.get();
                }
            }
            if ((dirtyFlags & 0x414L) != 0) {

                    if (presenter != null) {
                        // read presenter.mImageVisible
                        presenterMImageVisible = presenter.mImageVisible;
                    }
                    updateRegistration(2, presenterMImageVisible);

                if (presenterMImageVisible != null) {
                    // read presenter.mImageVisible.get()
                    presenterMImageVisibleGet = presenterMImageVisible.get();
                }
            }
            if ((dirtyFlags & 0x418L) != 0) {

                    if (presenter != null) {
                        // read presenter.mTextVisible
                        presenterMTextVisible = presenter.mTextVisible;
                    }
                    updateRegistration(3, presenterMTextVisible);

                if (presenterMTextVisible != null) {
                    // read presenter.mTextVisible.get()
                    presenterMTextVisibleGet = presenterMTextVisible.get();
                }
            }
            if ((dirtyFlags & 0x430L) != 0) {

                    if (presenter != null) {
                        // read presenter.mToolbarTitle
                        presenterMToolbarTitle = presenter.mToolbarTitle;
                    }
                    updateRegistration(5, presenterMToolbarTitle);

                if (presenterMToolbarTitle != null) {
                    // read presenter.mToolbarTitle.get()
                    presenterMToolbarTitleGet = presenterMToolbarTitle.get();
                }
            }
            // A true bookmark state picks ic_circlewhitebookmark; false, or a missing presenter or
            // observable, picks ic_circlewhitetobookmark. Either drawable is loaded against
            // bookmarkIcon.
            if ((dirtyFlags & 0x450L) != 0) {

                    if (presenter != null) {
                        // read presenter.mIsbookmarked
                        presenterMIsbookmarked = presenter.mIsbookmarked;
                    }
                    updateRegistration(6, presenterMIsbookmarked);

                if (presenterMIsbookmarked != null) {
                    // read presenter.mIsbookmarked.get()
                    presenterMIsbookmarkedGet = presenterMIsbookmarked.get();
                }

                if((dirtyFlags & 0x450L) != 0) {
                    if(presenterMIsbookmarkedGet) {
                            dirtyFlags |= 0x1000L;
                    }
                    else {
                            dirtyFlags |= 0x800L;
                    }
                }


                        // read presenter.mIsbookmarked.get() ? @drawable/ic_circlewhitebookmark : @drawable/ic_circlewhitetobookmark
                        presenterMIsbookmarkedDrawable = presenterMIsbookmarkedGet ? getDrawableFromResource(bookmarkIcon, R.drawable.ic_circlewhitebookmark) : getDrawableFromResource(bookmarkIcon, R.drawable.ic_circlewhitetobookmark);
            }
            // The list is registered in slot 7 but not unwrapped; the list object itself goes to
            // setItems, and changes to it raise bit 0x80 so it is handed over again.
            if ((dirtyFlags & 0x490L) != 0) {

                    if (presenter != null) {
                        // read presenter.mMenuItems
                        presenterMMenuItems = presenter.mMenuItems;
                    }
                    updateRegistration(7, presenterMMenuItems);
            }
            // Mask 0x710 combines a presenter change (0x10) with the two position bits; without a
            // presenter both positions stay 0.
            if ((dirtyFlags & 0x710L) != 0) {

                    if (presenter != null) {
                        // read presenter.firstVisibleItemPosition
                        presenterFirstVisibleItemPosition = presenter.getFirstVisibleItemPosition();
                        // read presenter.lastVisibleItemPosition
                        presenterLastVisibleItemPosition = presenter.getLastVisibleItemPosition();
                    }
            }
            // The same OnClickListenerImpl instance is created once and then pointed at the
            // current presenter; without a presenter both the listener and the menu interaction
            // listener stay null.
            if ((dirtyFlags & 0x410L) != 0) {

                    if (presenter != null) {
                        // read presenter::layoutClick
                        presenterLayoutClickAndroidViewViewOnClickListener = (((mPresenterLayoutClickAndroidViewViewOnClickListener == null) ? (mPresenterLayoutClickAndroidViewViewOnClickListener = new OnClickListenerImpl()) : mPresenterLayoutClickAndroidViewViewOnClickListener).setValue(presenter));
                        // read presenter.menuInteractionListener
                        presenterMenuInteractionListener = presenter.getMenuInteractionListener();
                    }
            }
        }
        // The view-update phase repeats the masks of the read phase, so each view changes only
        // when the value feeding it was re-read in this pass.
        if ((dirtyFlags & 0x430L) != 0) {

                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.AppBarTitle, presenterMToolbarTitleGet);
        }
        if ((dirtyFlags & 0x418L) != 0) {

                this.AppBarTitle.setVisibility(de.appsfactory.mvplib.bindings.BindingConversions.convertBooleanToVisibility(presenterMTextVisibleGet));
        }
        // Runs only for flag 10, that is after invalidateAll, because these values come from
        // resources and fixed callbacks rather than from the presenter.
        if ((dirtyFlags & 0x400L) != 0) {

                de.cyvevia.framework.bindings.GeneralViewBindings.setHeader(this.header, getColorFromResource(this.header, R.color.main_header_gradient_start), getColorFromResource(this.header, R.color.main_header_gradient_end));
                this.navigateBackIcon.setOnClickListener(mCallback2);
                this.bookmarkIcon.setOnClickListener(mCallback1);
                this.shareIcon.setOnClickListener(mCallback4);
                this.menuIcon.setOnClickListener(mCallback3);
                this.menuCloseIcon.setOnClickListener(mCallback5);
                de.cyvevia.framework.bindings.GeneralViewBindings.setBringToFront(this.menuCloseIcon, true);
                // Whether the menu list gets an item decoration is read from a boolean resource,
                // so it can differ by resource configuration.
                de.cyvevia.framework.bindings.GeneralRecyclerViewBindings.setItemDecoration(this.navigationBar, this.navigationBar.getResources().getBoolean(R.bool.navigation_recycle_view_decoration));
                de.cyvevia.framework.bindings.CoreMenuBindings.setScrimColor(this.navigationDrawer, getColorFromResource(this.navigationDrawer, R.color.scrimColor));
        }
        // Back icon visibility follows the boolean read under the same mask above.
        if ((dirtyFlags & 0x411L) != 0) {

                this.navigateBackIcon.setVisibility(de.appsfactory.mvplib.bindings.BindingConversions.convertBooleanToVisibility(presenterMNavigateBackEnabledGet));
        }
        // The drawable chosen above is applied only when the bookmark state or presenter changed.
        if ((dirtyFlags & 0x450L) != 0) {

                androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.bookmarkIcon, presenterMIsbookmarkedDrawable);
        }
        // One boolean controls both the bookmark and share icons, so they are always shown or
        // hidden together.
        if ((dirtyFlags & 0x412L) != 0) {

                this.bookmarkIcon.setVisibility(de.appsfactory.mvplib.bindings.BindingConversions.convertBooleanToVisibility(presenterMFunctionButtonsVisibleGet));
                this.shareIcon.setVisibility(de.appsfactory.mvplib.bindings.BindingConversions.convertBooleanToVisibility(presenterMFunctionButtonsVisibleGet));
        }
        if ((dirtyFlags & 0x414L) != 0) {

                this.imageView.setVisibility(de.appsfactory.mvplib.bindings.BindingConversions.convertBooleanToVisibility(presenterMImageVisibleGet));
        }
        if ((dirtyFlags & 0x410L) != 0) {

                // Receives null when there is no presenter, which clears any earlier listener on
                // the click area.
                this.clickArea.setOnClickListener(presenterLayoutClickAndroidViewViewOnClickListener);
                de.cyvevia.framework.bindings.CoreMenuBindings.bindNavigationDrawerListener(this.navigationDrawer, presenterMenuInteractionListener);
        }
        // Passes the presenter's list itself, or null when there is no presenter.
        if ((dirtyFlags & 0x490L) != 0) {

                de.appsfactory.mvplib.bindings.RecyclerViewBindings.setItems(this.navigationBar, presenterMMenuItems);
        }
        // Both positions come from the presenter getters read under mask 0x710.
        if ((dirtyFlags & 0x710L) != 0) {

                de.cyvevia.framework.bindings.GeneralRecyclerViewBindings.setVisibleItemPositions(this.navigationBar, presenterFirstVisibleItemPosition, presenterLastVisibleItemPosition);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // presenter
        de.cyvevia.framework.presenter.ANavigationPresenter presenter = mPresenter;

        // Each case checks the locally read presenter, so clicks while no presenter is set do
        // nothing, and an unknown source id is ignored.
        switch(sourceId) {
            case 1: {
                if (presenter != null) {
                    presenter.navigateBack();
                }
                break;
            }
            case 2: {
                if (presenter != null) {
                    presenter.onBookmarkedClicked();
                }
                break;
            }
            case 3: {
                if (presenter != null) {
                    presenter.onShareClicked();
                }
                break;
            }
            case 4: {
                if (presenter != null) {
                    presenter.openMenu();
                }
                break;
            }
            case 5: {
                if (presenter != null) {
                    presenter.onCloseIconClicked();
                }
                break;
            }
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private de.cyvevia.framework.presenter.ANavigationPresenter value;
        /**
         * Returns this only for a non-null presenter, so the result can be used directly as a
         * listener and is null when there is nothing to forward to.
         */
        public OnClickListenerImpl setValue(de.cyvevia.framework.presenter.ANavigationPresenter value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
                // Forwards the clicked view to the presenter's layoutClick.
                this.value.layoutClick(arg0);
        }
    }
    /* flag mapping
        flag 0 (0x1L): presenter.mNavigateBackEnabled
        flag 1 (0x2L): presenter.mFunctionButtonsVisible
        flag 2 (0x4L): presenter.mImageVisible
        flag 3 (0x8L): presenter.mTextVisible
        flag 4 (0x10L): presenter
        flag 5 (0x20L): presenter.mToolbarTitle
        flag 6 (0x40L): presenter.mIsbookmarked
        flag 7 (0x80L): presenter.mMenuItems
        flag 8 (0x100L): presenter.firstVisibleItemPosition
        flag 9 (0x200L): presenter.lastVisibleItemPosition
        flag 10 (0x400L): null
        flag 11 (0x800L): presenter.mIsbookmarked.get() ? @drawable/ic_circlewhitebookmark : @drawable/ic_circlewhitetobookmark
        flag 12 (0x1000L): presenter.mIsbookmarked.get() ? @drawable/ic_circlewhitebookmark : @drawable/ic_circlewhitetobookmark
    flag mapping end*/
}
