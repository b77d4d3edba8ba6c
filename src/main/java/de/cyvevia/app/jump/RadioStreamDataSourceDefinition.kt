/*
 * Usable as a Koin definition: builds a RadioStreamOnStartUpDataSource whose settings and remote
 * config are resolved from the given scope at call time, so the object itself holds no state.
 */
package de.cyvevia.app.jump

import com.russhwolf.settings.ObservableSettings
import de.cyvevia.app.jump.features.settings.datasources.RadioStreamOnStartUpDataSource
import de.cyvevia.kmp.remoteconfig.RemoteConfig
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object RadioStreamDataSourceDefinition : (Scope, ParametersHolder) -> RadioStreamOnStartUpDataSource {

    override fun invoke(scope: Scope, params: ParametersHolder) = RadioStreamOnStartUpDataSource(
        settings = scope.get<ObservableSettings>(),
        remoteConfig = scope.get<RemoteConfig>(),
    )
}
