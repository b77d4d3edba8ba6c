/*
 * Supplies the settings screen with a presenter from this app's own package, passing this fragment
 * in as both constructor arguments.
 */
package de.belvilin.mdr.android.mdrjump.ui.fragment;

import de.cyvevia.framework.presenter.SettingsFragmentPresenter;

public class SettingsFragment extends de.cyvevia.framework.ui.fragments.SettingsFragment {
    @Override
    public SettingsFragmentPresenter createPresenter() {
        return new de.belvilin.mdr.android.mdrjump.presenter.SettingsFragmentPresenter(this, this);
    }
}
