/*
 * Hosts the app's main navigation screen: it injects the push, settings, tracking and audio
 * modules, binds the navigation module's layout to the presenter, and routes menu, back and bottom
 * sheet events to the navigation module and presenter. onCreate injects modules, registers a
 * receiver that pauses audio when output becomes noisy, then either opens the start fragment or
 * lets the navigation module restore its saved state. Tracking calls go to the injected tracking
 * module and are skipped in most places when it is null. A process-wide lifecycle observer marks
 * when the whole app goes to the background, so onStart can report a warm start. Observers and
 * receivers added in onCreate and onResume are removed in onDestroy and onPause.
 */
package de.cyvevia.framework.ui.activities;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.AudioManager;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.atinternet.tracker.ATInternet;
import com.atinternet.tracker.Debugger;

import de.appsfactory.mvplib.annotations.MVPInject;
import de.appsfactory.mvplib.injection.MVPInjector;
import de.cyvevia.framework.core.R;
import de.cyvevia.framework.interfaces.IOnMenuEntryClickListener;
import de.cyvevia.framework.interfaces.IOnMenuInteractionListener;
import de.cyvevia.framework.model.AMenuItem;
import de.cyvevia.framework.modules.IAudioPlayerModule;
import de.cyvevia.framework.modules.IPushModule;
import de.cyvevia.framework.modules.ISettingsModule;
import de.cyvevia.framework.modules.ITrackingModule;
import de.cyvevia.framework.modules.ModuleContainer;
import de.cyvevia.framework.observer.BottomSheetCallbackHandler;
import de.cyvevia.framework.observer.IBottomSheetObserver;
import de.cyvevia.framework.presenter.ANavigationPresenter;
import de.cyvevia.framework.receiver.HeadphonesIntendReceiver;
import de.cyvevia.framework.tracking.TrackingEventType;
import de.cyvevia.framework.tracking.TrackingInfo;
import de.cyvevia.framework.ui.fragments.AAppBarFragment;
import de.cyvevia.framework.ui.fragments.ALowLevelFragment;
import de.cyvevia.framework.ui.fragments.ATopLevelFragment;
import de.cyvevia.framework.ui.fragments.AppInfoFragment;
import de.cyvevia.framework.ui.fragments.ContactFragment;
import de.cyvevia.framework.ui.fragments.SettingsFragment;
import de.cyvevia.framework.util.AppConfigHelper;
import de.cyvevia.framework.util.BottomSheetOffsetHandler;
import de.cyvevia.framework.util.INavigationHandler;

import kotlin.Unit;

