/*
 * Usable as a Koin definition: builds a RadioStreamOnStartUpRepository around the
 * RadioStreamOnStartUpDataSource resolved from the given scope, which therefore must be able to
 * provide it.
 */
package de.cyvevia.app.jump

import de.cyvevia.app.jump.features.settings.datasources.RadioStreamOnStartUpDataSource
import de.cyvevia.app.jump.features.settings.repositories.RadioStreamOnStartUpRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object RadioStreamRepositoryDefinition : (Scope, ParametersHolder) -> RadioStreamOnStartUpRepository {

    override fun invoke(scope: Scope, params: ParametersHolder) = RadioStreamOnStartUpRepository(
        radioStreamOnStartUpDataSource = scope.get<RadioStreamOnStartUpDataSource>(),
    )
}
