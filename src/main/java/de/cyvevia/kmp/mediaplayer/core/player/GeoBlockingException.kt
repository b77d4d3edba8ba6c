package de.cyvevia.kmp.mediaplayer.core.player

/**
 * The stream server refused the media as forbidden (HTTP 403), which the player reports as
 * geo-blocking.
 */
class GeoBlockingException(cause: Throwable) : Exception(cause)
