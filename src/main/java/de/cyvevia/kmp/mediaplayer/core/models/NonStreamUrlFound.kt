/*
 * An unchecked exception whose message names the media id that has no valid stream url.
 */
package de.cyvevia.kmp.mediaplayer.core.models

class NonStreamUrlFound(mediaId: String) :
    RuntimeException(
        "Media with sophoraId: $mediaId, " +
            "does not contain any valid stream url " +
            "and that's why media will not play!"
    )
