/*
 * Koin definition that creates the more-screen view model from the remote config and the
 * more-screen analytics tracker, both resolved from the scope; parameters are ignored.
 */
package de.cyvevia.app.jump

import de.cyvevia.app.jump.features.analytics.JumpMoreAnalytics
import de.cyvevia.app.jump.features.more.MoreViewModel
import de.cyvevia.kmp.remoteconfig.RemoteConfig
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object MoreViewModelDefinition : (Scope, ParametersHolder) -> MoreViewModel {

    override fun invoke(scope: Scope, params: ParametersHolder) = MoreViewModel(
        remoteConfig = scope.get<RemoteConfig>(),
        tracker = scope.get<JumpMoreAnalytics>(),
    )
}
