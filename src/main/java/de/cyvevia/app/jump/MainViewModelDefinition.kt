/*
 * Koin definition that creates the main view model by resolving all seven of its dependencies from
 * the calling scope. Call-time parameters are unused, and any dependency missing from the
 * container makes resolution throw.
 */
package de.cyvevia.app.jump

import de.cyvevia.app.jump.features.PlayerLauncherWithPendingActionsSupport
import de.cyvevia.app.jump.features.appRating.AppRatingRepository
import de.cyvevia.app.jump.features.main.MainViewModel
import de.cyvevia.app.jump.features.main.repositories.LastOpenTabRepository
import de.cyvevia.app.jump.features.settings.repositories.RadioStreamOnStartUpRepository
import de.cyvevia.kmp.analytics.AppCrashAnalytics
import de.cyvevia.kmp.push.usecases.BreakingNewsSubscriptionUseCase
import de.cyvevia.kmp.remoteconfig.RemoteConfig
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object MainViewModelDefinition : (Scope, ParametersHolder) -> MainViewModel {

    override fun invoke(scope: Scope, params: ParametersHolder) = MainViewModel(
        remoteConfig = scope.get<RemoteConfig>(),
        appCrashAnalytics = scope.get<AppCrashAnalytics>(),
        breakingNewsSubscriptionUseCase = scope.get<BreakingNewsSubscriptionUseCase>(),
        appRatingRepository = scope.get<AppRatingRepository>(),
        lastOpenTabRepository = scope.get<LastOpenTabRepository>(),
        radioStreamOnStartUpRepository = scope.get<RadioStreamOnStartUpRepository>(),
        mediaPlayerLauncher = scope.get<PlayerLauncherWithPendingActionsSupport>(),
    )
}
