/*
 * Builds the app-rating repository for Koin with a fixed required event count of 20. It resolves
 * Settings from the calling scope and ignores call-time parameters.
 */
package de.cyvevia.app.jump

import com.russhwolf.settings.Settings
import de.cyvevia.app.jump.features.appRating.AppRatingRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object AppRatingRepositoryDefinition :
    (Scope, ParametersHolder) -> AppRatingRepository {

    override fun invoke(scope: Scope, params: ParametersHolder) = AppRatingRepository(
        requiredNumberOfEvents = 20,
        settings = scope.get<Settings>(),
    )
}
