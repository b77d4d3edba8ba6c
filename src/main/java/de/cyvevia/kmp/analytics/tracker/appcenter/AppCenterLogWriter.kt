/*
 * A Kermit log writer that forwards logged throwables to an ExceptionTracker as error reports,
 * attaching the log message, optionally prefixed by the tag, under the "message" key.
 */
package de.cyvevia.kmp.analytics.tracker.appcenter

import co.touchlab.kermit.ExperimentalKermitApi
import co.touchlab.kermit.LogWriter
import co.touchlab.kermit.Severity

@ExperimentalKermitApi
class AppCenterLogWriter(
    private val exceptionTracker: ExceptionTracker,
    private val minSeverity: Severity = Severity.Error,
    private val minCrashSeverity: Severity = Severity.Error,
    private val printTag: Boolean = true
) : LogWriter() {
    init {

        // Throws IllegalStateException on construction when, for example, minSeverity is Error and
        // minCrashSeverity is Warn.
        check(minSeverity <= minCrashSeverity) { "minSeverity ($minSeverity) cannot be greater than minCrashSeverity ($minCrashSeverity)" }
    }

    override fun isLoggable(tag: String, severity: Severity) = severity >= minSeverity

    override fun log(severity: Severity, message: String, tag: String, throwable: Throwable?) {
        // Records without a throwable are dropped, and so are records that pass isLoggable but
        // fall below minCrashSeverity, such as a Warn with a throwable when minSeverity is Warn
        // and minCrashSeverity is Error.
        if (throwable != null) {
            if (severity >= minCrashSeverity) {
                val msg = if (printTag) {
                    "$tag : $message"
                } else {
                    message
                }
                exceptionTracker.sendException(throwable, mapOf("message" to msg))
            }
        }
    }

}
