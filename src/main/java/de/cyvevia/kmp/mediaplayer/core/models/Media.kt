/*
 * Defines the player's content model as a sealed hierarchy of four media kinds and maps network
 * API objects into playlists of those kinds. `ApiAvMedia.map` dispatches on the API type string,
 * checks that the matching nested object exists, and hands it to a per-kind mapper. Each mapper
 * requires an id, only logs missing analytics, and resolves stream URLs: adaptive first, then
 * progressive downloads ranked by bitrate, or codec ids for audio livestreams. At playback time,
 * `getStreamingUrl` and `streamingUrlWithBitrate` turn the selected quality into the final URL
 * string. Missing required data raises an exception instead of producing a partial model.
 */
package de.cyvevia.kmp.mediaplayer.core.models

import de.cyvevia.kmp.mediaplayer.core.models.analytics.AtiAnalytics
import de.cyvevia.kmp.mediaplayer.core.models.img.AspectRatio
import de.cyvevia.kmp.mediaplayer.core.models.img.Image
import de.cyvevia.kmp.mediaplayer.core.models.img.ImageVariant
import de.cyvevia.kmp.mediaplayer.core.models.songs.Song
import de.cyvevia.kmp.mediaplayer.core.models.songs.SongStatus
import de.cyvevia.kmp.mediaplayer.core.repositories.SelectedQuality
import de.cyvevia.kmp.multiplatform.net.UriComponents
import co.touchlab.kermit.Logger
import de.cyvevia.kmp.mediaplayer.core.datasources.network.models.ApiAvMedia
import de.cyvevia.kmp.mediaplayer.core.datasources.network.models.ApiAvMediaContentLive
import de.cyvevia.kmp.mediaplayer.core.datasources.network.models.ApiAvMediaContentOnDemand
import de.cyvevia.kmp.mediaplayer.core.datasources.network.models.ApiAvPlaylist
import de.cyvevia.kmp.mediaplayer.core.datasources.network.models.ApiLiveStream
import de.cyvevia.kmp.mediaplayer.core.datasources.network.models.ApiOnDemandStream
import de.cyvevia.kmp.mediaplayer.core.datasources.network.models.ApiPodcastInfo
import de.cyvevia.kmp.mediaplayer.core.datasources.network.models.ApiProgressiveDownload
import de.cyvevia.kmp.mediaplayer.core.datasources.network.models.ApiProgressiveDownloads
import de.cyvevia.kmp.mediaplayer.core.mediacontroller.PlayerType
import de.cyvevia.kmp.mediaplayer.core.models.analytics.toAtiAnalytics
import de.cyvevia.kmp.mediaplayer.core.models.img.toAspectRatio
import de.cyvevia.kmp.mediaplayer.core.models.img.map
import de.cyvevia.kmp.remoteconfig.Stream
import kotlin.time.Duration
import kotlin.time.DurationUnit
import kotlin.time.toDuration
import kotlinx.datetime.toInstant

/**
 * Domain model describing player content.
 */
