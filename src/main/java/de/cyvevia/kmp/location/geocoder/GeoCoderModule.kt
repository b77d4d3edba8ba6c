/*
 * Registers a German-locale Geocoder and the reverse geocoder built on it as Koin singletons, each
 * created on first use.
 */
package de.cyvevia.kmp.location.geocoder

import android.content.Context
import android.location.Geocoder
import org.koin.core.module.Module
import org.koin.dsl.module
import java.util.Locale

object GeoCoderModule {

    fun module(): Module = module {
        // A Context must already be registered.
        single { Geocoder(get<Context>(), Locale.GERMANY) }
        single<ReverseGeoCoder> { AndroidReverseGeoCoder(get()) }
    }
}
