/*
 * Function value that reads a playlist's media type, for places that expect a mapping lambda.
 */
package de.cyvevia.kmp.mediaplayer.core.viewmodels

import de.cyvevia.kmp.mediaplayer.core.models.MediaType
import de.cyvevia.kmp.mediaplayer.core.models.Playlist

internal val playlistMediaType: (Playlist) -> MediaType =
    { playlist -> playlist.mediaType }