sealed class Media(
    open val id: String,
    open val title: String,
    open val subtitle: String?,
    open val analytics: AtiAnalytics?,

    open val img: Image?,
    open val streamUrl: StreamUrl,
    open val info: MediaInfo,
    open val aspectRatio: AspectRatio,
) {

    /**
     * Text used for lock-screen/notification metadata.
     * Defaults to the regular subtitle.
     */
    open val subtitleForNotification: String? by this::subtitle

    /**
     * Decides the bitrate cap used by `streamingUrlWithBitrate`: 2000 for video and 128 for audio.
     */
    abstract val isVideo: Boolean
    abstract val isLiveStream: Boolean

    /**
     * Chooses the best matching image variant for the current screen mode.
     */
    open fun imageVariant(isWidescreen: Boolean): ImageVariant? {
        // Returns null when the media has no image at all.
        return img?.findVariant(isWidescreen)
    }

    /**
     * Audio livestream with a fixed 1:1 aspect ratio and a low/high URL pair. `songsList` defaults
     * to empty, so `currentSong` stays null until a copy with songs is created. Because
     * `currentSong` is computed once at construction, updated songs only take effect through a new
     * instance, for example via `copy`.
     */
    data class LivestreamAudio(
        override val id: String,
        override val title: String,
        override val subtitle: String?,
        override val analytics: AtiAnalytics?,
        override val img: Image?,
        override val streamUrl: StreamUrl.NonAdaptiveStream,
        override val info: MediaInfo.Livestream,

        val songListApiUrl: String?,
        val songListWebLink: String?,

        val selectorTitle: String?,

        val songsList: List<Song> = emptyList(),
    ) : Media(
        id = id,
        title = title,
        subtitle = subtitle,
        analytics = analytics,
        img = img,
        streamUrl = streamUrl,
        info = info,
        aspectRatio = AspectRatio.A1x1,
    ) {

        override val isVideo: Boolean = false
        override val isLiveStream: Boolean = true

        /** The first song whose status is CURRENT, if any. */
        val currentSong: Song? = songsList.firstOrNull { it.status == SongStatus.CURRENT }

        /**
         * Prefer the current song image while it is active, otherwise fall back
         * to the station image.
         */
        override fun imageVariant(isWidescreen: Boolean): ImageVariant? {
            // Falls back to the station image both when there is no current song and when the song
            // yields no variant.
            return currentSong?.imageVariant(isWidescreen) ?: img?.findVariant(isWidescreen)
        }

        /**
         * Formats "title | artist" when both values are available.
         */
        override val subtitleForNotification: String
            get() = if (currentSong?.title != null && currentSong?.interpret != null) {
                "${currentSong?.title} | ${currentSong?.interpret}"
            } else {
                // Never falls back to the base subtitle. A song with title "X" and no interpret
                // gives "X", and no current song gives an empty string.
                currentSong?.title ?: ""
            }
    }

    /**
     * On-demand audio accepts either stream kind and is always 1:1. The mapper supplies an
     * adaptive or non-adaptive URL depending on the API data.
     */
    data class OnDemandAudio(
        override val id: String,
        override val title: String,
        override val subtitle: String?,
        override val analytics: AtiAnalytics?,

        override val img: Image?,
        override val streamUrl: StreamUrl,
        override val info: MediaInfo.OnDemand,
    ) : Media(
        id = id,
        title = title,
        subtitle = subtitle,
        analytics = analytics,
        img = img,
        streamUrl = streamUrl,
        info = info,
        aspectRatio = AspectRatio.A1x1,
    ) {
        override val isVideo: Boolean = false
        override val isLiveStream: Boolean = false
    }

    /**
     * On-demand video takes its aspect ratio from the mapper, which defaults it to 16:9 when the
     * API gives none.
     */
    data class OnDemandVideo(
        override val id: String,
        override val title: String,
        override val subtitle: String?,
        override val analytics: AtiAnalytics?,
        override val img: Image?,
        override val streamUrl: StreamUrl,
        override val info: MediaInfo.OnDemand,
        override val aspectRatio: AspectRatio,

        /**
         * Per-stream subtitle URLs.
         */
        val subtitlesUrls: List<String>,
    ) : Media(
        id = id,
        title = title,
        subtitle = subtitle,
        analytics = analytics,
        img = img,
        streamUrl = streamUrl,
        info = info,
        aspectRatio = aspectRatio,
    ) {
        override val isVideo: Boolean = true
        override val isLiveStream: Boolean = false
    }

    /**
     * Live video only accepts an adaptive stream, so `getStreamingUrl` returns the same URL
     * regardless of quality.
     */
    data class LivestreamVideo(
        override val id: String,
        override val title: String,
        override val subtitle: String?,
        override val analytics: AtiAnalytics?,
        override val img: Image?,
        override val streamUrl: StreamUrl.AdaptiveStream,
        override val info: MediaInfo.Livestream,
        override val aspectRatio: AspectRatio,
    ) : Media(
        id = id,
        title = title,
        subtitle = subtitle,
        analytics = analytics,
        img = img,
        streamUrl = streamUrl,
        info = info,
        aspectRatio = aspectRatio,
    ) {
        override val isVideo: Boolean = true
        override val isLiveStream: Boolean = true

        /** Live video shows no notification subtitle text. */
        override val subtitleForNotification: String = ""
    }

    /**
     * Streaming URL for the given quality. For low quality the bitrate is capped
     * via the "b" query parameter: 0-128 for audio, 0-2000 for video.
     */
    fun streamingUrlWithBitrate(quality: SelectedQuality): String {
        // Resolves the base URL first, so a non-adaptive stream already yields its low-quality URL
        // for LOW before the cap is added.
        val legacyStreamUrl = getStreamingUrl(quality)
        // HIGH quality leaves the URL untouched, with no bitrate parameter.
        if (quality == SelectedQuality.HIGH) return legacyStreamUrl

        // Example: LOW on audio appends b=0-128, and LOW on video appends b=0-2000.
        val maxBitrate = if (isVideo) 2000 else 128
        // Rebuilds the URL with the extra query parameter, so any existing query remains part of
        // the result.
        return UriComponents(legacyStreamUrl).buildUpon {
            appendQueryParameter("b", "0-$maxBitrate")
        }.absoluteUrl
    }

    /**
     * Resolves the concrete stream URL from adaptive/non-adaptive sources based on
     * the currently selected playback quality.
     */
    fun getStreamingUrl(quality: SelectedQuality): String {
        // Copies the property into a local so the open property can be smart-cast in the branches.
        return when (val streamUrl = streamUrl) {
            is StreamUrl.AdaptiveStream -> streamUrl.url
            is StreamUrl.NonAdaptiveStream -> {
                // Only non-adaptive streams distinguish qualities; every value of
                // `SelectedQuality` must be handled here.
                when (quality) {
                    SelectedQuality.LOW -> streamUrl.lowQualityUrl
                    SelectedQuality.HIGH -> streamUrl.highQualityUrl
                }
            }
        }
    }
}

