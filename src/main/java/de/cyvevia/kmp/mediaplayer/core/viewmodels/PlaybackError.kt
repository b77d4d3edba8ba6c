package de.cyvevia.kmp.mediaplayer.core.viewmodels

/**
 * Reasons playback can fail; every case is a singleton, so match with is or ==.
 */
sealed class PlaybackError {
  // Never assigned; only references the nested types from the base class
  var _exportGeneral: General? = null
    private set
  var _exportGeoBlocking: GeoBlocking? = null
    private set
  var _exportInternetConnection: InternetConnection? = null
    private set

  object InternetConnection : PlaybackError()
  object General : PlaybackError()
  object GeoBlocking : PlaybackError()
}
