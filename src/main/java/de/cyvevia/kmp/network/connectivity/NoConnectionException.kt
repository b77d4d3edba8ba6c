package de.cyvevia.kmp.network.connectivity

import java.io.IOException

/**
 * A request failed, or was not made, because the device is offline.
 */
class NoConnectionException(cause: Throwable? = null) : IOException("No network connection", cause)