/**
 * Builds a `Playlist` for the requested `id`. `streams` is a configured stream list used only to
 * look up selector titles for audio livestreams by matching stream id.
 */
fun ApiAvMedia.map(id: String, streams: List<Stream>): Playlist {
  // A missing type is rejected before dispatch, so every branch below works with a non-null type
  // string.
  if (type == null) {
    throw MappingException("Type can't be null")
  }

  // Each single-media branch throws if the nested object for its type is absent. Unknown type
  // strings also throw.
  return when (type) {
    "videoLivestream" -> {
      if (videoLivestream == null) {
        throw MappingException("Null videoLivestream object for media container with type $type")
      }
      Playlist(
        id = id,
        mediaType = MediaType.VIDEO,
        medias = listOf(
          videoLivestream.mapToVideoLivestream()
        )
      )
    }

    "audio" -> {
      if (audioOnDemand == null) {
        throw MappingException("Null audio object for media container with type $type")
      }
      // Podcast info prefers the container's podcast and falls back to the top-level one. Both
      // read top line and image from `avContainer`, and both give null without a podcast URL.
      Playlist(
        id = id,
        mediaType = MediaType.AUDIO,
        medias = listOf(
          audioOnDemand.mapToOnDemandAudio()
        ),
        podcastInfo = avContainer?.podcast?.map(avContainer) ?: podcast?.map(avContainer)
      )
    }

    "video" -> {
      if (videoOnDemand == null) {
        throw MappingException("Null video object for media container with type $type")
      }
      Playlist(
        id = id,
        mediaType = MediaType.VIDEO,
        medias = listOf(
          videoOnDemand.mapToOnDemandVideo()
        )
      )
    }

    "audioLivestream" -> {
      if (audioLivestream == null) {
        throw MappingException("Null audioLivestream object for media container with type $type")
      }
      // The selector title is matched against the playlist `id` passed in, not the livestream's
      // own id.
      Playlist(
        id = id,
        mediaType = MediaType.AUDIO,
        medias = listOf(audioLivestream.mapToAudioLivestream(streams.find { it.id == id }?.title))
      )
    }

    "avContainer" -> {
      // No null check here: `getMediaType` throws when the container or its first entry's type is
      // missing or unknown.
      Playlist(
        id = id,
        mediaType = avContainer.getMediaType(),
        medias = avContainer.mapToMediaPlaylist(streams),
        podcastInfo = avContainer?.podcast?.map(avContainer) ?: podcast?.map(avContainer)
      )
    }

    else -> throw MappingException("Unknown media type: $type")
  }
}

