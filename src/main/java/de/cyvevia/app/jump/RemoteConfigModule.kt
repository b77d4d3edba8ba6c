/*
 * Takes build properties because the remote config definition reads its default config and URL
 * from them, not from the container.
 */
package de.cyvevia.app.jump

import de.cyvevia.kmp.remoteconfig.RemoteConfig
import org.koin.core.module.Module
import org.koin.dsl.module

fun remoteConfigModule(buildProperties: BuildProperties): Module = module {
    // remoteConfigs
    single<RemoteConfig>(definition = RemoteConfigDefinition(buildProperties))
}
