/*
 * Wraps whichever MediaPlayerLauncher the container provides in the pending-actions wrapper, so
 * that launcher must be registered when this definition is resolved.
 */
package de.cyvevia.app.jump

import de.cyvevia.app.jump.features.PlayerLauncherWithPendingActionsSupport
import de.cyvevia.kmp.mediaplayer.core.launcher.MediaPlayerLauncher
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object PlayerLauncherDefinition :
    (Scope, ParametersHolder) -> PlayerLauncherWithPendingActionsSupport {

    override fun invoke(scope: Scope, params: ParametersHolder) =
        PlayerLauncherWithPendingActionsSupport(mediaPlayerLauncher = scope.get<MediaPlayerLauncher>())
}
