/*
 * Koin definition for the radio tab view model, built from the radio config repository, the plain
 * media player launcher, the now-playing provider and radio analytics.
 */
package de.cyvevia.app.jump

import de.cyvevia.app.jump.features.analytics.JumpRadioAnalytics
import de.cyvevia.app.jump.features.radio.RadioTabViewModel
import de.cyvevia.app.jump.features.radio.repositories.RadioConfigRepository
import de.cyvevia.kmp.mediaplayer.core.launcher.MediaPlayerLauncher
import de.cyvevia.kmp.mediaplayer.core.mediacontroller.NowPlayingProvider
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object RadioTabViewModelDefinition :
    (Scope, ParametersHolder) -> RadioTabViewModel {

    /**
     * Parameters are ignored. The launcher here is the plain MediaPlayerLauncher, not the
     * pending-actions wrapper that the main and splash view models receive.
     */
    override fun invoke(scope: Scope, params: ParametersHolder) = RadioTabViewModel(
        radioConfigRepository = scope.get<RadioConfigRepository>(),
        mediaPlayerLauncher = scope.get<MediaPlayerLauncher>(),
        nowPlaying = scope.get<NowPlayingProvider>(),
        tracker = scope.get<JumpRadioAnalytics>(),
    )
}
