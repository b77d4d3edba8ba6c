/*
 * Returns a Koin module body, as a lambda with a Module receiver, that registers the app's shared
 * view models and two singletons. The lambda captures buildProperties, so the splash definition
 * and the debug flag for main settings keep the values passed when this function was called. Some
 * view models use named definition objects, while others are built inline with get<T>() lookups
 * that run each time Koin creates the instance.
 */
package de.cyvevia.app.jump

import de.cyvevia.app.jump.features.PlayerLauncherWithPendingActionsSupport
import de.cyvevia.app.jump.features.analytics.JumpMoreAnalytics
import de.cyvevia.app.jump.features.analytics.JumpSettingsAnalytics
import de.cyvevia.app.jump.features.appRating.AppRatingRepository
import de.cyvevia.app.jump.features.appinfo.AppInfoViewModel
import de.cyvevia.app.jump.features.main.MainViewModel
import de.cyvevia.app.jump.features.more.MoreViewModel
import de.cyvevia.app.jump.features.podcast.PodcastEpisodesViewModel
import de.cyvevia.app.jump.features.podcast.PodcastsViewModel
import de.cyvevia.app.jump.features.radio.RadioTabViewModel
import de.cyvevia.app.jump.features.settings.DeveloperSettingsViewModel
import de.cyvevia.app.jump.features.settings.MainSettingsViewModel
import de.cyvevia.app.jump.features.settings.MediaSettingsViewModel
import de.cyvevia.app.jump.features.settings.repositories.RadioStreamOnStartUpRepository
import de.cyvevia.app.jump.features.splash.SplashViewModel
import de.cyvevia.kmp.analytics.AppAnalytics
import de.cyvevia.kmp.analytics.AppCrashAnalytics
import de.cyvevia.kmp.multiplatform.app.ApplicationInfo
import de.cyvevia.kmp.mediaplayer.core.usecases.MediaQualitySettingUseCase
import de.cyvevia.kmp.push.usecases.BreakingNewsSubscriptionUseCase
import de.cyvevia.kmp.push.usecases.CurrentPushTokenUseCase
import org.koin.core.module.Module
import org.koin.core.module.dsl.viewModel

// View models are registered as factories; the rating repository and player launcher as singletons.
internal fun sharedGraphViewModelsModule(buildProperties: BuildProperties): Module.() -> Unit = {
    viewModel(definition = SplashViewModelDefinition(buildProperties))
    viewModel(definition = RadioTabViewModelDefinition)
    viewModel(definition = MainViewModelDefinition)
    viewModel(definition = MoreViewModelDefinition)
    viewModel(definition = PodcastsViewModelDefinition)
    viewModel {
        // Each get call resolves its type from the graph when the view model is created, not when
        // the module is loaded. A missing registration therefore fails only on first use of this
        // screen.
        AppInfoViewModel(
            get<ApplicationInfo>(),
            get<CurrentPushTokenUseCase>(),
            get<JumpMoreAnalytics>()
        )
    }
    viewModel {
        // Arguments are positional, so their order must match the constructor. isDebug comes from
        // the captured buildProperties rather than from the graph.
        MainSettingsViewModel(
            get<BreakingNewsSubscriptionUseCase>(),
            get<AppCrashAnalytics>(),
            get<AppAnalytics>(),
            buildProperties.isDebug,
            get<JumpSettingsAnalytics>()
        )
    }
    viewModel { DeveloperSettingsViewModel(get<DeveloperOptionsSettings>()) }
    viewModel {
        // JumpSettingsAnalytics is requested here and by MainSettingsViewModel above, so both
        // settings screens depend on that one registration.
        MediaSettingsViewModel(
            get<MediaQualitySettingUseCase>(),
            get<RadioStreamOnStartUpRepository>(),
            get<JumpSettingsAnalytics>()
        )
    }
    viewModel(definition = PodcastEpisodesViewModelDefinition)
    single(definition = AppRatingRepositoryDefinition)
    single(definition = PlayerLauncherDefinition)
}
