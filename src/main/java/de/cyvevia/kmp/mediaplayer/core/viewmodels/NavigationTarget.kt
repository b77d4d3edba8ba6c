/*
 * Lists the screens the player can navigate to. Four of the targets are keyed by a playlistId and
 * one by a url. Because they are data classes, two targets with equal values are equal.
 */
package de.cyvevia.kmp.mediaplayer.core.viewmodels

sealed class NavigationTarget{
    // never assigned; these only expose the subtypes through their getters
    var _exportplaylist: Playlist? = null
        private set
    var _exportinfo: Info? = null
        private set
    var _exportradioSelector: RadioSelector? = null
        private set
    var _exportsongsList: SongsList? = null
        private set
    var _exportWebView: ShowSongListWebViewLink? = null
        private set

    data class Info(val playlistId: String): NavigationTarget()
    data class Playlist(val playlistId: String): NavigationTarget()
    data class RadioSelector(val playlistId: String): NavigationTarget()
    /**
     * This is the only target keyed by a url rather than a playlistId, which matches
     * Command.ShowSongListWebViewLink.
     */
    data class ShowSongListWebViewLink(val url: String): NavigationTarget()
    data class SongsList(val playlistId: String): NavigationTarget()
}
