package de.cyvevia.kmp.push.token

interface PushRegistrationManager {

    /**
     * Queries the device for the current status of its push messages notification permissions.
     */
    suspend fun permissionsStatus(): PushPermissionsStatus

    /**
     * Fetches the current push notifications token from the push service.
     */
    suspend fun renewPushNotificationsToken(): String

    /** Returns true, if service is supported by device. */
    fun isServiceAvailable(): Boolean
}
