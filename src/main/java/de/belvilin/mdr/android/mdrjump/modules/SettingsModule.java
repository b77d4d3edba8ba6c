/*
 * Extends the framework settings module with a list of eight setting keys that getBlackList hands
 * to the base class.
 */
package de.belvilin.mdr.android.mdrjump.modules;

import android.content.Context;

import de.cyvevia.framework.modules.ASettingsModule;

import java.util.ArrayList;
import java.util.List;

public class SettingsModule extends ASettingsModule {

    public SettingsModule(Context context) {
        super(context);
    }

    @Override
    protected List<String> getBlackList() {
        // A new list is built on each call, so a caller that changes the returned list does not
        // affect later calls.
        final List<String> blackList = new ArrayList<>();
        blackList.add("disability.access.mode.enabled");
        blackList.add("video.subtitles.enabled");
        blackList.add("video.playback.speed");
        blackList.add("video.loop.enabled");
        blackList.add("video.auto.play.enabled.wifi");
        blackList.add("video.auto.play.enabled.mobile");
        blackList.add("show.player.on.start");
        blackList.add("dev.config");
        return blackList;
    }
}
