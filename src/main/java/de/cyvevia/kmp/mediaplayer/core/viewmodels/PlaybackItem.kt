/*
 * Models each playback control as a CommandItem that carries the command it sends. Buffering
 * carries a null command, so it has nothing to send. The two skip items are data classes holding a
 * video-livestream flag and compare by that value. All other items are singletons.
 */
package de.cyvevia.kmp.mediaplayer.core.viewmodels

sealed class PlaybackItem(override val command: Command?) : CommandItem {
  // Never assigned; only references the nested types from the base class
  var _exportbuffering: Buffering? = null
    private set
  var _exportfastBackward: FastBackward? = null
    private set
  var _exportfastForward: FastForward? = null
    private set
  var _exportnextSkip: NextSkip? = null
    private set
  var _exportpause: Pause? = null
    private set
  var _exportplay: Play? = null
    private set
  var _exportprevSkip: PrevSkip? = null
    private set
  var _exportreplay: Replay? = null
    private set

  object Play : PlaybackItem(Command.Play)
  object Pause : PlaybackItem(Command.Pause)
  object FastForward : PlaybackItem(Command.FastForward)
  object FastBackward : PlaybackItem(Command.FastBackward)
  data class NextSkip(val isVideoLivestream: Boolean) : PlaybackItem(Command.NextSkip)
  data class PrevSkip(val isVideoLivestream: Boolean) : PlaybackItem(Command.PrevSkip)
  /**
   * Buffering is the only item built with a null command.
   */
  object Buffering : PlaybackItem(null)
  object Replay : PlaybackItem(Command.Replay)
}
