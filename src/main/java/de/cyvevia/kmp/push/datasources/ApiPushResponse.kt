/*
 * Deserializable response carrying a required success flag plus an optional message, subscription
 * list and numeric error code. Properties with null defaults may be missing from the input, while
 * result must always be present. errorCode stays a raw Int, so a code absent from PushApiError
 * still decodes.
 */
package de.cyvevia.kmp.push.datasources

import kotlinx.serialization.Serializable

@Serializable
data class ApiPushResponse(
    val result: Boolean,
    val text: String? = null,
    val subscriptions: List<ApiPushSubscription>? = null,
    val errorCode: Int? = null
) {
    /**
     * Each constant's code is the value errorCode can hold. Codes are not contiguous
     * (ERROR_STORE_TOKEN has ordinal 1 but code 1002), so match on code, never ordinal.
     */
    enum class PushApiError(val code: Int) {
        MISSING_PARAMETER_TOKEN(code = 1000),
        ERROR_STORE_TOKEN(code = 1002),
        ERROR_UPDATING_TOKEN(code = 1003),
        TOKEN_NOT_FOUND(code = 1005),
        MISSING_NOTIFICATION_TYPE(code = 2000),
        WRONG_NOTIFICATION_TYPE(code = 2001),
        MISSING_APP_NAME(code = 3000),
        WRONG_APP_NAME(code = 3001),
        MISSING_USER_AGENT(code = 4000),
        WRONG_USER_AGENT(code = 4001),
        MISSING_CONTENT_TYPE(code = 5000),
        WRONG_CONTENT_TYPE(code = 5001),
        ERROR_STORE_SUBSCRIPTION(code = 5102),
        ERROR_UPDATE_SUBSCRIPTION(code = 5103),
        ERROR_REMOVE_SUBSCRIPTION(code = 5104),
        SUBSCRIPTION_NOT_FOUND(code = 5105),
        NO_APP_DEFINED(code = 9100),
        NO_CONFIGURATION_FOUND(code = 9101),
        NO_SANDBOX_CONFIGURATION(code = 9102),
    }
}
