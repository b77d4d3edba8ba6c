/*
 * Koin module whose only content is the platform core module, built with the given application
 * name.
 */
package de.cyvevia.kmp.multiplatform

import org.koin.core.module.Module
import org.koin.dsl.module

object MultiplatformCoreModule {

    fun module(applicationName: String): Module = module {
        includes(PlatformCoreModule.module(applicationName))
    }
}
