package de.cyvevia.kmp.mediaplayer.core.datasources.network.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The actual video information is nested inside the container
 *
 * @param audioCount The count of audio clips present in the response.
 * @param videoCount The count of video clips present in the response.
 * @param playlist List of available videos
 */
@Serializable
data class ApiMediaContainer(
	val audioCount: Int? = null,
	val videoCount: Int? = null,
	@SerialName(value = "list") val playlist: List<ApiPlaylistMedia?>? = null,
)
