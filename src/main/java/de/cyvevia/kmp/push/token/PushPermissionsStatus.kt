package de.cyvevia.kmp.push.token

/**
 * The Android manager never returns NOT_DETERMINED; it yields only the other three.
 */
enum class PushPermissionsStatus {
    /** The push permissions status for their notification center has not yet been queried. */
    NOT_DETERMINED,

    /** The app is explicitly prohibited from posting push notifications on this device. */
    DENIED,

    /** The app is authorized to post notifications. */
    AUTHORIZED,

    /** The device config prohibits push notifications , i.e. no google apis. */
    NOT_AVAILABLE
}