/**
 * Gives null when the podcast URL is null or empty. Top line and image come from the container and
 * are null without one.
 */
private fun ApiPodcastInfo.map(container: ApiAvPlaylist?): PodcastInfo? {
  return this.takeIf { !it.url.isNullOrEmpty() }?.let {
    PodcastInfo(
      container?.topLine,
      it.title,
      it.description,
      it.summary,
      container?.image?.map(),
      it.url,
      it.language
    )
  }
}

/**
 * Only the first playlist entry decides the playlist's media type. For example, a first entry of
 * type "video" gives VIDEO even if later entries are audio. A missing or unrecognised type throws.
 */
private fun ApiAvPlaylist?.getMediaType(): MediaType {
  return when (this?.mediaContainer?.playlist?.firstOrNull()?.type?.toPlaylistMediaType()) {
    MediaStreamType.AUDIO_LIVESTREAM,
    MediaStreamType.AUDIO_ON_DEMAND -> MediaType.AUDIO

    MediaStreamType.VIDEO_ON_DEMAND,
    MediaStreamType.VIDEO_LIVESTREAM -> MediaType.VIDEO

    null -> null
  } ?: throw MappingException("Null avContainer object for playlist")
}

/**
 * Builds the media list for a container playlist. An empty or missing playlist yields an empty
 * list.
 */
private fun ApiAvPlaylist?.mapToMediaPlaylist(streams: List<Stream>): List<Media> {
  val playlist = this?.mediaContainer?.playlist

  // `distinctBy` keeps the first entry for each id. All null entries share the key null, so at
  // most one survives, and it is then dropped because its type is null.
  return playlist.orEmpty()
    .distinctBy { it?.id }
    .mapNotNull {
      // Entries with unknown or missing types are skipped silently. A known type whose nested
      // object is missing throws and aborts the whole mapping.
      when (it?.type?.toPlaylistMediaType()) {
        MediaStreamType.AUDIO_LIVESTREAM -> {
          if (it.audioLivestream == null) {
            throw MappingException("Null audioLivestream object for media container with type ${it.type}")
          }
          // Here the selector title is matched by each entry's own id.
          it.audioLivestream.mapToAudioLivestream(streams.find { stream -> stream.id == it.id }?.title)
        }

        MediaStreamType.AUDIO_ON_DEMAND -> {
          if (it.audio == null) {
            throw MappingException("Null audio object for media container with type ${it.type}")
          }
          it.audio.mapToOnDemandAudio()
        }

        MediaStreamType.VIDEO_LIVESTREAM -> {
          if (it.videoLivestream == null) {
            throw MappingException("Null videoLivestream object for media container with type ${it.type}")
          }
          it.videoLivestream.mapToVideoLivestream()
        }

        MediaStreamType.VIDEO_ON_DEMAND -> {
          if (it.video == null) {
            throw MappingException("Null video object for media container with type ${it.type}")
          }
          it.video.mapToOnDemandVideo()
        }

        else -> null
      }
    }
}

