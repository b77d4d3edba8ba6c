/*
 * Describes each control a media player view can show as a MediaItem, and ties each kind to the
 * Command it triggers. The command is fixed in each subtype's constructor call, so a caller only
 * picks the subtype and its state values. Stateless items are objects, while items that carry
 * state are data classes that compare by value. A null command marks an item that only shows
 * something.
 */
package de.cyvevia.kmp.mediaplayer.core.viewmodels

import de.cyvevia.kmp.mediaplayer.core.player.PlaybackSpeed

/**
 * Overrides command from CommandItem. A null value means that tapping the item sends nothing.
 */
sealed class MediaItem(override val command: Command?) : CommandItem {
    // never assigned; these only expose the subtypes through their getters
    var _exportfullscreen: Fullscreen? = null
        private set
    var _exportaudioContent: AudioContent? = null
        private set
    var _exportclose: Close? = null
        private set
    var _exportfloating: Floating? = null
        private set
    var _exportminimize: Minimize? = null
        private set
    var _exportisMediaStreamingServiceConnected: IsMediaStreamingServiceConnected? = null
        private set
    var _exportcloseCaption: CloseCaption? = null
        private set
    var _exportlive: Live? = null
        private set
    var _exportvolume: Volume? = null
        private set
    var _exportbackToInline: BackToInline? = null
        private set
    var _exportinfo: Info? = null
        private set
    var _exportplaylist: Playlist? = null
        private set
    var _exportshare: Share? = null
        private set
    var _exportselectPlaybackSpeed: SelectedPlaybackSpeed? = null
        private set
    var _exportsubscribe: Subscribe? = null
        private set
    var _exportsongList: SongList? = null
        private set
    var _exportsongListWebViewLink: SongListWebViewLink? = null
        private set

    // core
    object AudioContent: MediaItem(null)
    /**
     * The command stays ToggleCloseCaption whatever the flags say, so the two flags only describe
     * the current state for display.
     */
    data class CloseCaption(val isAvailable: Boolean,val isEnabled: Boolean): MediaItem(Command.ToggleCloseCaption)
    object Close: MediaItem(Command.Close)
    data class Volume(val isMuted: Boolean): MediaItem(Command.ToggleVolume)

    // live and live ended
    data class Live(val isActive: Boolean): MediaItem(null)
    /**
     * Minimize is the only subtype whose command the caller supplies. Two Minimize items with
     * different commands are therefore unequal.
     */
    data class Minimize(override val command: Command): MediaItem(command)

    // situations
    data class IsMediaStreamingServiceConnected(val isVideo: Boolean): MediaItem(null)

    // different modes
    object BackToInline: MediaItem(Command.BackToInline)
    object Floating: MediaItem(Command.GoFloating)
    object Fullscreen: MediaItem(Command.GoFullscreen)

    // dedicated
    object Info: MediaItem(Command.ShowInfo)
    /**
     * The command is built from the same playbackSpeed this item holds, so it always carries the
     * speed being shown.
     */
    data class SelectedPlaybackSpeed(val playbackSpeed: PlaybackSpeed): MediaItem(
        Command.SelectPlaybackSpeed(playbackSpeed))
    object Playlist: MediaItem(Command.ShowPlaylist)
    object Share: MediaItem(Command.Share)
    object SongList: MediaItem(Command.ShowSongsList)
    /**
     * As with the playback speed, the command carries the same url that is stored here.
     */
    data class SongListWebViewLink(val url: String): MediaItem(Command.ShowSongListWebViewLink(url))
    object Subscribe: MediaItem(Command.SubscribeMedia)
}
