/*
 * Binds a PodCastItemPresenter to one podcast row: the title, episode number, detail text, expand
 * arrow, start button and background color. Changes are tracked in the mDirtyFlags bitmask: 0x1
 * for a new presenter, 0x2 for its mDetailContentVisible flag, 0x4 for its mIsCurrentlyPlaying
 * flag and 0x8 for a full invalidation. Setters and observable callbacks only set bits under the
 * object lock and request a rebind. executeBindings later takes and clears the bits and updates
 * only the view groups whose masks match. Both click listeners go through
 * _internalCallbackOnClick, which dispatches to the current presenter by source id.
 */
package de.cyvevia.smartphone.android.mdrjump.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.adapters.Converters;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;

import de.appsfactory.mvplib.bindings.BindingConversions;
import de.cyvevia.framework.presenter.models.PodCastItemPresenter;
import de.cyvevia.smartphone.android.mdrjump.R;

public class ItemPodCastBindingImpl extends ItemPodCastBinding implements de.cyvevia.smartphone.android.mdrjump.generated.callback.OnClickListener.Listener {

    /**
     * Null because the layout has no included layouts for mapBindings to resolve.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Only the view with id R.id.view is looked up by id. mapBindings stores it at index 6 of
        // the bindings array, and it becomes the last view passed to the superclass constructor.
        // The other six views are found through their binding tags.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.view, 6);
    }
    // variables
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // listeners
    private final android.view.View.OnClickListener mCallback2;
    private final android.view.View.OnClickListener mCallback3;

    /**
     * mapBindings walks the root view and fills a seven-slot array, indices 0 to 6, which the
     * private constructor casts into the typed view fields.
     */
    public ItemPodCastBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ItemPodCastBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 3 is the number of observation slots: 0 for the presenter, 1 for
        // mDetailContentVisible and 2 for mIsCurrentlyPlaying, the same ids onFieldChange switches
        // on. The array indices map to description 4, episodeNumber 1, episodeTitle 2, expandArrow
        // 3, start 5 and the view found by id 6.
        super(bindingComponent, root, 3
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.TextView) bindings[5]
            , (android.view.View) bindings[6]
            );
        // Clearing the tags after mapBindings has read them leaves each view's tag free for other
        // use.
        this.description.setTag(null);
        this.episodeNumber.setTag(null);
        this.episodeTitle.setTag(null);
        this.expandArrow.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.start.setTag(null);
        // Stores this binding on the root view so that a later bind call on the same view can find
        // it.
        setRootTag(root);
        // listeners
        mCallback2 = new de.cyvevia.smartphone.android.mdrjump.generated.callback.OnClickListener(this, 1);
        // Ids 1 and 2 are the sourceId values _internalCallbackOnClick switches on: 1 for the
        // expand arrow, 2 for the start button.
        mCallback3 = new de.cyvevia.smartphone.android.mdrjump.generated.callback.OnClickListener(this, 2);
        // Sets the 0x8 bit so that the first pass binds every view and attaches both click
        // listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs. 0x8 is part of every group mask (0x9, 0xb, 0xd and
                // 0x8), so any pending bit it replaces is still covered.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit means executeBindings still has work to do. This layout holds no
            // included bindings that would also need checking.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 7 is the variable id for itemPresenter. Any other id leaves the binding unchanged and
        // returns false, so the caller knows the variable was not accepted.
        if (7 == variableId) {
            setItemPresenter((de.cyvevia.framework.presenter.models.PodCastItemPresenter) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setItemPresenter(@Nullable de.cyvevia.framework.presenter.models.PodCastItemPresenter ItemPresenter) {
        // Moves observation slot 0 to the new presenter and drops the listener on the old one, so
        // the new presenter's notifications reach onFieldChange with localFieldId 0. A null
        // presenter just clears the slot.
        updateRegistration(0, ItemPresenter);
        this.mItemPresenter = ItemPresenter;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Tells this binding's own property listeners that variable 7 changed, then schedules
        // executeBindings instead of running it inline.
        notifyPropertyChanged(7);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId names the observation slot that fired. Unknown slots return false, and
        // nothing is redrawn.
        switch (localFieldId) {
            case 0 :
                return onChangeItemPresenter((de.cyvevia.framework.presenter.models.PodCastItemPresenter) object, fieldId);
            case 1 :
                return onChangeItemPresenterMDetailContentVisible((androidx.databinding.ObservableBoolean) object, fieldId);
            case 2 :
                return onChangeItemPresenterMIsCurrentlyPlaying((androidx.databinding.ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onChangeItemPresenter(de.cyvevia.framework.presenter.models.PodCastItemPresenter ItemPresenter, int fieldId) {
        // Only fieldId 0, a change of all properties, marks the presenter dirty. A notification
        // for one named property returns false, so the title, detail content and episode order are
        // reread only after a whole-object change or a new presenter.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeItemPresenterMDetailContentVisible(androidx.databinding.ObservableBoolean ItemPresenterMDetailContentVisible, int fieldId) {
        // ObservableBoolean reports its own changes with fieldId 0, so this catches every set of
        // the expanded state and marks bit 0x2.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeItemPresenterMIsCurrentlyPlaying(androidx.databinding.ObservableBoolean ItemPresenterMIsCurrentlyPlaying, int fieldId) {
        // Same as for the expanded state, but for the playing state, marking bit 0x4.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and clearing under the lock means a change that arrives while views are being
        // updated sets fresh bits for another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String itemPresenterEpisodeOrder = null;
        boolean itemPresenterMDetailContentVisibleGet = false;
        boolean isEpisodeNumberVisible = false;
        int colorResource = 0;
        java.lang.String itemPresenterDetailContent = null;
        java.lang.String expandArrowAndroidStringCdPlayerPodcastMoreInfoCollapseExpandArrowStringCdPlayerPodcastMoreInfoExpand = null;
        java.lang.String startAndroidStringPlayPodcastEpisodeStartStringIsPlayingPodcastEpisode = null;
        boolean itemPresenterMIsCurrentlyPlayingGet = false;
        java.lang.String itemPresenterTitle = null;
        int expandArrowAndroidIntegerArrowRotationMenuItemArrowEndExpandArrowAndroidIntegerArrowRotationMenuItemArrowStart = 0;
        int colorResource1 = 0;
        int episodeTitleAndroidColorEpisodeTitleEpisodeTitleActivepodcastTitlecolorEpisodeTitleInactivepodcastTitlecolor = 0;
        ObservableBoolean mDetailContentVisible = null;
        ObservableBoolean mIsCurrentlyPlaying = null;
        // Read once so that every block of this pass works on the same presenter, even if
        // setItemPresenter runs meanwhile.
        de.cyvevia.framework.presenter.models.PodCastItemPresenter itemPresenter = mItemPresenter;

        // Mask 0x9 is a presenter change or a full invalidation; the three text fields depend on
        // nothing else.
        if ((dirtyFlags & 0x9L) != 0) {



                // A null presenter leaves all three texts null. The episode number is hidden only
                // when episodeOrder is an empty string: "" makes isEmpty true and so visibility
                // false, while null skips isEmpty and stays visible.
                if (itemPresenter != null) {
                    // read itemPresenter.episodeOrder
                    itemPresenterEpisodeOrder = itemPresenter.getEpisodeOrder();
                    // read itemPresenter.detailContent
                    itemPresenterDetailContent = itemPresenter.getDetailContent();
                    // read itemPresenter.title
                    itemPresenterTitle = itemPresenter.getTitle();
                }


                // read !itemPresenter.episodeOrder.isEmpty()
                isEpisodeNumberVisible = !(itemPresenterEpisodeOrder != null ? itemPresenterEpisodeOrder.isEmpty() : false);
        }
        // Mask 0xb adds the expanded-state bit 0x2 to a presenter change and a full invalidation.
        if ((dirtyFlags & 0xbL) != 0) {

                if (itemPresenter != null) {
                    // read itemPresenter.mDetailContentVisible
                    mDetailContentVisible = itemPresenter.mDetailContentVisible;
                }
                // Re-registering on every pass keeps slot 1 attached to the current presenter's
                // flag. A null value detaches it, so after a presenter swap the old flag no longer
                // triggers rebinds.
                updateRegistration(1, mDetailContentVisible);


                // With no presenter or no flag the value stays false. That gives the collapsed
                // state: the expand text, the start rotation, and a hidden description and start
                // button.
                if (mDetailContentVisible != null) {
                    // read itemPresenter.mDetailContentVisible.get()
                    itemPresenterMDetailContentVisibleGet = mDetailContentVisible.get();
                }
            if((dirtyFlags & 0xbL) != 0) {
                if(itemPresenterMDetailContentVisibleGet) {
                        dirtyFlags |= 0x20L;
                        dirtyFlags |= 0x200L;
                }
                else {
                        dirtyFlags |= 0x10L;
                        dirtyFlags |= 0x100L;
                }
            }


            // read itemPresenterMDetailContentVisibleGet ? @string/cd_player_podcast_more_info_collapse : @string/cd_player_podcast_more_info_expand
            expandArrowAndroidStringCdPlayerPodcastMoreInfoCollapseExpandArrowStringCdPlayerPodcastMoreInfoExpand = itemPresenterMDetailContentVisibleGet ? expandArrow.getResources().getString(R.string.cd_player_podcast_more_info_collapse) : expandArrow.getResources().getString(R.string.cd_player_podcast_more_info_expand);
            // read itemPresenterMDetailContentVisibleGet ? @integer/arrow_rotation_menu_item_arrow_end : @integer/arrow_rotation_menu_item_arrow_start
            expandArrowAndroidIntegerArrowRotationMenuItemArrowEndExpandArrowAndroidIntegerArrowRotationMenuItemArrowStart = itemPresenterMDetailContentVisibleGet ? expandArrow.getResources().getInteger(R.integer.arrow_rotation_menu_item_arrow_end) : expandArrow.getResources().getInteger(R.integer.arrow_rotation_menu_item_arrow_start);
        }
        // Mask 0xd is a presenter change, the playing-state bit 0x4 or a full invalidation.
        // Re-registration on slot 2 follows the same rule as slot 1.
        if ((dirtyFlags & 0xdL) != 0) {

                if (itemPresenter != null) {
                    // read itemPresenter.mIsCurrentlyPlaying
                    mIsCurrentlyPlaying = itemPresenter.mIsCurrentlyPlaying;
                }
                updateRegistration(2, mIsCurrentlyPlaying);


                // A missing flag reads as not playing, so the row gets the inactive colors and the
                // play text.
                if (mIsCurrentlyPlaying != null) {
                    // read itemPresenter.mIsCurrentlyPlaying.get()
                    itemPresenterMIsCurrentlyPlayingGet = mIsCurrentlyPlaying.get();
                }
            if((dirtyFlags & 0xdL) != 0) {
                if(itemPresenterMIsCurrentlyPlayingGet) {
                        dirtyFlags |= 0x80L;
                        dirtyFlags |= 0x800L;
                        dirtyFlags |= 0x2000L;
                        dirtyFlags |= 0x8000L;
                }
                else {
                        dirtyFlags |= 0x40L;
                        dirtyFlags |= 0x400L;
                        dirtyFlags |= 0x1000L;
                        dirtyFlags |= 0x4000L;
                }
            }


            // read itemPresenterMIsCurrentlyPlayingGet ? @string/is_playing_podcast_episode : @string/play_podcast_episode
            startAndroidStringPlayPodcastEpisodeStartStringIsPlayingPodcastEpisode = itemPresenterMIsCurrentlyPlayingGet ? start.getResources().getString(R.string.is_playing_podcast_episode) : start.getResources().getString(R.string.play_podcast_episode);
            // read itemPresenterMIsCurrentlyPlayingGet ? @color/active_podcast_titlecolor : @color/inactive_podcast_titlecolor
            colorResource = itemPresenterMIsCurrentlyPlayingGet ? getColorFromResource(episodeNumber, R.color.active_podcast_titlecolor) : getColorFromResource(episodeNumber, R.color.inactive_podcast_titlecolor);
            // read itemPresenterMIsCurrentlyPlayingGet ? @color/pod_cast_active_background_color : @color/pod_cast_inactive_background_color
            colorResource1 = itemPresenterMIsCurrentlyPlayingGet ? getColorFromResource(mboundView0, R.color.pod_cast_active_background_color) : getColorFromResource(mboundView0, R.color.pod_cast_inactive_background_color);
            // read itemPresenterMIsCurrentlyPlayingGet ? @color/active_podcast_textcolor / episodeTitle : @color/inactive_podcast_textcolor / episodeTitle
            episodeTitleAndroidColorEpisodeTitleEpisodeTitleActivepodcastTitlecolorEpisodeTitleInactivepodcastTitlecolor = itemPresenterMIsCurrentlyPlayingGet ? getColorFromResource(episodeTitle, R.color.active_podcast_textcolor) : getColorFromResource(episodeTitle, R.color.inactive_podcast_textcolor);
        }
        // episodeNumber gets both its text and its visibility here, so a non-empty order shows the
        // view again after an empty one hid it.
        if ((dirtyFlags & 0x9L) != 0) {
            // api target 1

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.description, itemPresenterDetailContent);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.episodeNumber, itemPresenterEpisodeOrder);
            this.episodeNumber.setVisibility(BindingConversions.convertBooleanToVisibility(isEpisodeNumberVisible));
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.episodeTitle, itemPresenterTitle);
        }
        // The expanded state drives the visibility of both the description and the start button,
        // so the start button shows only while details are open. The content description and
        // rotation are applied only when getBuildSdkInt reaches 4 and 11 respectively.
        if ((dirtyFlags & 0xbL) != 0) {
            // api target 1

            this.description.setVisibility(BindingConversions.convertBooleanToVisibility(itemPresenterMDetailContentVisibleGet));
            this.start.setVisibility(BindingConversions.convertBooleanToVisibility(itemPresenterMDetailContentVisibleGet));
            if(getBuildSdkInt() >= 4) {
                this.expandArrow.setContentDescription(expandArrowAndroidStringCdPlayerPodcastMoreInfoCollapseExpandArrowStringCdPlayerPodcastMoreInfoExpand);
            }
            if(getBuildSdkInt() >= 11) {
                this.expandArrow.setRotation(expandArrowAndroidIntegerArrowRotationMenuItemArrowEndExpandArrowAndroidIntegerArrowRotationMenuItemArrowStart);
            }
        }
        // Each color was resolved against its own view with getColorFromResource: episodeNumber
        // uses the titlecolor pair, episodeTitle the textcolor pair and the root the background
        // pair.
        if ((dirtyFlags & 0xdL) != 0) {
            // api target 1

            this.episodeNumber.setTextColor(colorResource);
            this.episodeTitle.setTextColor(episodeTitleAndroidColorEpisodeTitleEpisodeTitleActivepodcastTitlecolorEpisodeTitleInactivepodcastTitlecolor);
            // The background color int is wrapped in a drawable before it is set as the root's
            // background.
            ViewBindingAdapter.setBackground(this.mboundView0, Converters.convertColorToDrawable(colorResource1));
            TextViewBindingAdapter.setText(this.start, startAndroidStringPlayPodcastEpisodeStartStringIsPlayingPodcastEpisode);
        }
        // Listeners are attached only on a full invalidation. They read mItemPresenter at click
        // time, so a new presenter needs no new listener.
        if ((dirtyFlags & 0x8L) != 0) {
            // api target 1

            this.expandArrow.setOnClickListener(mCallback2);
            this.start.setOnClickListener(mCallback3);
        }
    }
    // callback impls
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // itemPresenter
        de.cyvevia.framework.presenter.models.PodCastItemPresenter itemPresenter = mItemPresenter;
        // itemPresenter != null
        boolean itemPresenterJavaLangObjectNull = false;


        // Each case checks the presenter read at entry, so a click with no presenter set does
        // nothing. Source 1 calls onToggleDetailContentClick and source 2 calls onPlayClick; any
        // other id is ignored.
        switch(sourceId) {
            case 1: {
                // itemPresenter != null
                itemPresenterJavaLangObjectNull = (itemPresenter) != (null);
                if (itemPresenterJavaLangObjectNull) {


                    itemPresenter.onToggleDetailContentClick();
                }
                break;
            }
            case 2: {
                // itemPresenter != null
                itemPresenterJavaLangObjectNull = (itemPresenter) != (null);
                if (itemPresenterJavaLangObjectNull) {


                    itemPresenter.onPlayClick();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
