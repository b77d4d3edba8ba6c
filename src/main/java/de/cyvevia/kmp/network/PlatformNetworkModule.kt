/*
 * Supplies the Android Connectivity implementation; resolving it fails unless an Application
 * instance is already bound in the Koin container.
 */
package de.cyvevia.kmp.network

import android.app.Application
import de.cyvevia.kmp.network.connectivity.AndroidConnectivity
import de.cyvevia.kmp.network.connectivity.Connectivity
import org.koin.core.module.Module
import org.koin.dsl.module

object PlatformNetworkModule {
    fun module(): Module = module {
        single<Connectivity> {
            AndroidConnectivity(get<Application>())
        }
    }
}
