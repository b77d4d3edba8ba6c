package de.cyvevia.kmp.mediaplayer.core.deeplinks

class SharingMediaProperties(
    appName: String,  // App name used as path segment of the sharing url
    val audioStaticTitle: String? = null,  // If null, the current-media metadata will be used as sharing title
    val videoStaticTitle: String? = null,  // If null, the current-media metadata will be used as sharing title
    val videoLivestreamStaticTitle: String? = null,  // If null, the current-media metadata will be used as sharing title
    val audioLivestreamStaticTitle: String? = null,  // If null, the current-media metadata will be used as sharing title
    val audioLivestreamSongSharingTextTemplate: String? = null, // If not null & a current-song is available, the template holds the sharing format for live-streams default replacements are {String1} (artist) {String2} (Song title)
) {
    /**
     * Always ends with a slash so the deep-link type can be appended directly; appName is inserted
     * as given.
     */
    val baseUrl = "https://app.broadcaster.example/$appName/"
}