/**
 * The sophora id is mandatory and becomes the media id. Missing analytics is only logged, and
 * mapping continues with null analytics.
 */
private fun ApiAvMediaContentOnDemand.mapToOnDemandAudio(): Media.OnDemandAudio {
  if (sophoraId == null) {
    throw MappingException("Media sophora id can't be null")
  }

  if (analytics == null) {
    Logger.e("", NullAnalyticsObjectException(sophoraId))
  }

  // `streams` here is the content's own on-demand stream object, not the configured stream list.
  // Its conversion throws when no usable URL exists. Null title and text become empty strings, and
  // duration is read as seconds.
  return Media.OnDemandAudio(
    id = sophoraId,
    title = title ?: "",
    subtitle = topLine,
    analytics = analytics?.toAtiAnalytics(),
    img = image?.map(),
    streamUrl = streams.toStreamUrl(
      isVideo = false,
      mediaId = sophoraId
    ),
    info = MediaInfo.OnDemand(
      title = title ?: "",
      description = text ?: "",
      imgRights = image?.rights,
      broadcastChannel = broadcast?.channel,
      publishingDate = broadcast?.avBroadcastingDateTime?.toInstant(),
      duration = duration?.toDuration(DurationUnit.SECONDS)
    )
  )
}

/**
 * Same rules as on-demand audio, but bitrates are read from the video field. Null subtitle entries
 * or URLs are dropped, and the aspect ratio defaults to 16:9.
 */
private fun ApiAvMediaContentOnDemand.mapToOnDemandVideo(): Media.OnDemandVideo {
  if (sophoraId == null) {
    throw MappingException("Media sophora id can't be null")
  }

  if (analytics == null) {
    Logger.e("", NullAnalyticsObjectException(sophoraId))
  }

  return Media.OnDemandVideo(
    id = sophoraId,
    title = title ?: "",
    subtitle = topLine,
    analytics = analytics?.toAtiAnalytics(),
    img = image?.map(),
    streamUrl = streams.toStreamUrl(
      isVideo = true,
      mediaId = sophoraId
    ),
    info = MediaInfo.OnDemand(
      title = title ?: "",
      description = text ?: "",
      imgRights = image?.rights,
      broadcastChannel = broadcast?.channel,
      publishingDate = broadcast?.avBroadcastingDateTime?.toInstant(),
      duration = duration?.toDuration(DurationUnit.SECONDS)
    ),
    subtitlesUrls = subtitles.orEmpty().mapNotNull { it?.url },
    aspectRatio = aspectRatio?.toAspectRatio() ?: AspectRatio.A16x9
  )
}

/**
 * Live video needs an id and an HLS URL. Missing analytics is only logged.
 */
private fun ApiAvMediaContentLive.mapToVideoLivestream(): Media.LivestreamVideo {
  if (sophoraId == null) {
    throw MappingException("Media sophora id can't be null")
  }

  if (analytics == null) {
    Logger.e("", NullAnalyticsObjectException(sophoraId))
  }

  // Takes the first stream of type "ahttpStreaming" whose URL ends in ".m3u8". Other adaptive
  // formats are ignored, so the absence of such a stream throws below.
  val liveStreamUrl =
    streams?.firstOrNull { it?.type == "ahttpStreaming" && it.url?.endsWith(".m3u8") == true }?.url

  if (liveStreamUrl == null) {
    throw NonStreamUrlFound(sophoraId)
  }

  return Media.LivestreamVideo(
    id = sophoraId,
    title = title ?: "",
    subtitle = topLine,
    analytics = analytics?.toAtiAnalytics(),
    img = image?.map(),
    streamUrl = StreamUrl.AdaptiveStream(liveStreamUrl),
    info = MediaInfo.Livestream(
      title = title ?: "",
      description = text ?: "",
      imgRights = image?.rights
    ),
    aspectRatio = aspectRatio?.toAspectRatio() ?: AspectRatio.A16x9
  )
}

