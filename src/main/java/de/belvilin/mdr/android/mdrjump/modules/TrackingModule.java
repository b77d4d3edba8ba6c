/*
 * Builds the trackers from the remote config: an InfOnline tracker and an ATI tracker, each added
 * only when the config's provider list allows it.
 */
package de.belvilin.mdr.android.mdrjump.modules;

import de.cyvevia.framework.models.IConfig;
import de.cyvevia.framework.modules.ATrackingModule;
import de.cyvevia.framework.tracking.AtiTracker;
import de.cyvevia.framework.tracking.ITracker;
import de.cyvevia.framework.tracking.InfOnlineTracker;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class TrackingModule extends ATrackingModule {

    private static final String INF_ONLINE_OFFER_ID = "YOUR_INF_ONLINE_OFFER_ID";
    private static final String INF_ONLINE_CP_PARAM = "YOUR_INF_ONLINE_CP_PARAM";
    // Site id at the ATI tracking service
    private static final int ATI_SITE_ID = 0;

    @Override
    protected Collection<? extends ITracker> createTracker(IConfig config) {
        final List<ITracker> trackingDelegates = new ArrayList<>();
        // InfOnline is the default and is added when there is no config, no provider list, or a
        // list containing "ivw". For example, a null config yields only this tracker, while a list
        // holding just "ati" leaves it out.
        if (config == null || config.getTrackingProviders() == null || config.getTrackingProviders().contains("ivw")) {
            // The third argument negates useLiveEndpoint, which returns true, so it is false here.
            trackingDelegates.add(new InfOnlineTracker(INF_ONLINE_OFFER_ID, INF_ONLINE_CP_PARAM, !useLiveEndpoint()));
        }

        // ATI needs a config that has an ATI section. A null provider list allows it, but an empty
        // list allows neither tracker.
        if (config != null && (config.getTrackingProviders() == null || config.getTrackingProviders().contains("ati"))
                && config.getAtiConfig() != null) {
            trackingDelegates.add(new AtiTracker(config, String.valueOf(2021030401), ATI_SITE_ID));
        }
        return trackingDelegates;
    }

    @Override
    public boolean useLiveEndpoint() {
        return true;
    }
}
