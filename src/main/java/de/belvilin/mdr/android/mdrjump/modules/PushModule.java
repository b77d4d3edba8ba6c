/*
 * Gives the push base class fixed values: MainActivity as its activity class and 0 for both
 * alert-count thresholds.
 */
package de.belvilin.mdr.android.mdrjump.modules;

import android.content.Context;

import de.belvilin.mdr.android.mdrjump.ui.activities.MainActivity;
import de.cyvevia.framework.modules.APushModule;
import de.cyvevia.framework.modules.ISettingsModule;

public class PushModule extends APushModule {
    public PushModule(Context context) {
        super(context);
    }

    @Override
    public int getCountUntilBreakingPushAlertShow(ISettingsModule settingsModule) {
        return 0;
    }

    @Override
    public int getMaxActionsUntilShowAlert() {
        return 0;
    }

    @Override
    public Class getActivityClass() {
        return MainActivity.class;
    }
}
