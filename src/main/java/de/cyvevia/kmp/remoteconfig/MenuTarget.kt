package de.cyvevia.kmp.remoteconfig

/**
 * Unified navigation target across remote config menus.
 *
 * Represents a menu destination in the app UI.
 */
sealed class MenuTarget(open val fallbackUrl: String?) {
    /**
     * Open an in-app web view for the given URL.
     */
    data class WebView(val url: String) : MenuTarget(fallbackUrl = null)

    /**
     * Navigate to the in-app article section.
     */
    data class Article(override val fallbackUrl: String?) : MenuTarget(fallbackUrl)

    /**
     * Open the in-app settings screen.
     */
    data class Settings(override val fallbackUrl: String?) : MenuTarget(fallbackUrl)

    /**
     * Navigate to the client’s "Live Audio" screen if implemented.
     */
    data class LiveAudio(override val fallbackUrl: String?) : MenuTarget(fallbackUrl)

    /**
     * Navigate to the client’s "Live Video" screen if implemented.
     */
    data class LiveVideo(override val fallbackUrl: String?) : MenuTarget(fallbackUrl)

    /**
     * Navigate to the client’s "Traffic" screen if implemented.
     */
    data class Traffic(override val fallbackUrl: String?) : MenuTarget(fallbackUrl)

    /**
     * Navigate to the client’s "Info" screen if implemented.
     */
    data class Info(override val fallbackUrl: String?) : MenuTarget(fallbackUrl)

    /**
     * Navigate to the client’s "Contact" screen if implemented.
     */
    data class Contact(override val fallbackUrl: String?) : MenuTarget(fallbackUrl)

    /**
     * Navigate to user bookmarks UI if implemented.
     */
    data class Bookmarks(override val fallbackUrl: String?) : MenuTarget(fallbackUrl)

    /**
     * Open an external link.
     */
    data class Externlink(val url: String) : MenuTarget(fallbackUrl = null)

    /**
     * Navigate to the client’s "Weather" screen if implemented.
     */
    data class Weather(override val fallbackUrl: String?) : MenuTarget(fallbackUrl)

    /**
     * Navigate to the client’s "My comments" screen if implemented.
     */
    data class MyComments(override val fallbackUrl: String?) : MenuTarget(fallbackUrl)

    /**
     * Navigate to the client’s "Privacy" section if implemented.
     */
    data class Privacy(override val fallbackUrl: String?) : MenuTarget(fallbackUrl)

    /**
     * Navigate to the client’s "Terms & Netiquette" section if implemented.
     */
    data class TermsNetiquette(override val fallbackUrl: String?) : MenuTarget(fallbackUrl)

    /** Optional placeholder for client-specific screen 100. */
    data class Custom100(override val fallbackUrl: String?) : MenuTarget(fallbackUrl)

    /** Optional placeholder for client-specific screen 101. */
    data class Custom101(override val fallbackUrl: String?) : MenuTarget(fallbackUrl)

    /** Optional placeholder for client-specific screen 102. */
    data class Custom102(override val fallbackUrl: String?) : MenuTarget(fallbackUrl)

    /** Optional placeholder for client-specific screen 103. */
    data class Custom103(override val fallbackUrl: String?) : MenuTarget(fallbackUrl)
}
