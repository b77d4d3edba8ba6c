/*
 * Builds the splash view model from six container-resolved dependencies plus one flag copied from
 * build properties. That flag is why the definition is a class holding those properties rather
 * than an object.
 */
package de.cyvevia.app.jump

import de.cyvevia.app.jump.features.PlayerLauncherWithPendingActionsSupport
import de.cyvevia.app.jump.features.splash.SplashViewModel
import de.cyvevia.kmp.analytics.AppAnalytics
import de.cyvevia.kmp.analytics.core.AnalyticsTrackerEventFactory
import de.cyvevia.kmp.push.usecases.PushMessageUseCase
import de.cyvevia.kmp.push.usecases.PushSubscriptionsSynchronizationUseCase
import de.cyvevia.kmp.remoteconfig.RemoteConfig
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class SplashViewModelDefinition(private val buildProperties: BuildProperties) :
    (Scope, ParametersHolder) -> SplashViewModel {

    override fun invoke(scope: Scope, params: ParametersHolder) = SplashViewModel(
        remoteConfig = scope.get<RemoteConfig>(),
        appAnalytics = scope.get<AppAnalytics>(),
        eventFactory = scope.get<AnalyticsTrackerEventFactory>(),
        synchronizationUseCase = scope.get<PushSubscriptionsSynchronizationUseCase>(),
        pushMessageUseCase = scope.get<PushMessageUseCase>(),
        mediaPlayerLauncher = scope.get<PlayerLauncherWithPendingActionsSupport>(),
        showAtiDebugger = buildProperties.showAtiDebugger,
    )
}
