package de.cyvevia.kmp.push.ui

import android.content.Intent

/**
 * The notification's tap intent carries these keys. getMsgId reads the apiId value, not msgId.
 */
const val BUNDLE_LINK_EXTRA_PUSH_NOTIFICATION_API_ID =
    "de.cyvevia.kmp.push.link.push.notification.api.id"

const val BUNDLE_LINK_EXTRA_URL =
    "de.cyvevia.kmp.push.link.push.notification.api.url"

const val BUNDLE_LINK_EXTRA_PUSH_NOTIFICATION_MESSAGE =
    "de.cyvevia.kmp.push.link.push.notification.message"

/**
 * @return the MsgId for the push notification that was shown to the user
 */
fun Intent.getMsgId(): String? = extras?.getString(BUNDLE_LINK_EXTRA_PUSH_NOTIFICATION_API_ID, null)

/**
 * @return the message of the push notification that was shown to the user
 */
fun Intent.getMessage(): String? = extras?.getString(BUNDLE_LINK_EXTRA_PUSH_NOTIFICATION_MESSAGE, null)
