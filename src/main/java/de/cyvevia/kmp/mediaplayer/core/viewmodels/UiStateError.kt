package de.cyvevia.kmp.mediaplayer.core.viewmodels

/**
 * Sealed, so a when over the three objects needs no else branch.
 */
sealed class UiStateError {

    // Never assigned; these only make the subtypes visible on the base type.
    val _exportGeneral: General? = null
    val _exportGeoBlocking: GeoBlocking? = null
    val _exportInternetConnection: InternetConnection? = null

    object InternetConnection : UiStateError()
    object General : UiStateError()
    object GeoBlocking : UiStateError()
}
