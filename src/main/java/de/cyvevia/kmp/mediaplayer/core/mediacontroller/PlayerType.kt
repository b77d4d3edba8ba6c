package de.cyvevia.kmp.mediaplayer.core.mediacontroller

/**
 * Describes from which view the player is used.
 */
enum class PlayerType(internal val isWideAudio: Boolean) {
    /**
     * Player from a tab
     */
    Tab(false),

    /**
     * Player from a floating player
     */
    Floating(true),

    /**
     * Player which is included in the content
     */
    Inline(true),

    /**
     * Player shown in fullscreen mode
     */
    Fullscreen(false),
}
