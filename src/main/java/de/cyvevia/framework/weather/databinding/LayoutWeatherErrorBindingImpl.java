/*
 * Binds a weather error screen (a scroll view root, an image and a text view) to a
 * WeatherPresenter and its three observable values: error image, error text and background
 * gradient. Setting the presenter or any registered observable firing a whole-object change sets a
 * bit in mDirtyFlags and requests a rebind. executeBindings then takes and clears those bits,
 * reads only the values whose bits are set, and writes them to the matching views. The observable
 * slots 0–3 passed to updateRegistration are the same numbers onFieldChange dispatches on, so the
 * registrations and the switch must stay in step.
 */
package de.cyvevia.framework.weather.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import de.cyvevia.framework.weather.BR;

public class LayoutWeatherErrorBindingImpl extends LayoutWeatherErrorBinding  {

    /**
     * Both tables are null because the layout has no included layouts and no extra id-only views,
     * so mapBindings finds views only by their binding tags.
     */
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
    private final android.widget.ScrollView mboundView0;
    @NonNull
    private final android.widget.TextView mboundView2;

    /**
     * mapBindings scans the root for the 3 tagged views and stores them by index: 0 the scroll
     * view, 1 the image, 2 the text view.
     */
    public LayoutWeatherErrorBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private LayoutWeatherErrorBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 4 is the number of observable slots (0–3) that updateRegistration and onFieldChange
        // use; bindings[1] becomes the base class's image field.
        super(bindingComponent, root, 4
            , (android.widget.ImageView) bindings[1]
            );
        // The tags served only to let mapBindings locate these views, so they are cleared once the
        // references are held.
        this.image.setTag(null);
        this.mboundView0 = (android.widget.ScrollView) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        // The first bind must write every view, so every flag-driven branch has to fire once.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x10 is set only by full invalidation and falls inside each view mask in
                // executeBindings (0x13, 0x15, 0x19), so all three views are re-read and
                // rewritten.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts, including a change that arrived after the last executeBindings
            // pass.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only the presenter variable is accepted; any other id leaves state unchanged and returns
        // false to tell the caller it was not handled.
        if (BR.presenter == variableId) {
            setPresenter((de.cyvevia.framework.presenter.WeatherPresenter) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setPresenter(@Nullable de.cyvevia.framework.presenter.WeatherPresenter Presenter) {
        // Slot 0 watches the presenter object itself; re-registering moves the listener from any
        // previous presenter to this one, or drops it for null.
        updateRegistration(0, Presenter);
        this.mPresenter = Presenter;
        synchronized(this) {
            // Bit 0x1 is part of all three view masks, so a new presenter refreshes every view and
            // re-registers slots 1–3 in executeBindings.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.presenter);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot number given to updateRegistration; returning true tells the
        // base class a rebind is needed, false ignores the event.
        switch (localFieldId) {
            case 0 :
                return onChangePresenter((de.cyvevia.framework.presenter.WeatherPresenter) object, fieldId);
            case 1 :
                return onChangePresenterMErrorImage((androidx.databinding.ObservableInt) object, fieldId);
            case 2 :
                return onChangePresenterMErrorText((de.appsfactory.mvplib.util.ObservableString) object, fieldId);
            case 3 :
                return onChangePresenterMBackgroundGradientMain((androidx.databinding.ObservableInt) object, fieldId);
        }
        return false;
    }
    private boolean onChangePresenter(de.cyvevia.framework.presenter.WeatherPresenter Presenter, int fieldId) {
        // Only a whole-object change (BR._all) marks the binding dirty; notifications for a
        // specific property id return false and change nothing.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangePresenterMErrorImage(androidx.databinding.ObservableInt PresenterMErrorImage, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangePresenterMErrorText(de.appsfactory.mvplib.util.ObservableString PresenterMErrorText, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangePresenterMBackgroundGradientMain(androidx.databinding.ObservableInt PresenterMBackgroundGradientMain, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Flags are copied and cleared under the lock so a change arriving during this pass sets
        // fresh bits for the next pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // These defaults (0 and null) are what the views receive when the presenter or one of its
        // observables is null.
        int presenterMErrorImageGet = 0;
        int presenterMBackgroundGradientMainGet = 0;
        de.cyvevia.framework.presenter.WeatherPresenter presenter = mPresenter;
        java.lang.String presenterMErrorTextGet = null;
        androidx.databinding.ObservableInt presenterMErrorImage = null;
        de.appsfactory.mvplib.util.ObservableString presenterMErrorText = null;
        androidx.databinding.ObservableInt presenterMBackgroundGradientMain = null;

        // 0x1f covers all five flags, so the reads run only when at least one bit is set.
        if ((dirtyFlags & 0x1fL) != 0) {


            // 0x13 is presenter (0x1) plus error image (0x2) plus full invalidation (0x10).
            if ((dirtyFlags & 0x13L) != 0) {
                    if (presenter != null) {
                        // read presenter.MErrorImage
                        presenterMErrorImage = presenter.getMErrorImage();
                    }
                    // Registering on every evaluation keeps slot 1 attached to the presenter's
                    // current observable, or detaches it when that is null.
                    updateRegistration(1, presenterMErrorImage);


                    if (presenterMErrorImage != null) {
                        // read presenter.MErrorImage.get()
                        presenterMErrorImageGet = presenterMErrorImage.get();
                    }
            }
            // Example: a text-only change leaves dirtyFlags at 0x4; 0x4 & 0x15 is nonzero while
            // 0x4 & 0x13 and 0x4 & 0x19 are zero, so only the text is read and written.
            if ((dirtyFlags & 0x15L) != 0) {
                    if (presenter != null) {
                        // read presenter.MErrorText
                        presenterMErrorText = presenter.getMErrorText();
                    }
                    updateRegistration(2, presenterMErrorText);


                    if (presenterMErrorText != null) {
                        // read presenter.MErrorText.get()
                        presenterMErrorTextGet = presenterMErrorText.get();
                    }
            }
            // 0x19 is presenter (0x1) plus background gradient (0x8) plus full invalidation
            // (0x10).
            if ((dirtyFlags & 0x19L) != 0) {
                    if (presenter != null) {
                        // read presenter.MBackgroundGradientMain
                        presenterMBackgroundGradientMain = presenter.getMBackgroundGradientMain();
                    }
                    updateRegistration(3, presenterMBackgroundGradientMain);


                    if (presenterMBackgroundGradientMain != null) {
                        // read presenter.MBackgroundGradientMain.get()
                        presenterMBackgroundGradientMainGet = presenterMBackgroundGradientMain.get();
                    }
            }
        }
        // Each view write reuses the mask of its read block, so a view is set only when its value
        // was just read.
        if ((dirtyFlags & 0x13L) != 0) {

            de.cyvevia.framework.bindings.BindingsKt.setDrawableFromResource(this.image, presenterMErrorImageGet);
        }
        if ((dirtyFlags & 0x19L) != 0) {

            de.cyvevia.framework.bindings.BindingsKt.setBackgroundDrawable(this.mboundView0, presenterMBackgroundGradientMainGet);
        }
        if ((dirtyFlags & 0x15L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, presenterMErrorTextGet);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): presenter
        flag 1 (0x2L): presenter.MErrorImage
        flag 2 (0x4L): presenter.MErrorText
        flag 3 (0x8L): presenter.MBackgroundGradientMain
        flag 4 (0x10L): null
    flag mapping end*/
}