public abstract class ACoreModuleActivity extends ABaseActivity<ANavigationPresenter> implements IOnMenuEntryClickListener,
        INavigationHandler, IOnMenuInteractionListener, IBottomSheetObserver, LifecycleObserver {

    private static final String TAG = ACoreModuleActivity.class.getSimpleName();
    /**
     * Filled by inject in createPresenter; layout ids, navigation, menu and saved state all come
     * from its navigation module.
     */
    protected final ModuleContainer mModuleContainer = new ModuleContainer();
    protected ViewDataBinding mBinding;
    private HeadphonesIntendReceiver mHeadphonesIntendReceiver;

    /**
     * Groups the MVPInject-annotated modules so one MVPInjector call fills them; code below
     * null-checks the push, settings, tracking and audio fields before using them.
     */
    private static class InjectionDelegate {
    	@MVPInject private IPushModule mPushModule;
	    @MVPInject private ISettingsModule mSettingsModule;
	    @MVPInject private ITrackingModule mTrackingModule;
	    @MVPInject private BottomSheetCallbackHandler mBottomSheetCallbackHandler;
	    @MVPInject IAudioPlayerModule mAudioPlayerModule;

	    /**
	     * Called from onCreate with the activity and again from updatePush with the application
	     * context. On a RuntimeException only the tracking module is cleared; the other fields
	     * keep whatever injection set.
	     */
	    private void inject(Context context) {
            try {
		        MVPInjector.inject(context, this);
            } catch(RuntimeException e) {
                Log.e(TAG, "error injecting tracking module", e);
                mTrackingModule = null;
            }
        }
        private void registerObserver(IBottomSheetObserver observer){
			mBottomSheetCallbackHandler.registerEventObserver(observer);
		}
        private void unregisterObserver(IBottomSheetObserver observer){
			mBottomSheetCallbackHandler.unregisterEventObserver(observer);
		}
    }

    private InjectionDelegate mInjectionDelegate = new InjectionDelegate();

    /**
     * Registered with the bottom sheet handler in onResume and unregistered in onPause, so offset
     * events only arrive while the activity is resumed.
     */
    private IBottomSheetObserver mBottomSheetObserver = this;
    /**
     * Cleared when a menu navigation starts and set again by the navigation animation callback, so
     * a second tap during the transition is ignored.
     */
    private boolean mIsMenuItemClickable = true;
    /**
     * Protected so subclasses can clear it; updatePush then skips the breaking push check.
     */
    protected boolean mShouldShowPushDialog = true;
    /**
     * Set when the app process stops and consumed in onStart, so only a return from the background counts as a warm
     * start, not the first launch.
     */
    private boolean mWasMovedToBackground = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
	    mInjectionDelegate.inject(this);

        // The receiver takes a Kotlin function, hence the Unit return; it pauses playback only
        // when the audio player module was injected.
        mHeadphonesIntendReceiver = new HeadphonesIntendReceiver(() -> {
            if (mInjectionDelegate.mAudioPlayerModule != null) {
                mInjectionDelegate.mAudioPlayerModule.pause();
            }
            return Unit.INSTANCE;
        });
        this.registerReceiver(mHeadphonesIntendReceiver, new IntentFilter(AudioManager.ACTION_AUDIO_BECOMING_NOISY));

        int layoutId = mModuleContainer.getNavigationModule().getLayoutId();
        int presenterVariable = mModuleContainer.getNavigationModule().getPresenterVariableId();
        mBinding = DataBindingUtil.setContentView(this, layoutId);
        mBinding.setVariable(presenterVariable, mPresenter);
	    mPresenter.setMenuInteractionListener(this);
        // On a fresh start the presenter's start fragment is opened, or startAfterInit runs when
        // there is none; after recreation the navigation module rebuilds its state from the bundle
        // instead.
        if (savedInstanceState == null) {
            ATopLevelFragment startFragment = mPresenter.getStartFragment();
            if (startFragment != null) {
                mModuleContainer.getNavigationModule().navigateTo(this, startFragment, null, null);
            } else {
                mPresenter.startAfterInit();
            }
        }
        if (savedInstanceState != null) {
            mModuleContainer.getNavigationModule().onActivityCreated(this, savedInstanceState);
        }

        updatePush();
        // The crash report dialog appears only while the settings module says it has not been
        // shown; with no settings module it is skipped.
        if (mInjectionDelegate.mSettingsModule != null && !mInjectionDelegate.mSettingsModule.getIsCrashDialogShown()) {
            askForCrashReports(this);
        }

        // Observe the app process lifecycle
        ProcessLifecycleOwner.get().getLifecycle().addObserver(this);

        // The build config lookup may return null, which counts as a release build; the ATInternet
        // debugger is also kept off during UI tests and is removed again in onStop.
        Boolean isDebugMode = (Boolean) AppConfigHelper.getBuildConfigValue(this, "DEBUG");
        if (isDebugMode != null && isDebugMode) {
            if (!AppConfigHelper.isUITestRunning(this)) {
                Debugger.create(ACoreModuleActivity.this, ATInternet.getInstance().getDefaultTracker());
            }
        }
    }

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		mPresenter.handleDeepLink(intent);
	}

	@Override
    protected void onResume() {
        super.onResume();
        mInjectionDelegate.registerObserver(mBottomSheetObserver);
	    if (mInjectionDelegate.mPushModule != null) {
		    mInjectionDelegate.mPushModule.checkShowBreakingPush(this, mInjectionDelegate.mSettingsModule);
	    }
    }

    @Override
    protected void onStart() {
	    super.onStart();
	    // Counts only returns from the background, not the first launch; the flag is reset before
	    // tracking, and stays set if no tracking module exists.
	    if (mInjectionDelegate.mTrackingModule != null && mWasMovedToBackground) {
            mWasMovedToBackground = false;
            mInjectionDelegate.mTrackingModule.trackAction(TrackingEventType.APP_START_WARM, null, null, null);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
	    mInjectionDelegate.unregisterObserver(mBottomSheetObserver);
	    if (mInjectionDelegate.mPushModule != null) {
		    mInjectionDelegate.mPushModule.onPause();
	    }
    }

    @Override
    protected void onStop() {
        // Removed before super.onStop on every stop, whether or not the debugger was created.
        Debugger.remove();
        super.onStop();
    }

    /**
     * Fired by ProcessLifecycleOwner when the whole app stops, not when only this activity stops.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    void onAppMovedToBackground() {
        mWasMovedToBackground = true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removed here because the process lifecycle outlives this activity and would otherwise
        // keep calling it.
        ProcessLifecycleOwner.get().getLifecycle().removeObserver(this);
        if (mInjectionDelegate.mTrackingModule !=null) {
            mInjectionDelegate.mTrackingModule.trackAction(null, TrackingEventType.AV_STOP_AND_REMOVE_ALL_PLAYER);
        }
        this.unregisterReceiver(mHeadphonesIntendReceiver);
    }

    @Override
    public void onBackPressed() {
        // When the navigation module cannot go back and a menu item other than the first is
        // selected, back jumps to the first item instead of finishing. Example: third item
        // selected, empty back stack: first item selected and restarted; back again with the first
        // item selected finishes the activity.
        if (!navigateBack()) {
            boolean shouldSelectFirstMenuEntry = mPresenter.getSelectedMenuItem() != null &&
                                                     !mPresenter.mMenuItems.isEmpty() &&
                                                     !mPresenter.mMenuItems.get(0)
                                                              .equals(mPresenter.getSelectedMenuItem());
            if (shouldSelectFirstMenuEntry) {
                mPresenter.selectFirstMenuItem();
                mPresenter.startAfterInit();
            } else {
                finish();
            }
        }
    }

	@Override
	public void attachFragmentToAppBar(AAppBarFragment fragment) {
		if (fragment != null) {
			// commitNow attaches the app bar fragment at once; a null fragment leaves the
			// container unchanged.
			getSupportFragmentManager().beginTransaction().replace(R.id.specialBarLayoutContainer, fragment).commitNow();
		}
	}

	@Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mModuleContainer.getNavigationModule().onSaveInstanceState(this, outState);
    }

    @Override
    public ANavigationPresenter createPresenter() {
        // Modules must be injected before the navigation module can build the presenter.
        mModuleContainer.inject(this);
        return mModuleContainer.getNavigationModule().getNewPresenter(this);
    }

    @Override
    public void onFragmentResumed(final ATopLevelFragment fragment) {
        super.onFragmentResumed(fragment);
        mPresenter.setNavigateBackEnabled(fragment.canNavigateBack());
        // A resource flag decides whether resumed fragments set the title; a fragment being
        // removed is skipped so it cannot overwrite the title of the one replacing it.
        boolean setToolbarTitle = getApplicationContext().getResources().getBoolean(R.bool.set_toolbar_title_on_resume);
        if (!fragment.isRemoving() && setToolbarTitle) {
            mPresenter.setToolbarTitle(fragment.getTitle());
        }
    }

    @Override
    public void onChildFragmentStackChanged() {
        super.onChildFragmentStackChanged();
        updateNavigateBackEnabled();
    }

    protected ViewDataBinding getBinding() {
        return mBinding;
    }

    protected void updatePush() {
    	// Reinjects with the application context on each call; the breaking push check runs only
    	// when the settings module reports hasPushed and mShouldShowPushDialog is still true.
    	mInjectionDelegate.inject(getApplicationContext());
        if (mInjectionDelegate.mPushModule != null) {
            mInjectionDelegate.mPushModule.updatePushRegistration(this, mInjectionDelegate.mSettingsModule);
            if (mModuleContainer.getSettingsModule().hasPushed() && mShouldShowPushDialog) {
                mInjectionDelegate.mPushModule.checkShowBreakingPush(this, mInjectionDelegate.mSettingsModule);
            }
        }
    }

    protected void updateNavigateBackEnabled() {
        boolean canNavigateBack = mModuleContainer.getNavigationModule().canNavigateBack(this);
        mPresenter.setNavigateBackEnabled(canNavigateBack);
    }

	@Override
	public boolean navigateBack() {
		// Returns whether the navigation module handled back; the back button state is refreshed
		// and the outcome tracked either way.
		boolean navigated = mModuleContainer.getNavigationModule().navigateBack(this);
		updateNavigateBackEnabled();
		mPresenter.trackMenuBackNavigation(navigated);
		return navigated;
	}

	@Override
	public void navigateTo(final ALowLevelFragment fragment) {
		mModuleContainer.getNavigationModule().navigateTo(this, fragment);
		updateNavigateBackEnabled();
	}

	private void setMenuItemsClickable() {
        mIsMenuItemClickable = true;
    }

    @Override
    public void onMenuEntryClick(final AMenuItem menuEntry, boolean liveEntry, boolean closeMenu) {
        // Live entries never navigate; they are only tracked and the menu closed when closeMenu is
        // true.
        if(!liveEntry && mIsMenuItemClickable) {
            mIsMenuItemClickable = false;
            mModuleContainer.getNavigationModule().navigateTo(this, menuEntry, null, animation -> setMenuItemsClickable());
            updateNavigateBackEnabled();
        }
        // Close tracking is off here because the chosen item is tracked by trackOpenMenuItem.
        if(closeMenu){
            trackOpenMenuItem(menuEntry, liveEntry);
            onCloseMenu(false);
        }
    }

    @Override
    public void onOpenMenu() {
        hideKeyboard();
        mModuleContainer.getNavigationModule().openMenu(this);
    }

    @Override
    public void onMenuOpened() {
        trackOnMenuOpen();
    }

    @Override
    public void onCloseMenu(boolean tracking) {
        mModuleContainer.getNavigationModule().closeMenu(this);
        if(tracking) {
            mPresenter.trackOnMenuClose(false, true);
        }
    }

    @Override
    public void onMenuExpand(AMenuItem item) {
        // Tracks only if the tracking module was injected.
        if (mInjectionDelegate.mTrackingModule != null) {
            mInjectionDelegate.mTrackingModule.trackAction(createMenuExpandCollapseTrackingInfo(item), TrackingEventType.MENU_EXPAND_CHILDREN);
        }
    }

    @Override
    public void onMenuCollapse(AMenuItem item) {
        if (mInjectionDelegate.mTrackingModule != null) {
            mInjectionDelegate.mTrackingModule.trackAction(createMenuExpandCollapseTrackingInfo(item), TrackingEventType.MENU_COLLAPSE_CHILDREN);
        }
    }

    @Override
    public void onBottomSheetSlideOffsetChanged(float slideOffset, float peekHeightOffset) {
	    // Shifts the content container's bottom margin with the sheet's slide and peek offsets so
	    // the sheet does not cover content.
	    View container = findViewById(mModuleContainer.getNavigationModule().getContentContainerId());
		BottomSheetOffsetHandler.setBottomMarginToContentContainer(container, slideOffset, peekHeightOffset);
    }

	public void setTitle(String title) {
		mPresenter.setToolbarTitle(title);
	}

	private TrackingInfo createMenuExpandCollapseTrackingInfo(AMenuItem item) {
        // A null item stands for the first menu entry, whose title and pseudo id are used; this
        // needs a non-empty menu list.
        String menuTitle = item == null ?  mPresenter.mMenuItems.get(0).getTitle() : item.getTitle();
        String menuPseudoId = (item == null ? mPresenter.mMenuItems.get(0) : item).getPseudoId();
        return mPresenter.createMenuTrackingInfo(menuTitle, menuPseudoId, null);
    }

    private void trackOnMenuOpen() {
        AMenuItem menuItem = mPresenter.getSelectedMenuItem();
        // With nothing selected the menu open event is tracked with a null pseudo id.
        String pseudoId = menuItem == null ? null : menuItem.getPseudoId();
        TrackingInfo info =  mPresenter.createMenuTrackingInfo(null, pseudoId, null);
        if (mInjectionDelegate.mTrackingModule != null) {
            mInjectionDelegate.mTrackingModule.trackAction(info, TrackingEventType.MENU_CALL_START);
        }
    }

    private void trackOpenMenuItem(AMenuItem menuItem, boolean isLive) {
        // Live entries are tracked with title, pseudo id and navigation bundle. Other entries are
        // sorted by the simple name of the linked class: app info, settings and contact get their
        // own events, any other class a generic entry event.
        if(isLive) {
        	String menuTitle = menuItem.getTitle();
        	String menuId = menuItem.getPseudoId();
            TrackingInfo info = mPresenter.createMenuTrackingInfo(menuTitle, menuId, menuItem.createBundleForNavigation());
            mInjectionDelegate.mTrackingModule.trackAction(info, TrackingEventType.MENU_LIVE_PLAYER_CALL);
        } else {
            String className = menuItem.getLinkedClass().getSimpleName();
            if(AppInfoFragment.class.getSimpleName().equals(className)){
                mInjectionDelegate.mTrackingModule.trackAction(null, TrackingEventType.MENU_APP_INFORMATION_CALL);
            } else if(SettingsFragment.class.getSimpleName().equals(className)){
                mInjectionDelegate.mTrackingModule.trackAction(null, TrackingEventType.MENU_SETTINGS_CALL);
            } else if(ContactFragment.class.getSimpleName().equals(className)){
                mInjectionDelegate.mTrackingModule.trackAction(null, TrackingEventType.MENU_CONTACT_CALL);
            } else {
                mInjectionDelegate.mTrackingModule.trackAction(null, TrackingEventType.MENU_ENTRY_CALL);
            }
        }
    }

    public void hideKeyboard() {
        InputMethodManager imm = (InputMethodManager) this.getSystemService(Activity.INPUT_METHOD_SERVICE);
        View view = this.getCurrentFocus();

        // Nothing to hide unless some view holds focus.
        if (imm != null && view != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    /**
     * Each button stores the user's choice in the settings module through enableSendingCrashes.
     */
    private void askForCrashReports(Context context) {
        AlertDialog.Builder builder =  new AlertDialog.Builder(context)
                .setTitle(R.string.crash_dialog_title)
                .setMessage(R.string.crash_dialog_message)
                .setNegativeButton(R.string.crash_dialog_no, (di, i) -> mInjectionDelegate.mSettingsModule.enableSendingCrashes(false, context))
                .setPositiveButton(R.string.crash_dialog_yes, (di, i) -> mInjectionDelegate.mSettingsModule.enableSendingCrashes(true, context));
        builder.show();
    }

}
