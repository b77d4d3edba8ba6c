/*
 * Koin module providing one shared AndroidLocationManager as LocationManager, built from the
 * graph's Context.
 */
package de.cyvevia.kmp.location

import android.content.Context
import org.koin.core.module.Module
import org.koin.dsl.module

object LocationModule {

    fun module(): Module {
        return module {
            single<LocationManager> { AndroidLocationManager(get<Context>()) }
        }
    }

}
