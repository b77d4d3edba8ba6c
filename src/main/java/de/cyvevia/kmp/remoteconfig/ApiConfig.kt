/*
 * Holds the decoded remote configuration: contact data, menus, streams and shortcuts, minimum app
 * versions, tracking providers, URL blacklist and whitelist, and audio and video bitrate limits.
 */
package de.cyvevia.kmp.remoteconfig

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every property defaults to null, so a missing key decodes as null instead of failing. List
 * elements are nullable too, so null entries inside arrays are accepted. SerialName maps keys such
 * as "stream-shortcuts" to their property names.
 */
@Serializable
public data class ApiConfig(
    @SerialName("ATI") val atiConfig: ApiAtiConfig? = null,
    val contact: ApiConfigContact? = null,
    val menuBottom: List<ApiMenuEntry?>? = null,
    val menu: List<ApiMenuEntry?>? = null,
    val minAppVersionAndroid: Int? = null,
    val minAppVersionIOS: Int? = null,
    val streams: List<ApiStream?>? = null,
    @SerialName("stream-shortcuts") val streamsShortcuts: List<ApiStreamShortcut?>? = null,
    val trackingProviders: List<String?>? = null,
    @SerialName("blacklist") val blackList: ApiUrlExceptions? = null,
    @SerialName("whitelist") val whiteList: ApiUrlExceptions? = null,
    val showPlayerOnStartup: Boolean? = null,
    val maximumLowAudioQualityBitrate: Int? = null,
    val maximumLowVideoQualityBitrate: Int? = null
)
