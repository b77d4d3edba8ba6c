/*
 * Defines the closed set of commands a player view model can receive. Most are stateless
 * singletons, while SwitchMedia, SelectPlaybackSpeed, SeekTo and ShowSongListWebViewLink carry the
 * data their action needs. Because the class is sealed, a when over Command can be exhaustive
 * without an else branch. Every instance, singleton or not, also carries the _export properties
 * declared at the top.
 */
package de.cyvevia.kmp.mediaplayer.core.viewmodels

import de.cyvevia.kmp.mediaplayer.core.player.PlaybackSpeed

sealed class Command {
    // Typed references to every command subclass; always null.
    var _exportplay: Play? = null
        private set
    var _exportpause: Pause? = null
        private set
    var _exportclose: Close? = null
        private set
    var _exporttoggleVolume: ToggleVolume? = null
        private set
    var _exporttoggleCloseCaption: ToggleCloseCaption? = null
        private set
    var _exportminimize: Minimize? = null
        private set
    var _exportgoFullscreen: GoFullscreen? = null
        private set
    var _exportbackToInline: BackToInline? = null
        private set
    /**
     * The name says back to floating, but the type is GoFloating, the subclass declared near the
     * end, not BackToInline.
     */
    var _exportbackToFloating: GoFloating? = null
        private set
    var _exportshowInfo: ShowInfo? = null
        private set
    var _exportshowPlaylist: ShowPlaylist? = null
        private set
    var _exportshowRadioSelector: ShowRadioSelector? = null
        private set
    var _exportshare: Share? = null
        private set
    var _exportfastForward: FastForward? = null
        private set
    var _exportfastBackward: FastBackward? = null
        private set
    var _exportnextSkip: NextSkip? = null
        private set
    var _exportprevSkip: PrevSkip? = null
        private set
    var _exportreplay: Replay? = null
        private set
    var _exportsubscribeMedia: SubscribeMedia? = null
        private set
    var _exporttoggleControlsVisibility: ToggleControlsVisibility? = null
        private set
    var _exportselectPlaybackSpeed: SelectPlaybackSpeed? = null
        private set
    var _exportseekTo: SeekTo? = null
        private set
    var _exportswitchMedia: SwitchMedia? = null
        private set
    var _exportshowSongsList: ShowSongsList? = null
        private set
    var _exportshowSongListWebViewLink: ShowSongListWebViewLink? = null
        private set

    /**
     * Object commands are singletons with no arguments, so == and when branches match them by
     * identity.
     */
    object Play : Command()
    object Pause : Command()
    object Close : Command()
    object ToggleVolume : Command()
    object ToggleCloseCaption : Command()
    object Minimize : Command()
    object GoFullscreen : Command()
    object BackToInline : Command()
    object ShowInfo : Command()
    object ShowPlaylist : Command()
    object ShowRadioSelector : Command()
    object Share : Command()
    object FastForward : Command()
    object FastBackward : Command()
    object NextSkip : Command()
    object PrevSkip : Command()
    /**
     * Data class commands compare by their fields, so two SwitchMedia values with the same mediaId
     * are equal.
     */
    data class SwitchMedia(val mediaId: String) : Command()
    object Replay : Command()
    object SubscribeMedia : Command()
    data class SelectPlaybackSpeed(val speed: PlaybackSpeed) : Command()
    /**
     * The flag is part of equality: SeekTo(30.0, true) and SeekTo(30.0, false) are different
     * commands even though they have the same position.
     */
    data class SeekTo(val position: Double, val isInteractionInProgress: Boolean) : Command()
    object ToggleControlsVisibility : Command()
    object GoFloating : Command()
    object ShowSongsList : Command()
    data class ShowSongListWebViewLink(val url: String) : Command()
}
