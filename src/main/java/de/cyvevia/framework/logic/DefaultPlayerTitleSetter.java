/*
 * Fills the title, short title and subtitle fields of an AudioPresenterModel for live streams,
 * podcasts and audio comments. For live streams it uses the track's title and interpreter when the
 * channel type accepts them, and otherwise falls back to the media content's titles. The podcast
 * and comment cases copy fields from the media content only. Each method leaves the model
 * untouched when it has no media content and, for live streams, no usable track info.
 */
package de.cyvevia.framework.logic;

import android.text.TextUtils;

import de.cyvevia.framework.logic.interfaces.IPlayerTitleSetter;
import de.cyvevia.framework.models.media.IMediaContent;
import de.cyvevia.framework.models.media.ITrackInfo;
import de.cyvevia.framework.presenter.models.AudioPresenterModel;

/**
 * Default implementation of an title Setter for the Player to set AudioPresenterModel's Title's correctly.
 */
public class DefaultPlayerTitleSetter implements IPlayerTitleSetter {
    @Override
    public void setLiveStreamAudioTitles(final int channelType, final AudioPresenterModel audioPresenterModel,
                                         final IMediaContent audioOption, final ITrackInfo trackInfo) {
        String title = null;
        String interpreter = null;
        // A null trackInfo leaves both strings null, so no channel type can accept the track info
        // and only the media content fallback can apply.
        if (null != trackInfo) {
            title = trackInfo.getTitle();
        }
        if (null != trackInfo) {
            interpreter = trackInfo.getInterpreter();
        }

        final boolean isTrackInfoSet;
        // Channel type 0 needs both title and interpreter, and 1 also needs a player that is not
        // the mini player and is playing. Type 3 accepts either value, and any other type ignores
        // the track info. Example: title "Song" with an empty interpreter gives true only for type
        // 3.
        if (channelType == 0) {
            isTrackInfoSet = !isEmpty(title, interpreter);
        } else if (1 == channelType) {
            isTrackInfoSet = !audioPresenterModel.mIsMiniPlayer && audioPresenterModel.mIsPlaying.get()
                    && !isEmpty(title, interpreter);
        } else if (3 == channelType) {
            isTrackInfoSet = (!TextUtils.isEmpty(title) || !TextUtils.isEmpty(interpreter));
        } else {
            isTrackInfoSet = false;
        }

        if (isTrackInfoSet) {
            audioPresenterModel.mTitle.set(title);
            audioPresenterModel.mSubtitle.set(interpreter);
        } else if (null != audioOption) {
            audioPresenterModel.mTitle.set(audioOption.getTitle());
            audioPresenterModel.mShortTitle.set(audioOption.getShortTitle());
            audioPresenterModel.mSubtitle.set("");
        }
    }

    @Override
    public void setPodCastAudioTitles(IMediaContent audioOption, AudioPresenterModel audioPresenterModel) {
        if (null != audioOption) {
            // Podcasts show the short title as the title and the top line as the subtitle, and
            // mShortTitle keeps whatever it held before.
            audioPresenterModel.mTitle.set(audioOption.getShortTitle());
            audioPresenterModel.mSubtitle.set(audioOption.getTopLine());
        }
    }

    @Override
    public void setAudioCommentTitle(IMediaContent audioOption, AudioPresenterModel audioPresenterModel) {
        if (null != audioOption) {
            // The subtitle is cleared so that nothing from an earlier item remains under a
            // comment's title.
            audioPresenterModel.mTitle.set(audioOption.getTitle());
            audioPresenterModel.mSubtitle.set("");
        }
    }


    /**
     * True when either string is null or empty, so callers that negate it require both values to
     * be present.
     */
    private static boolean isEmpty(final String title, final String interpreter) {
        return (TextUtils.isEmpty(title) || TextUtils.isEmpty(interpreter));
    }
}
