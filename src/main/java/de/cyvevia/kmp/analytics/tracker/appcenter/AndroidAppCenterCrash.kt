/*
 * Adapts the App Center SDK to the AppCenterCrash interface: start registers the Crashes module
 * with the held application and secret, and errors are reported through that module.
 */
package de.cyvevia.kmp.analytics.tracker.appcenter

import android.app.Application

import com.microsoft.appcenter.AppCenter
import com.microsoft.appcenter.crashes.Crashes

class AndroidAppCenterCrash(private val context: Application, private val secret: String) :
    AppCenterCrash {

    /**
     * Blocks until the SDK's future yields the enabled state.
     */
    override fun isEnabled(): Boolean = AppCenter.isEnabled().get()

    override fun setEnabled(value: Boolean) {
        AppCenter.setEnabled(value)
    }

    override fun start() {
        AppCenter.start(context, secret, Crashes::class.java)
    }

    override fun sendException(throwable: Throwable, properties: Map<String, String>) {
        Crashes.trackError(throwable, properties, null)
    }

}
