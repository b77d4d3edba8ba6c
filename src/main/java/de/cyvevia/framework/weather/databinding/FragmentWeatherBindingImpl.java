/*
 * Binds a WeatherPresenter's observable fields to the weather screen's views and sends the
 * screen's clicks and key events back into that presenter. setPresenter and change notifications
 * from the presenter's observables set bits in mDirtyFlags. There is one bit per registered
 * observable, plus 0x8000 for a full rebind. requestRebind later leads to executeBindings, which
 * takes and clears those bits and updates only the views whose masks match. Text typed into the
 * search field flows the other way, through an inverse listener that writes into mLocationString.
 * The three included bindings (current weather, error, last search) are invalidated, flushed and
 * given the lifecycle owner together with this one.
 */
package de.cyvevia.framework.weather.databinding;

import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ObservableArrayList;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;
import androidx.databinding.adapters.ImageViewBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;

import de.appsfactory.mvplib.bindings.RecyclerViewBindings;
import de.appsfactory.mvplib.util.ObservableString;
import de.cyvevia.framework.bindings.BindingsKt;
import de.cyvevia.framework.presenter.WeatherPresenter;
import de.cyvevia.framework.presenter.weatherItem.AWeatherItemPresenter;
import de.cyvevia.framework.presenter.weatherItem.ItemWeatherDescriptionPresenter;
import de.cyvevia.framework.presenter.weatherItem.LayoutLastSearchPresenter;
import de.cyvevia.framework.weather.R;

/**
 * Implements both callback Listener interfaces so it can be passed as this to the six listener
 * objects built in the constructor; their events are dispatched by sourceId in the two
 * _internalCallback methods at the end.
 */
