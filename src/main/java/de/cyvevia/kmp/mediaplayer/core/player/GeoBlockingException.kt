package de.cyvevia.kmp.mediaplayer.core.player

/**
 * The stream server refused the media (bad HTTP status), which the player reports as geo-blocking.
 */
class GeoBlockingException(cause: Throwable) : Exception(cause)
