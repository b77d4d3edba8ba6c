package de.cyvevia.kmp.location.geocoder

import android.content.Context
import org.koin.core.module.Module
import org.koin.dsl.module

object GeoCoderModule {

    fun module(): Module = module {
        // A Context must already be registered.
        single<ReverseGeoCoder> { AndroidReverseGeoCoder(get<Context>()) }
    }
}
