/*
 * Koin definition for the podcasts list view model, which needs only the media-links use case and
 * podcast analytics from the scope. Unlike the episodes definition, it reads no call-time
 * parameters.
 */
package de.cyvevia.app.jump

import de.cyvevia.app.jump.features.analytics.JumpPodcastAnalytics
import de.cyvevia.app.jump.features.podcast.PodcastsViewModel
import de.cyvevia.kmp.mediaplayer.core.usecases.LoadMediaLinksUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object PodcastsViewModelDefinition :
    (Scope, ParametersHolder) -> PodcastsViewModel {

    override fun invoke(scope: Scope, params: ParametersHolder) = PodcastsViewModel(
        loadMediaLinksUseCase = scope.get<LoadMediaLinksUseCase>(),
        tracker = scope.get<JumpPodcastAnalytics>(),
    )
}
