/*
 * Records player media events in the order they are called, together with optional media
 * properties, then assembles them into a RichMediaEvent. The player id, label and type are fixed
 * at construction, while the other properties can be set at any time before build.
 */
package de.cyvevia.kmp.analytics.core

import kotlin.time.Duration

class RichMediaEventBuilder(private val defaultPrefix: String,
                            private val playerId: Long,
                            private val mediaLabel: String,
                            private val mediaType: AtiMediaType) {
  /**
   * Duplicates are kept, so calling pause twice records two Pause entries.
   */
  private val events: MutableList<MediaEvent> = mutableListOf()

  fun pause() {
    events.add(MediaEvent.Pause)
  }

  fun play(isBuffering: Boolean) {
    events.add(MediaEvent.Play(isBuffering))
  }

  fun resume(isBuffering: Boolean) {
    events.add(MediaEvent.Resume(isBuffering))
  }

  fun info(isBuffering: Boolean) {
    events.add(MediaEvent.Info(isBuffering))
  }

  fun removeMedia() {
    events.add(MediaEvent.RemoveMedia)
  }

  fun stop() {
    events.add(MediaEvent.Stop)
  }

  fun move() {
    events.add(MediaEvent.Move)
  }

  /**
   * These defaults match the RichMediaEvent constructor's, so properties left unset build the same
   * event as omitting them.
   */
  var duration: Duration? = null
  var mediaLevel2: Int = 0
  var mediaTheme1: String? = null
  var mediaTheme2: String? = null
  var mediaTheme3: String? = null
  var broadcastMode: String? = null
  var isEmbedded: Boolean = false
  var webDomain: String? = null
  var linkedContent: String? = null

  /**
   * With defaultPrefix "video" and value "news" this stores "video.news", replacing any
   * mediaTheme1 set directly.
   */
  fun prefixedMediaTheme1(value: String) {
    mediaTheme1 = "$defaultPrefix.$value"
  }

  /**
   * The built event receives the builder's own list, so events added after build also appear in
   * that result.
   */
  fun build(): RichMediaEvent {
    return RichMediaEvent(
      events = events,
      playerId = playerId,
      mediaLabel = mediaLabel,
      mediaType = mediaType,
      duration = duration,
      mediaLevel2 = mediaLevel2,
      mediaTheme1 = mediaTheme1,
      mediaTheme2 = mediaTheme2,
      mediaTheme3 = mediaTheme3,
      broadcastMode = broadcastMode,
      isEmbedded = isEmbedded,
      webDomain = webDomain,
      linkedContent = linkedContent
    )
  }
}