private fun ApiAvMediaContentLive.mapToAudioLivestream(streamTitle: String?): Media.LivestreamAudio {
  if (sophoraId == null) {
    throw MappingException("Media sophora id can't be null")
  }

  if (analytics == null) {
    Logger.e("", NullAnalyticsObjectException(sophoraId))
  }

  // Low quality prefers the MP3.56 stream and falls back to MP3.128. With only MP3.128 present,
  // both URLs are the same. With neither present, mapping throws.
  val lowQualityLivestreamUrl = streams.orEmpty().filterNotNull().getLowQualityUrl()
    ?: streams.orEmpty().filterNotNull().getHighQualityUrl()
  ?: throw NonStreamUrlFound(sophoraId)

  // High quality mirrors the low-quality lookup with the preference reversed.
  val highQualityLivestreamUrl = streams.orEmpty().filterNotNull().getHighQualityUrl()
    ?: streams.orEmpty().filterNotNull().getLowQualityUrl()
  ?: throw NonStreamUrlFound(sophoraId)

  return Media.LivestreamAudio(
    id = sophoraId,
    title = title ?: "",
    subtitle = shortTitle,
    analytics = analytics?.toAtiAnalytics(),
    img = image?.map(),
    streamUrl = StreamUrl.NonAdaptiveStream(
      lowQualityUrl = lowQualityLivestreamUrl,
      highQualityUrl = highQualityLivestreamUrl
    ),
    info = MediaInfo.Livestream(
      title = title ?: "",
      description = text ?: "",
      imgRights = image?.rights
    ),
    songListApiUrl = playlist?.apiLink,
    songListWebLink = playlist?.htmlUrl,
    selectorTitle = streamTitle
  )
}

/**
 * Wide audio players show audio as 16:9. Otherwise audio keeps its model ratio of 1:1, and video
 * always uses its own ratio.
 */
fun Media.getAspectRatio(playerType: PlayerType): AspectRatio = when (this) {
  is Media.OnDemandAudio, is Media.LivestreamAudio -> if (playerType.isWideAudio) AspectRatio.A16x9 else this.aspectRatio
  is Media.OnDemandVideo, is Media.LivestreamVideo -> this.aspectRatio
}

/**
 * Returns the first stream whose codec id matches, or null when none does.
 */
private fun List<ApiLiveStream>.getHighQualityUrl() =
  find { it.audioCodecId == HIGH_QUALITY_CODEC_ID }?.url

private fun List<ApiLiveStream>.getLowQualityUrl() =
  find { it.audioCodecId == LOW_QUALITY_CODEC_ID }?.url

/**
 * Codec ids compared exactly against `audioCodecId` to pick the high- and low-quality audio
 * livestream URLs.
 */
private const val HIGH_QUALITY_CODEC_ID = "MP3.128"
private const val LOW_QUALITY_CODEC_ID = "MP3.56"

/**
 * Uses the mp4 list unless it is null or empty, otherwise mp3. Entries without a parsable bitrate
 * or URL are dropped. The result is null only when the chosen list is null.
 */
private fun ApiProgressiveDownloads.mapToNonAdaptiveStream(isVideo: Boolean, mediaId: String) =
  (mp4.takeUnless { it.isNullOrEmpty() } ?: mp3)
    ?.mapNotNull { it?.toProgressiveStream(isVideo) }
    ?.toNonAdaptiveStream(isVideo, mediaId)

/**
 * Video keeps only entries above `MAX_LOW_QUALITY_BITRATE`, while audio keeps all. Low is the
 * minimum and high the maximum of the rest. Example: video bitrates 56000, 128000 and 512000 give
 * low 128000 and high 512000. An empty result after filtering throws, and a single entry serves as
 * both.
 */
