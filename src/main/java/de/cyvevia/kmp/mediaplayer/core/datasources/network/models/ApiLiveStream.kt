package de.cyvevia.kmp.mediaplayer.core.datasources.network.models

import kotlinx.serialization.Serializable

/**
 * Every field is nullable with a null default, so a payload missing any key still decodes and
 * leaves that field null. Sizes, bitrates and codec ids stay as strings, so callers must parse
 * them and handle null or non-numeric values.
 */
@Serializable
/**
 * This class contains all fields of a live stream
 */
data class ApiLiveStream(
    /**
     * Profile name of live stream
     */
    val profileName: String? = null,
    /**
     * True in case of ssl
     */
    val ssl: Boolean? = null,
    /**
     * Type of liveStream
     */
    val type: String? = null,
    /**
     * Frame width as string
     */
    val frameWidth: String? = null,
    /**
     * Frame height as string
     */
    val frameHeight: String? = null,
    /**
     * Videoratio as string
     */
    val aspectRatio: String? = null,
    /**
     * Videocodec as string
     */
    val codecVideo: String? = null,
    /**
     * Videocodec as id
     */
    val videoCodecId: String? = null,
    /**
     * Bitrate video as string
     */
    val bitrateVideo: String? = null,
    /**
     * Audiocodec as string
     */
    val codecAudio: String? = null,
    /**
     * Audiocodec as id
     */
    val audioCodecId: String? = null,
    /**
     * Bitrate audio as string
     */
    val bitrateAudio: String? = null,
    /**
     * Url of live stream
     */
    val url: String? = null,
    /**
     * Displayname of live stream
     */
    val urlLabel: String? = null,
    /**
     * Whether the url is displayed
     */
    val urlDisplayed: Boolean? = null
)
