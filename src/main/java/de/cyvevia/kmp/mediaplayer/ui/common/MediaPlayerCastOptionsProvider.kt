/*
 * Supplies the Google Cast framework with options naming one fixed receiver application. The
 * options turn off the framework's media session and notification, stop the receiver when a
 * session ends, and add no extra session providers.
 */
package de.cyvevia.kmp.mediaplayer.ui.common

import android.content.Context

import com.google.android.gms.cast.framework.CastOptions
import com.google.android.gms.cast.framework.OptionsProvider
import com.google.android.gms.cast.framework.SessionProvider
import com.google.android.gms.cast.framework.media.CastMediaOptions

/**
 * Cast options with a fixed receiver application, no media session and no notifications.
 */
class MediaPlayerCastOptionsProvider : OptionsProvider {

    override fun getCastOptions(context: Context): CastOptions {
        // The receiver ID is this fixed literal and is not read from the Context.
        val receiverApplicationId = "CAST_RECEIVER_APP_ID"
        return CastOptions.Builder()
            .setReceiverApplicationId(receiverApplicationId)
            .setCastMediaOptions(
                CastMediaOptions.Builder()
                    .setMediaSessionEnabled(false)
                    .setNotificationOptions(null)
                    .build()
            )

            // stop the receiver application when the session ends
            .setStopReceiverApplicationWhenEndingSession(true)
            .build()
    }
    /**
     * Returning null adds no session providers beyond the default one.
     */
    override fun getAdditionalSessionProviders(context: Context): List<SessionProvider>? {
        return null
    }
}
