/*
 * Maps link type strings to identifiers and classifies each one as audio or video by its prefix.
 */
package de.cyvevia.app.jump.features.splash

@Suppress("SpellCheckingInspection")
enum class LinkIdentifier(val id: String) {
    WEBVIEW("webview"),
    AUDIOONDEMAND("audio"),
    AUDIOLIVESTREAM("audioLivestream"),
    VIDEOONDEMAND("video"),
    VIDEOLIVESTREAM("videoLivestream");

    /**
     * For example, "videoLivestream" starts with "video", so isVideo is true, while WEBVIEW
     * matches neither prefix, so its isMedium is false.
     */
    val isVideo: Boolean = id.startsWith("video")
    val isAudio: Boolean = id.startsWith("audio")
    val isMedium: Boolean = isVideo || isAudio

    companion object {
        private val map = values().associateBy(LinkIdentifier::id)

        /**
         * Exact, case-sensitive lookup; any unknown string yields null.
         */
        fun fromString(type: String): LinkIdentifier? {
            return map[type]
        }
    }
}
