/*
 * Gives the data layer its base URL for API requests and returns null instead of a list of extra
 * API service classes.
 */
package de.belvilin.mdr.android.mdrjump.modules;

import de.cyvevia.framework.modules.ADataModule;

import java.util.List;

public class DataModule extends ADataModule {

    @Override
    public String getBaseUrl() {
        return "https://www.broadcaster.example/api/v1/";
    }

    @Override
    public List<Class<?>> getExternalApiServices() {
        return null;
    }
}