private fun List<ProgressiveStream>.toNonAdaptiveStream(isVideo: Boolean, mediaId: String) =
  filter { if (isVideo) it.bitrate > MAX_LOW_QUALITY_BITRATE else true }
    .let { list ->
      val lowestBitrateUrl = list.getLowestBitrateUrl()
        ?: throw NonStreamUrlFound(mediaId)

      val highBitrateUrl = list.getHighBitrateUrl()
        ?: throw NonStreamUrlFound(mediaId)

      StreamUrl.NonAdaptiveStream(
        highQualityUrl = highBitrateUrl,
        lowQualityUrl = lowestBitrateUrl
      )
    }

private fun List<ProgressiveStream>.getLowestBitrateUrl() = minByOrNull { it.bitrate }?.url

private fun List<ProgressiveStream>.getHighBitrateUrl() = maxByOrNull { it.bitrate }?.url

/**
 * A non-numeric bitrate is logged and the entry is dropped instead of failing the whole mapping. A
 * missing bitrate or URL also yields null.
 */
private fun ApiProgressiveDownload.toProgressiveStream(isVideo: Boolean) =
  try {
    getBitrate(isVideo)?.let { bitrate ->
      url?.let { url ->
        ProgressiveStream(
          bitrate = bitrate,
          url = url
        )
      }
    }
  } catch (exception: NumberFormatException) {
    Logger.e("MediaMapper", exception)
    null
  }

private fun ApiProgressiveDownload.getBitrate(isVideo: Boolean): Int? {
  val bitrateString = if (isVideo) {
    bitrateVideo
  } else {
    bitrateAudio
  }
  // `toInt` throws `NumberFormatException` on strings such as "128.5" or "128k", which
  // `toProgressiveStream` catches.
  return bitrateString?.toInt()
}

/**
 * Tries an adaptive URL first, then progressive downloads. A null receiver or no usable URL throws
 * with the media id.
 */
private fun ApiOnDemandStream?.toStreamUrl(isVideo: Boolean, mediaId: String) =
  this?.getAdaptiveStreamUrl() ?: this?.getNonAdaptiveStreamUrl(isVideo, mediaId)
  ?: throw NonStreamUrlFound(mediaId)

private fun ApiOnDemandStream.getNonAdaptiveStreamUrl(isVideo: Boolean, mediaId: String) =
  getAdaptiveStreamUrl() ?: progressiveDownloads?.mapToNonAdaptiveStream(isVideo, mediaId)

private fun ApiOnDemandStream.getAdaptiveStreamUrl() =
  ahttpStreamingUrl?.let { StreamUrl.AdaptiveStream(it) }

/**
 * Uses the minutes-based `toComponents`, so hours are folded into minutes: 1h15m3s passes
 * minutes=75 and seconds=3 to the style's template.
 */
fun Duration.toString(style: DurationFormatStyle): String =
  toComponents { minutes, seconds, nanoseconds -> style.formatTemplate(minutes, seconds, nanoseconds) }

/**
 * Pads this Number with [padChar] characters so that the string representation of this Number has at least [length] characters with padding at start.
 * If this Number's string representation contains more than [length] characters, returns the original Number's string representation.
 */
internal fun Number.padStart(length: Int, padChar: Char = '0'): String =
  this.toString().padStart(length, padChar)

/**
 * Maps API type strings to stream kinds. Anything else gives null, which the container mapper
 * skips and `getMediaType` rejects.
 */
private fun String.toPlaylistMediaType() =
  when (this) {
    "videoLivestream" -> MediaStreamType.VIDEO_LIVESTREAM
    "audio" -> MediaStreamType.AUDIO_ON_DEMAND
    "video" -> MediaStreamType.VIDEO_ON_DEMAND
    "audioLivestream" -> MediaStreamType.AUDIO_LIVESTREAM
    else -> null
  }

/**
 * Threshold for progressive video bitrates. Entries at or below it never serve as either the low
 * or the high URL.
 */
private const val MAX_LOW_QUALITY_BITRATE = 64000
