/*
 * An unchecked exception whose message says the media's analytics object is null, so no tracking
 * happens.
 */
package de.cyvevia.kmp.mediaplayer.core.models

class NullAnalyticsObjectException(mediaId: String) :
    RuntimeException(
        "Analytics object for media with sophoraId: $mediaId is null! " +
            "No tracking for this media will be performed"
    )