public class FragmentWeatherBindingImpl extends FragmentWeatherBinding implements de.cyvevia.framework.weather.generated.callback.OnClickListener.Listener, de.cyvevia.framework.weather.generated.callback.OnKeyDownPressListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // 17 is the total number of slots, indices 0 to 16, in the bindings array that mapBindings
        // fills and the constructors cast slot by slot.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(17);
        // The view in slot 11 hosts the item_weather_desc layout, whose binding lands in slot 14
        // and becomes currentWeatherView.
        sIncludes.setIncludes(11, 
            new String[] {"item_weather_desc"},
            new int[] {14},
            new int[] {de.cyvevia.framework.weather.R.layout.item_weather_desc});
        // The view in slot 10 hosts two layouts: the error layout, whose binding lands in slot 15,
        // and the last-search layout, whose binding lands in slot 16; they become
        // weatherErrorBinding and lastSearchBinding.
        sIncludes.setIncludes(10, 
            new String[] {"layout_weather_error", "layout_last_search"},
            new int[] {15, 16},
            new int[] {de.cyvevia.framework.weather.R.layout.layout_weather_error,
                de.cyvevia.framework.weather.R.layout.layout_last_search});
        // Null means mapBindings has no extra id-only views to collect beyond the tagged and
        // included ones.
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.LinearLayout contentLayout;
    /**
     * Included error layout; it receives the presenter itself, and its root is shown or hidden by
     * mErrorScreenVisible.
     */
    @NonNull
    private final de.cyvevia.framework.weather.databinding.LayoutWeatherErrorBinding weatherErrorBinding;
    /**
     * Included last-search layout; it receives the current value of mSearchPlaces, and its root is
     * VISIBLE only while mEditTextVisible is true, otherwise GONE.
     */
    @NonNull
    private final de.cyvevia.framework.weather.databinding.LayoutLastSearchBinding lastSearchBinding;
    /**
     * VISIBLE while mIsLoading is true, GONE otherwise.
     */
    @NonNull
    private final android.widget.ProgressBar loadingProgress;
    /**
     * VISIBLE while mIsRequestingLocation is true, GONE otherwise.
     */
    @NonNull
    private final android.widget.ProgressBar requestingLocationProgress;
    /**
     * Shows mLocationName and opens the search when clicked (source id 2).
     */
    @NonNull
    private final android.widget.TextView locationNameText;
    // listeners
    private final android.view.View.OnClickListener mCallback2;
    /**
     * Each click listener is built once in the constructor with a source id and attached to its
     * view only in the 0x8000 full-rebind pass: mCallback2 (id 1) on locationIcon, mCallback3 (id
     * 2) on locationNameText, mCallback4 (id 3) on searchIcon, mCallback7 (id 6) on
     * buttonClearSearch.
     */
    private final android.view.View.OnClickListener mCallback7;
    /**
     * Key listeners: mCallback6 (id 5) goes to cancel through BindingsKt.onCancelClick, and
     * mCallback5 (id 4) goes to searchEditText through BindingsKt.onKeyDone; both end in
     * _internalCallbackOnSearchQueryConfirmed.
     */
    private final de.cyvevia.framework.events.OnKeyDownPressListener mCallback6;
    private final de.cyvevia.framework.events.OnKeyDownPressListener mCallback5;
    private final android.view.View.OnClickListener mCallback4;
    private final android.view.View.OnClickListener mCallback3;
    // Inverse Binding Event Handlers
    private InverseBindingListener searchEditTextandroidTextAttrChanged = new InverseBindingListener() {
        // Inverse binding for the search field, attached as its text watcher in the 0x8000 pass;
        // it copies each text change into presenter.mLocationString. That set returns through
        // registration 12 as bit 0x1000, and the next pass writes the same string back into
        // searchEditText, which TextViewBindingAdapter.setText skips when the text is unchanged,
        // so typing does not loop.
        @Override
        public void onChange() {
            // writes the edited text back into presenter.mLocationString
            String searchText = TextViewBindingAdapter.getTextString(searchEditText);
            WeatherPresenter Presenter = mPresenter;
            // With no presenter or no mLocationString, the edit is dropped rather than stored.
            if (Presenter != null) {
                ObservableString presenterMLocationString = Presenter.getMLocationString();
                if (presenterMLocationString != null) {
                    presenterMLocationString.set(searchText);
                }
            }
        }
    };

    /**
     * Holds one bit per local field id, 1 << id: 0x1 for the presenter itself up to 0x4000 for id
     * 14, plus 0x8000 for a full rebind. invalidateAll, called from the constructor, replaces the
     * -1 start value with exactly 0x8000 before any pass runs.
     */
    private long mDirtyFlags = -1L;

    public FragmentWeatherBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated tree from root and fills the 17 slots described by
        // sIncludes.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }
    private FragmentWeatherBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 15 is the count of local field ids, 0 to 14, that onFieldChange dispatches on. The slot
        // indices passed here must line up with the sIncludes table: 14 is the included item
        // binding, and 10 and 11 are the include hosts.
        super(bindingComponent, root, 15
            , (android.widget.ImageView) bindings[9]
            , (android.widget.TextView) bindings[8]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (de.cyvevia.framework.weather.databinding.ItemWeatherDescBinding) bindings[14]
            , (android.widget.FrameLayout) bindings[10]
            , (android.view.View) bindings[6]
            , (android.widget.ImageView) bindings[2]
            , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[11]
            , (android.widget.EditText) bindings[7]
            , (android.widget.ImageView) bindings[5]
            , (androidx.recyclerview.widget.RecyclerView) bindings[12]
            );
        // Clearing each tag removes the marker that mapBindings used to find that view.
        this.buttonClearSearch.setTag(null);
        this.cancel.setTag(null);
        this.controls.setTag(null);
        this.custom.setTag(null);
        this.dividerView.setTag(null);
        this.locationIcon.setTag(null);
        this.contentLayout = (android.widget.LinearLayout) bindings[0];
        this.contentLayout.setTag(null);
        this.weatherErrorBinding = (de.cyvevia.framework.weather.databinding.LayoutWeatherErrorBinding) bindings[15];
        // setContainedBinding ties each included binding to this parent, which flushes it at the
        // end of executeBindings through executeBindingsOn.
        setContainedBinding(this.weatherErrorBinding);
        this.lastSearchBinding = (de.cyvevia.framework.weather.databinding.LayoutLastSearchBinding) bindings[16];
        setContainedBinding(this.lastSearchBinding);
        this.loadingProgress = (android.widget.ProgressBar) bindings[13];
        this.loadingProgress.setTag(null);
        this.requestingLocationProgress = (android.widget.ProgressBar) bindings[3];
        this.requestingLocationProgress.setTag(null);
        this.locationNameText = (android.widget.TextView) bindings[4];
        this.locationNameText.setTag(null);
        this.nestedScroll.setTag(null);
        this.searchEditText.setTag(null);
        this.searchIcon.setTag(null);
        this.weatherRecycle.setTag(null);
        // Tagging the root with this binding lets the binding be looked up again from the view.
        setRootTag(root);
        // listeners
        mCallback2 = new de.cyvevia.framework.weather.generated.callback.OnClickListener(this, 1);
        mCallback7 = new de.cyvevia.framework.weather.generated.callback.OnClickListener(this, 6);
        mCallback6 = new de.cyvevia.framework.weather.generated.callback.OnKeyDownPressListener(this, 5);
        mCallback5 = new de.cyvevia.framework.weather.generated.callback.OnKeyDownPressListener(this, 4);
        mCallback4 = new de.cyvevia.framework.weather.generated.callback.OnClickListener(this, 3);
        mCallback3 = new de.cyvevia.framework.weather.generated.callback.OnClickListener(this, 2);
        // Sets only the 0x8000 bit and requests a rebind, so the first pass reads every presenter
        // field and attaches all listeners and the text watcher.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Assigns rather than ORs, which drops any pending per-field bits; no update is lost,
        // because every view mask in executeBindings contains 0x8000. The included bindings are
        // invalidated too, so the whole tree is rebound in one pass.
        synchronized(this) {
                mDirtyFlags = 0x8000L;
        }
        currentWeatherView.invalidateAll();
        weatherErrorBinding.invalidateAll();
        lastSearchBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Reads this binding's bits under the same lock the writers use, then asks each included
        // binding in turn; any pending one makes the answer true.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (currentWeatherView.hasPendingBindings()) {
            return true;
        }
        if (weatherErrorBinding.hasPendingBindings()) {
            return true;
        }
        if (lastSearchBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Only BR.presenter is accepted; any other id leaves the value unused and returns false,
        // so the caller knows this layout has no such variable.
        boolean variableSet = true;
        if (de.cyvevia.framework.weather.BR.presenter == variableId) {
            setPresenter((de.cyvevia.framework.presenter.WeatherPresenter) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setPresenter(@Nullable de.cyvevia.framework.presenter.WeatherPresenter Presenter) {
        // Registering under id 0 before storing moves the listener from the old presenter to the
        // new one, and a null presenter just clears it. Bit 0x1 is in every block mask in
        // executeBindings, so a new presenter causes every field to be re-read.
        updateRegistration(0, Presenter);
        this.mPresenter = Presenter;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Observers of this binding learn that presenter changed; requestRebind then schedules a
        // pass.
        notifyPropertyChanged(de.cyvevia.framework.weather.BR.presenter);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // Forwarded to the three included bindings so they observe with the same owner.
        super.setLifecycleOwner(lifecycleOwner);
        currentWeatherView.setLifecycleOwner(lifecycleOwner);
        weatherErrorBinding.setLifecycleOwner(lifecycleOwner);
        lastSearchBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the id given to updateRegistration, and each case turns it into bit 1 <<
        // id. The return value tells the caller whether a rebind is needed. Example:
        // mIsLoading.set(true) arrives as id 7 and sets 0x80. The next pass then enters only the
        // blocks whose masks contain 0x80 (0x8081), so only loadingProgress changes.
        switch (localFieldId) {
            case 0 :
                return onChangePresenter((de.cyvevia.framework.presenter.WeatherPresenter) object, fieldId);
            case 1 :
                return onChangePresenterMErrorScreenVisible((androidx.databinding.ObservableBoolean) object, fieldId);
            case 2 :
                return onChangePresenterMItems((androidx.databinding.ObservableArrayList<de.cyvevia.framework.presenter.weatherItem.AWeatherItemPresenter>) object, fieldId);
            case 3 :
                return onChangePresenterMBackgroundColorEnd((androidx.databinding.ObservableInt) object, fieldId);
            case 4 :
                return onChangePresenterMCurrentConditionGet((de.cyvevia.framework.presenter.weatherItem.ItemWeatherDescriptionPresenter) object, fieldId);
            case 5 :
                return onChangeCurrentWeatherView((de.cyvevia.framework.weather.databinding.ItemWeatherDescBinding) object, fieldId);
            case 6 :
                return onChangePresenterMLocationName((ObservableString) object, fieldId);
            case 7 :
                return onChangePresenterMIsLoading((androidx.databinding.ObservableBoolean) object, fieldId);
            case 8 :
                return onChangePresenterMIsRequestingLocation((androidx.databinding.ObservableBoolean) object, fieldId);
            case 9 :
                return onChangePresenterMCurrentCondition((androidx.databinding.ObservableField<de.cyvevia.framework.presenter.weatherItem.ItemWeatherDescriptionPresenter>) object, fieldId);
            case 10 :
                return onChangePresenterMUsingGPSLocation((androidx.databinding.ObservableBoolean) object, fieldId);
            case 11 :
                return onChangePresenterMSearchPlaces((androidx.databinding.ObservableField<de.cyvevia.framework.presenter.weatherItem.LayoutLastSearchPresenter>) object, fieldId);
            case 12 :
                return onChangePresenterMLocationString((ObservableString) object, fieldId);
            case 13 :
                return onChangePresenterMEditTextVisible((androidx.databinding.ObservableBoolean) object, fieldId);
            case 14 :
                return onChangePresenterMBackgroundColorStart((androidx.databinding.ObservableInt) object, fieldId);
        }
        return false;
    }
    private boolean onChangePresenter(de.cyvevia.framework.presenter.WeatherPresenter Presenter, int fieldId) {
        // Only whole-object notifications (BR._all) mark the bit; a notification naming a single
        // property returns false and causes no rebind. Every handler below follows the same rule.
        if (fieldId == de.cyvevia.framework.weather.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangePresenterMErrorScreenVisible(androidx.databinding.ObservableBoolean PresenterMErrorScreenVisible, int fieldId) {
        if (fieldId == de.cyvevia.framework.weather.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangePresenterMItems(androidx.databinding.ObservableArrayList<de.cyvevia.framework.presenter.weatherItem.AWeatherItemPresenter> PresenterMItems, int fieldId) {
        if (fieldId == de.cyvevia.framework.weather.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangePresenterMBackgroundColorEnd(androidx.databinding.ObservableInt PresenterMBackgroundColorEnd, int fieldId) {
        if (fieldId == de.cyvevia.framework.weather.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangePresenterMCurrentConditionGet(de.cyvevia.framework.presenter.weatherItem.ItemWeatherDescriptionPresenter PresenterMCurrentConditionGet, int fieldId) {
        if (fieldId == de.cyvevia.framework.weather.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeCurrentWeatherView(de.cyvevia.framework.weather.databinding.ItemWeatherDescBinding CurrentWeatherView, int fieldId) {
        // Bit 0x20 appears in no view mask in executeBindings and is left out of 0xffdf. Setting
        // it only makes hasPendingBindings report work, so a pass runs whose only effect is the
        // flush of the included bindings at its end.
        if (fieldId == de.cyvevia.framework.weather.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangePresenterMLocationName(ObservableString PresenterMLocationName, int fieldId) {
        if (fieldId == de.cyvevia.framework.weather.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangePresenterMIsLoading(androidx.databinding.ObservableBoolean PresenterMIsLoading, int fieldId) {
        if (fieldId == de.cyvevia.framework.weather.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangePresenterMIsRequestingLocation(androidx.databinding.ObservableBoolean PresenterMIsRequestingLocation, int fieldId) {
        if (fieldId == de.cyvevia.framework.weather.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangePresenterMCurrentCondition(androidx.databinding.ObservableField<de.cyvevia.framework.presenter.weatherItem.ItemWeatherDescriptionPresenter> PresenterMCurrentCondition, int fieldId) {
        if (fieldId == de.cyvevia.framework.weather.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangePresenterMUsingGPSLocation(androidx.databinding.ObservableBoolean PresenterMUsingGPSLocation, int fieldId) {
        if (fieldId == de.cyvevia.framework.weather.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangePresenterMSearchPlaces(androidx.databinding.ObservableField<de.cyvevia.framework.presenter.weatherItem.LayoutLastSearchPresenter> PresenterMSearchPlaces, int fieldId) {
        if (fieldId == de.cyvevia.framework.weather.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x800L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangePresenterMLocationString(ObservableString PresenterMLocationString, int fieldId) {
        if (fieldId == de.cyvevia.framework.weather.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangePresenterMEditTextVisible(androidx.databinding.ObservableBoolean PresenterMEditTextVisible, int fieldId) {
        if (fieldId == de.cyvevia.framework.weather.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangePresenterMBackgroundColorStart(androidx.databinding.ObservableInt PresenterMBackgroundColorStart, int fieldId) {
        if (fieldId == de.cyvevia.framework.weather.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4000L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Copying and clearing under the lock means a field that changes while views are being
        // updated sets a fresh bit for the next pass, instead of being wiped by this one.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // mPresenter is read once, so the whole pass works on one presenter even if setPresenter
        // runs in the meantime.
        WeatherPresenter Presenter = mPresenter;
        // Each local keeps its default unless the block with the matching mask runs, and every
        // view setter below is guarded by that same mask, so a default is never written to a view.
        int PresenterMErrorScreenVisibleViewVISIBLEViewGONE = 0;
        ObservableArrayList<AWeatherItemPresenter> PresenterMItems = null;
        int PresenterMBackgroundColorEndGet = 0;
        String PresenterMLocationNameGet = null;
        int PresenterMIsLoadingViewVISIBLEViewGONE = 0;
        int PresenterMIsRequestingLocationViewVISIBLEViewGONE = 0;
        ItemWeatherDescriptionPresenter presenterMCurrentConditionGet = null;
        Drawable locationIconDrawable = null;
        LayoutLastSearchPresenter presenterMSearchPlacesGet = null;
        String PresenterMLocationStringGet = null;
        int PresenterMEditTextVisibleViewVISIBLEViewGONE = 0;
        int PresenterMEditTextVisibleViewVISIBLEViewINVISIBLE = 0;
        int PresenterMEditTextVisibleViewINVISIBLEViewVISIBLE = 0;
        int PresenterMEditTextVisibleViewGONEViewVISIBLE = 0;
        int PresenterMBackgroundColorStartGet = 0;

        // 0xffdf covers every bit from 0x1 to 0x8000 except 0x20, so the presenter reads are
        // skipped when only the item binding reported a change.
        if ((dirtyFlags & 0xffdfL) != 0) {


            // Mask 0x8003 means a full rebind, a new presenter (0x1) or a change in
            // mErrorScreenVisible (id 1, 0x2).
            if ((dirtyFlags & 0x8003L) != 0) {
                    ObservableBoolean presenterMErrorScreenVisible = null;
                    boolean PresenterMErrorScreenVisibleGet = false;

                    if (Presenter != null) {
                        // read presenter.mErrorScreenVisible
                        presenterMErrorScreenVisible = Presenter.getMErrorScreenVisible();
                    }
                    // Re-registering in each pass follows the presenter's current observable;
                    // passing null when the presenter or the field is missing drops the old
                    // listener.
                    updateRegistration(1, presenterMErrorScreenVisible);


                    // A missing field reads as false, which makes the error root GONE.
                    if (presenterMErrorScreenVisible != null) {
                        // read presenter.mErrorScreenVisible.get()
                        PresenterMErrorScreenVisibleGet = presenterMErrorScreenVisible.get();
                    }

                if((dirtyFlags & 0x8003L) != 0) {
                    if(PresenterMErrorScreenVisibleGet) {
                            dirtyFlags |= 0x20000000L;
                    }
                    else {
                            dirtyFlags |= 0x10000000L;
                    }
                }


                    // read presenter.mErrorScreenVisible.get() ? View.VISIBLE : View.GONE
                    PresenterMErrorScreenVisibleViewVISIBLEViewGONE = ((PresenterMErrorScreenVisibleGet) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            // mItems is only registered and handed to RecyclerViewBindings.setItems; list changes
            // come back as id 2, bit 0x4.
            if ((dirtyFlags & 0x8005L) != 0) {

                    if (Presenter != null) {
                        // read presenter.mItems
                        PresenterMItems = Presenter.getMItems();
                    }
                    updateRegistration(2, PresenterMItems);
            }
            // mBackgroundColorEnd colours contentLayout; a missing field gives the value 0.
            if ((dirtyFlags & 0x8009L) != 0) {
                    ObservableInt PresenterMBackgroundColorEnd = null;

                    if (Presenter != null) {
                        // read presenter.mBackgroundColorEnd
                        PresenterMBackgroundColorEnd = Presenter.getMBackgroundColorEnd();
                    }
                    updateRegistration(3, PresenterMBackgroundColorEnd);


                    if (PresenterMBackgroundColorEnd != null) {
                        // read presenter.mBackgroundColorEnd.get()
                        PresenterMBackgroundColorEndGet = PresenterMBackgroundColorEnd.get();
                    }
            }
            // The location name stays null when the presenter or the field is missing.
            if ((dirtyFlags & 0x8041L) != 0) {
                    ObservableString PresenterMLocationName = null;

                    if (Presenter != null) {
                        // read presenter.mLocationName
                        PresenterMLocationName = Presenter.getMLocationName();
                    }
                    updateRegistration(6, PresenterMLocationName);


                    if (PresenterMLocationName != null) {
                        // read presenter.mLocationName.get()
                        PresenterMLocationNameGet = PresenterMLocationName.get();
                    }
            }
            if ((dirtyFlags & 0x8081L) != 0) {
                    ObservableBoolean PresenterMIsLoading = null;
                    boolean PresenterMIsLoadingGet = false;

                    if (Presenter != null) {
                        // read presenter.mIsLoading
                        PresenterMIsLoading = Presenter.getMIsLoading();
                    }
                    updateRegistration(7, PresenterMIsLoading);


                    // A missing field reads false, so loadingProgress becomes GONE.
                    if (PresenterMIsLoading != null) {
                        // read presenter.mIsLoading.get()
                        PresenterMIsLoadingGet = PresenterMIsLoading.get();
                    }

                if((dirtyFlags & 0x8081L) != 0) {
                    if(PresenterMIsLoadingGet) {
                            dirtyFlags |= 0x2000000L;
                    }
                    else {
                            dirtyFlags |= 0x1000000L;
                    }
                }


                    // read presenter.mIsLoading.get() ? View.VISIBLE : View.GONE
                    PresenterMIsLoadingViewVISIBLEViewGONE = ((PresenterMIsLoadingGet) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            if ((dirtyFlags & 0x8101L) != 0) {
                    ObservableBoolean PresenterMIsRequestingLocation = null;
                    boolean PresenterMIsRequestingLocationGet = false;

                    if (Presenter != null) {
                        // read presenter.mIsRequestingLocation
                        PresenterMIsRequestingLocation = Presenter.getMIsRequestingLocation();
                    }
                    updateRegistration(8, PresenterMIsRequestingLocation);


                    // A missing field reads false, so requestingLocationProgress becomes GONE.
                    if (PresenterMIsRequestingLocation != null) {
                        // read presenter.mIsRequestingLocation.get()
                        PresenterMIsRequestingLocationGet = PresenterMIsRequestingLocation.get();
                    }

                if((dirtyFlags & 0x8101L) != 0) {
                    if(PresenterMIsRequestingLocationGet) {
                            dirtyFlags |= 0x20000L;
                    }
                    else {
                            dirtyFlags |= 0x10000L;
                    }
                }


                    // read presenter.mIsRequestingLocation.get() ? View.VISIBLE : View.GONE
                    PresenterMIsRequestingLocationViewVISIBLEViewGONE = ((PresenterMIsRequestingLocationGet) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            // Two registrations are made here. Id 9 watches which item the field holds, and id 4
            // watches that item itself. So 0x8211 rebinds currentWeatherView both when the field
            // gets a new item (0x200) and when the current item reports a change (0x10).
            // Registering the fresh get() value in each pass moves id 4 onto the new item.
            if ((dirtyFlags & 0x8211L) != 0) {
                    ObservableField<ItemWeatherDescriptionPresenter> PresenterMCurrentCondition = null;

                    if (Presenter != null) {
                        // read presenter.mCurrentCondition
                        PresenterMCurrentCondition = Presenter.getMCurrentCondition();
                    }
                    updateRegistration(9, PresenterMCurrentCondition);


                    if (PresenterMCurrentCondition != null) {
                        // read presenter.mCurrentCondition.get()
                        presenterMCurrentConditionGet = PresenterMCurrentCondition.get();
                    }
                    updateRegistration(4, presenterMCurrentConditionGet);
            }
            // A missing field reads false, which picks ic_location_inactive for locationIcon.
            if ((dirtyFlags & 0x8401L) != 0) {
                    ObservableBoolean PresenterMUsingGPSLocation = null;
                    boolean PresenterMUsingGPSLocationBoolean = false;

                    if (Presenter != null) {
                        // read presenter.mUsingGPSLocation
                        PresenterMUsingGPSLocation = Presenter.getMUsingGPSLocation();
                    }
                    updateRegistration(10, PresenterMUsingGPSLocation);


                    if (PresenterMUsingGPSLocation != null) {
                        // read presenter.mUsingGPSLocation.get()
                        PresenterMUsingGPSLocationBoolean = PresenterMUsingGPSLocation.get();
                    }

                if((dirtyFlags & 0x8401L) != 0) {
                    if(PresenterMUsingGPSLocationBoolean) {
                            dirtyFlags |= 0x80000L;
                    }
                    else {
                            dirtyFlags |= 0x40000L;
                    }
                }


                    // read presenter.mUsingGPSLocation.get() ? R.drawable.ic_location_active : R.drawable.ic_location_inactive
                    locationIconDrawable = getDrawableFromResource(locationIcon, PresenterMUsingGPSLocationBoolean ? R.drawable.ic_location_active : R.drawable.ic_location_inactive);
            }
            // With no presenter or field, lastSearchBinding receives a null item.
            if ((dirtyFlags & 0x8801L) != 0) {
                    ObservableField<LayoutLastSearchPresenter> presenterMSearchPlaces = null;

                    if (Presenter != null) {
                        // read presenter.mSearchPlaces
                        presenterMSearchPlaces = Presenter.getMSearchPlaces();
                    }
                    updateRegistration(11, presenterMSearchPlaces);


                    if (presenterMSearchPlaces != null) {
                        // read presenter.mSearchPlaces.get()
                        presenterMSearchPlacesGet = presenterMSearchPlaces.get();
                    }
            }
            // Bit 0x1000 also arrives from the inverse listener after the user types.
            if ((dirtyFlags & 0x9001L) != 0) {
                    ObservableString presenterMLocationString = null;

                    if (Presenter != null) {
                        // read presenter.mLocationString
                        presenterMLocationString = Presenter.getMLocationString();
                    }
                    updateRegistration(12, presenterMLocationString);


                    if (presenterMLocationString != null) {
                        // read presenter.mLocationString.get()
                        PresenterMLocationStringGet = presenterMLocationString.get();
                    }
            }
            // Example: when mEditTextVisible is true, hidden is false. Then searchEditText,
            // buttonClearSearch and cancel become VISIBLE, while dividerView, locationIcon,
            // locationNameText and searchIcon become INVISIBLE. The last-search root is VISIBLE
            // and nestedScroll is GONE. When it is false, these become INVISIBLE, VISIBLE, GONE
            // and VISIBLE respectively.
            if ((dirtyFlags & 0xa001L) != 0) {
                    ObservableBoolean PresenterMEditTextVisible = null;
                    boolean PresenterMEditTextVisibleBoolean = false;

                    if (Presenter != null) {
                        // read presenter.mEditTextVisible
                        PresenterMEditTextVisible = Presenter.getMEditTextVisible();
                    }
                    updateRegistration(13, PresenterMEditTextVisible);


                    if (PresenterMEditTextVisible != null) {
                        // read presenter.mEditTextVisible.get()
                        PresenterMEditTextVisibleBoolean = PresenterMEditTextVisible.get();
                    }

                if((dirtyFlags & 0xa001L) != 0) {
                    if(PresenterMEditTextVisibleBoolean) {
                            dirtyFlags |= 0x8000000L;
                    }
                    else {
                            dirtyFlags |= 0x4000000L;
                    }
                }
                    // read !presenter.mEditTextVisible.get()
                    boolean PresenterMEditTextHidden = !PresenterMEditTextVisibleBoolean;
                    // read presenter.mEditTextVisible.get() ? View.VISIBLE : View.GONE
                    PresenterMEditTextVisibleViewVISIBLEViewGONE = ((PresenterMEditTextVisibleBoolean) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                if((dirtyFlags & 0xa001L) != 0) {
                    if(PresenterMEditTextHidden) {
                            dirtyFlags |= 0x200000L;
                            dirtyFlags |= 0x800000L;
                            dirtyFlags |= 0x80000000L;
                    }
                    else {
                            dirtyFlags |= 0x100000L;
                            dirtyFlags |= 0x400000L;
                            dirtyFlags |= 0x40000000L;
                    }
                }


                    // read !presenter.mEditTextVisible.get() ? View.INVISIBLE : View.VISIBLE
                    PresenterMEditTextVisibleViewVISIBLEViewINVISIBLE = ((PresenterMEditTextHidden) ? (android.view.View.INVISIBLE) : (android.view.View.VISIBLE));
                    // read !presenter.mEditTextVisible.get() ? View.VISIBLE : View.INVISIBLE
                    PresenterMEditTextVisibleViewINVISIBLEViewVISIBLE = ((PresenterMEditTextHidden) ? (android.view.View.VISIBLE) : (android.view.View.INVISIBLE));
                    // read !presenter.mEditTextVisible.get() ? View.VISIBLE : View.GONE
                    PresenterMEditTextVisibleViewGONEViewVISIBLE = ((PresenterMEditTextHidden) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            // mBackgroundColorStart colours the controls view; a missing field gives the value 0.
            if ((dirtyFlags & 0xc001L) != 0) {
                    ObservableInt PresenterMBackgroundColorStart = null;

                    if (Presenter != null) {
                        // read presenter.mBackgroundColorStart
                        PresenterMBackgroundColorStart = Presenter.getMBackgroundColorStart();
                    }
                    updateRegistration(14, PresenterMBackgroundColorStart);


                    if (PresenterMBackgroundColorStart != null) {
                        // read presenter.mBackgroundColorStart.get()
                        PresenterMBackgroundColorStartGet = PresenterMBackgroundColorStart.get();
                    }
            }
        }
        // batch finished
        if ((dirtyFlags & 0x8000L) != 0) {

            // Listeners and the text watcher are attached only on a full rebind. They read
            // mPresenter when fired rather than holding it, so a presenter swap does not require
            // reattaching them.
            this.buttonClearSearch.setOnClickListener(mCallback7);
            BindingsKt.onCancelClick(this.cancel, mCallback6);
            this.locationIcon.setOnClickListener(mCallback2);
            this.locationNameText.setOnClickListener(mCallback3);
            BindingsKt.onKeyDone(this.searchEditText, mCallback5);
            TextViewBindingAdapter.setTextWatcher(this.searchEditText, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, searchEditTextandroidTextAttrChanged);
            this.searchIcon.setOnClickListener(mCallback4);
            BindingsKt.setNestedScrolling(this.weatherRecycle, true);
        }
        // All views tied to mEditTextVisible are updated in one block from the same boolean.
        if ((dirtyFlags & 0xa001L) != 0) {

            this.buttonClearSearch.setVisibility(PresenterMEditTextVisibleViewVISIBLEViewINVISIBLE);
            this.cancel.setVisibility(PresenterMEditTextVisibleViewVISIBLEViewINVISIBLE);
            this.dividerView.setVisibility(PresenterMEditTextVisibleViewINVISIBLEViewVISIBLE);
            this.locationIcon.setVisibility(PresenterMEditTextVisibleViewINVISIBLEViewVISIBLE);
            this.lastSearchBinding.getRoot().setVisibility(PresenterMEditTextVisibleViewVISIBLEViewGONE);
            this.locationNameText.setVisibility(PresenterMEditTextVisibleViewINVISIBLEViewVISIBLE);
            this.nestedScroll.setVisibility(PresenterMEditTextVisibleViewGONEViewVISIBLE);
            this.searchEditText.setVisibility(PresenterMEditTextVisibleViewVISIBLEViewINVISIBLE);
            this.searchIcon.setVisibility(PresenterMEditTextVisibleViewINVISIBLEViewVISIBLE);
        }
        if ((dirtyFlags & 0xc001L) != 0) {

            BindingsKt.setBackgroundColor(this.controls, PresenterMBackgroundColorStartGet);
        }
        // Receives null when the presenter, the field or its value is missing.
        if ((dirtyFlags & 0x8211L) != 0) {

            this.currentWeatherView.setItem(presenterMCurrentConditionGet);
        }
        if ((dirtyFlags & 0x8401L) != 0) {

            ImageViewBindingAdapter.setImageDrawable(this.locationIcon, locationIconDrawable);
        }
        if ((dirtyFlags & 0x8009L) != 0) {

            BindingsKt.setBackgroundColor(this.contentLayout, PresenterMBackgroundColorEndGet);
        }
        if ((dirtyFlags & 0x8003L) != 0) {

            // Driven by the error flag alone; the presenter is handed over separately below.
            this.weatherErrorBinding.getRoot().setVisibility(PresenterMErrorScreenVisibleViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x8001L) != 0) {

            // The error layout gets the presenter itself, so only a full rebind or a new presenter
            // (0x8001) reaches this call.
            this.weatherErrorBinding.setPresenter(Presenter);
        }
        if ((dirtyFlags & 0x8801L) != 0) {

            this.lastSearchBinding.setItem(presenterMSearchPlacesGet);
        }
        if ((dirtyFlags & 0x8081L) != 0) {

            this.loadingProgress.setVisibility(PresenterMIsLoadingViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x8101L) != 0) {

            this.requestingLocationProgress.setVisibility(PresenterMIsRequestingLocationViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x8041L) != 0) {

            TextViewBindingAdapter.setText(this.locationNameText, PresenterMLocationNameGet);
        }
        if ((dirtyFlags & 0x9001L) != 0) {

            TextViewBindingAdapter.setText(this.searchEditText, PresenterMLocationStringGet);
        }
        if ((dirtyFlags & 0x8005L) != 0) {

            // Runs on a full rebind, a new presenter, or a list change (0x4).
            RecyclerViewBindings.setItems(this.weatherRecycle, PresenterMItems);
        }
        // Included bindings are flushed last, so they see the presenter, item and root visibility
        // set on them earlier in this pass.
        executeBindingsOn(currentWeatherView);
        executeBindingsOn(weatherErrorBinding);
        executeBindingsOn(lastSearchBinding);
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // presenter
        de.cyvevia.framework.presenter.WeatherPresenter Presenter = mPresenter;

        // sourceId matches the id given to each listener in the constructor. 1 from locationIcon
        // refreshes the location; 2 from locationNameText and 3 from searchIcon both call
        // onSearchClick; 6 from buttonClearSearch calls onSearchCleanClick. The presenter is read
        // at click time, so clicks before setPresenter, or after it is set to null, do nothing.
        switch(sourceId) {
            case 1: {
                // presenter != null
                boolean PresenterNotNull = (Presenter) != (null);
                if (PresenterNotNull) {

                    // presenter.onRefreshLocationClicked()
                    Presenter.onRefreshLocationClicked();
                }
                 break;
            }
            case 2: {
                // presenter != null
                boolean PresenterNotNull1 = (Presenter) != (null);
                if (PresenterNotNull1) {

                    // presenter.onSearchClick()
                    Presenter.onSearchClick();
                }
                 break;
            }
            case 3: {
                // presenter != null
                boolean PresenterNotNull2 = (Presenter) != (null);
                if (PresenterNotNull2) {

                    // presenter.onSearchClick()
                    Presenter.onSearchClick();
                }
                 break;
            }
            case 6: {
                // presenter != null
                boolean PresenterNotNull3 = (Presenter) != (null);
                if (PresenterNotNull3) {

                    // presenter.onSearchCleanClick()
                    Presenter.onSearchCleanClick();
                }
                 break;
            }
        }
    }
    @Override
    public final void _internalCallbackOnSearchQueryConfirmed(int sourceId) {
        // localize variables for thread safety
        // presenter
        de.cyvevia.framework.presenter.WeatherPresenter Presenter = mPresenter;

        // Id 4 comes from the key-done listener on searchEditText and calls
        // onSearchQueryConfirmed. Id 5 comes from the cancel view and calls onCancelClick. Both do
        // nothing without a presenter.
        switch(sourceId) {
            case 4: {
                if (Presenter != null) {

                    // presenter.onSearchQueryConfirmed()
                    Presenter.onSearchQueryConfirmed();
                }
                 break;
            }
            case 5: {
                if (Presenter != null) {

                    // presenter.onCancelClick()
                    Presenter.onCancelClick();
                }
                 break;
            }
        }
    }
}
