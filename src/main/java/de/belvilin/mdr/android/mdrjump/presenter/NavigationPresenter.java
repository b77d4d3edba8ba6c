/*
 * Maps menu targets to the fragment classes and argument bundles that the navigation base
 * presenter opens. It creates no menu items of its own, returning an empty list, and supplies no
 * start fragment. NavigationModule creates it and passes itself as the module callbacks.
 */
package de.belvilin.mdr.android.mdrjump.presenter;

import android.os.Bundle;

import com.annimon.stream.function.Consumer;

import de.belvilin.mdr.android.mdrjump.ui.fragment.SettingsFragment;
import de.cyvevia.framework.enums.MenuTarget;
import de.cyvevia.framework.interfaces.IOnMenuEntryClickListener;
import de.cyvevia.framework.model.AMenuItem;
import de.cyvevia.framework.models.IDynamicMenuEntry;
import de.cyvevia.framework.presenter.ANavigationPresenter;
import de.cyvevia.framework.presenter.events.IGroupedMenuItemEvent;
import de.cyvevia.framework.ui.fragment.TabTrafficFragment;
import de.cyvevia.framework.ui.fragments.ATopLevelFragment;
import de.cyvevia.framework.ui.fragments.AppInfoFragment;
import de.cyvevia.framework.ui.fragments.PlayerFragment;
import de.cyvevia.framework.ui.fragments.WeatherFragment;
import de.cyvevia.framework.ui.fragments.WebViewFragment;

import java.util.Collections;
import java.util.List;

public class NavigationPresenter extends ANavigationPresenter implements IGroupedMenuItemEvent {

    public NavigationPresenter(IOnMenuEntryClickListener listener, ANavigationPresenter.IModuleCallbacks moduleCallbacks) {
        super(listener, moduleCallbacks);
    }

    @Override
    protected List<? extends AMenuItem> createMenuItems(Consumer<AMenuItem> onMenuItemCreate) {
        // The onMenuItemCreate consumer is never called, because no items are created.
        return Collections.emptyList();
    }

    @Override
    protected Class<?> getClassForMenuTarget(MenuTarget menuTarget) {
        // WEB_VIEW maps to the framework's WebViewFragment, a different class from the app's own
        // WebViewFragment that NavigationModule.openLink uses. Any target without a case here maps
        // to null.
        switch (menuTarget) {
            case WEB_VIEW:
                return WebViewFragment.class;
            case TRAFFIC:
                return TabTrafficFragment.class;
            case LIVE_AUDIO:
                return PlayerFragment.class;
            case SETTINGS:
                return SettingsFragment.class;
            case INFO:
                return AppInfoFragment.class;
            case WEATHER:
                return WeatherFragment.class;
            default:
                return null;
        }
    }

    @Override
    protected Bundle getBundleForMenuEntry(MenuTarget target, IDynamicMenuEntry menuEntry) {
        // Only WEB_VIEW entries get arguments, built from the entry's URL by the same framework
        // WebViewFragment; every other target gets a null bundle.
        switch (target) {
            case WEB_VIEW:
                return WebViewFragment.createBundle(menuEntry.getUrl());
            default:
                return null;
        }
    }

    @Override
    public ATopLevelFragment getStartFragment() {
        // Returns null for every caller.
        return null;
    }
}
