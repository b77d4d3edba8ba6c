/*
 * Forwards Ktor HTTP client log lines to Kermit at debug level, tagged HttpClient; the companion
 * object holds a reusable instance.
 */
package de.cyvevia.kmp.network

import io.ktor.client.plugins.logging.Logger
import co.touchlab.kermit.Logger as KermitLogger

internal class KermitHttpLogger : Logger {
    override fun log(message: String) {
        KermitLogger.d(messageString = message, tag = "HttpClient")
    }

    companion object {
        val shared = KermitHttpLogger()
    }
}
