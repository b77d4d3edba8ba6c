/*
 * Describes one on-demand media item as decoded from JSON by kotlinx.serialization, nesting image,
 * broadcast, stream, subtitle and analytics models.
 */
package de.cyvevia.kmp.mediaplayer.core.datasources.network.models

import de.cyvevia.kmp.mediaplayer.core.datasources.network.models.analytics.ApiAnalytics
import de.cyvevia.kmp.mediaplayer.core.datasources.network.models.img.ApiImg
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every property is nullable and defaults to null, so a JSON object missing any key still decodes;
 * the JSON keys topline and measure fill topLine and analytics, and subtitles may itself be null
 * or contain null entries.
 */
@Serializable
public data class ApiAvMediaContentOnDemand(
    public val sophoraId: String? = null,
    public val type: String? = null,
    @SerialName("topline")
    public val topLine: String? = null,
    public val title: String? = null,
    public val shortTitle: String? = null,
    public val text: String? = null,
    public val image: ApiImg? = null,
    public val rights: String? = null,
    public val duration: Int? = null,
    public val broadcast: ApiBroadcast? = null,
    public val aspectRatio: String? = null,
    public val transmissionType: String? = null,
    public val videoType: ApiVideoType? = null,
    public val streams: ApiOnDemandStream? = null,
    public val subtitles: List<ApiSubtitles?>? = null,
    @SerialName("measure")
    public val analytics: ApiAnalytics? = null,
)
