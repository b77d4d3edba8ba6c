/*
 * Converts API push messages into PushMessage, filling in defaults for missing fields.
 */
@file:JvmName("PushMessageKt")

package de.cyvevia.kmp.push.repositories

import de.cyvevia.kmp.push.datasources.ApiPushMessage

val EMPTY_PUSH_MSG = PushMessage("", 0, "", null, null, null, null)

/**
 * A missing type or sophoraId becomes "" and a missing subtype becomes 0. The other nullable
 * fields stay null.
 */
fun ApiPushMessage.map(): PushMessage {
  return PushMessage(
    type = this.type ?: "",
    subtype = this.subtype ?: 0,
    sophoraId = this.sophoraId ?: "",
    message = this.message?.let { PushMessage.Message(it.text) },
    webViewUrl = this.webviewUrl,
    frameworkUrl = this.frameworkUrl,
    deepLink = this.deepLink,
  )
}
