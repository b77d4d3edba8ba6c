/*
 * Sets up the application process: it enables multidex once the base context is attached and
 * registers singleton factories for the player, web view, sharing, audio and push modules. It also
 * supplies the app's own settings, navigation, data and tracking modules through the factory
 * methods that ACoreModuleApplication declares.
 */
package de.belvilin.mdr.android.mdrjump.app;

import android.content.Context;

import androidx.multidex.MultiDex;

import de.appsfactory.mvplib.annotations.MVPInject;
import de.belvilin.mdr.android.mdrjump.modules.DataModule;
import de.belvilin.mdr.android.mdrjump.modules.NavigationModule;
import de.belvilin.mdr.android.mdrjump.modules.PushModule;
import de.belvilin.mdr.android.mdrjump.modules.SettingsModule;
import de.belvilin.mdr.android.mdrjump.modules.SharingModule;
import de.belvilin.mdr.android.mdrjump.modules.TrackingModule;
import de.cyvevia.framework.app.ACoreModuleApplication;
import de.cyvevia.framework.module.VideoPlayerModule;
import de.cyvevia.framework.modules.ADataModule;
import de.cyvevia.framework.modules.ANavigationModule;
import de.cyvevia.framework.modules.ASettingsModule;
import de.cyvevia.framework.modules.ATrackingModule;
import de.cyvevia.framework.modules.AudioPlayerModule;
import de.cyvevia.framework.modules.IAudioPlayerModule;
import de.cyvevia.framework.modules.IPushModule;
import de.cyvevia.framework.modules.ISharingModule;
import de.cyvevia.framework.modules.IVideoPlayerModule;
import de.cyvevia.framework.modules.IWebViewModule;
import de.cyvevia.framework.modules.WebViewModule;
import de.cyvevia.framework.utils.AudioModuleInjectHelper;

public class BaseApplication extends ACoreModuleApplication {

    @MVPInject
    private IAudioPlayerModule mAudioManager;

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Runs after super.attachBaseContext, so the base context exists before MultiDex loads the
        // app's secondary dex files.
        MultiDex.install(this);
    }

    @Override
    protected void registerInjections() {
        super.registerInjections();

        // These three factories ignore their argument and build the framework's default
        // implementations.
        addSingleton(IVideoPlayerModule.class, (module) -> new VideoPlayerModule());
        addSingleton(IAudioPlayerModule.class, (module) -> new AudioPlayerModule());
        addSingleton(IWebViewModule.class, (module) -> new WebViewModule());

        // The method reference passes the factory argument straight to the constructor, so
        // SharingModule, and PushModule below, receive it, unlike the lambdas above.
        addSingleton(ISharingModule.class, SharingModule::new);

        // The framework helper adds further audio singletons and is handed this application to
        // register them on.
        AudioModuleInjectHelper.addSingletons(this);

        addSingleton(IPushModule.class, PushModule::new);
    }

    /**
     * Each factory returns a new instance of the app's own subclass, and of these four only the
     * settings module takes a Context.
     */
    @Override
    public ASettingsModule createSettingsModule(Context context) {
        return new SettingsModule(context);
    }

    @Override
    public ANavigationModule createNavigationModule() {
        return new NavigationModule();
    }

    @Override
    public ADataModule createDataModule() {
        return new DataModule();
    }

    @Override
    public ATrackingModule createTrackingModule() {
        return new TrackingModule();
    }
}
