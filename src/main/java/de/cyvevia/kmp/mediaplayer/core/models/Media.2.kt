package de.cyvevia.kmp.mediaplayer.core.models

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
import de.cyvevia.kmp.mediaplayer.core.models.img.AspectRatio
import de.cyvevia.kmp.mediaplayer.core.models.img.toAspectRatio
import de.cyvevia.kmp.mediaplayer.core.models.img.map
import de.cyvevia.kmp.remoteconfig.Stream

import kotlin.time.Duration
import kotlin.time.DurationUnit
import kotlin.time.toDuration

import kotlinx.datetime.toInstant

/**
 * Throws MappingException for a null or unknown type, or when the payload for the given type is
 * missing.
 */
fun ApiAvMedia.map(id: String, streams: List<Stream>): Playlist {
  if (type == null) {
    throw MappingException("Type can't be null")
  }

  return when (type) {
    "videoLivestream" -> {
      if (videoLivestream == null) {
        throw MappingException("Null videoLivestream object for media container with type $type")
      }
      Playlist(
        id = id,
        type = MediaType.VIDEO,
        contents = listOf(
          videoLivestream.mapToVideoLivestream()
        )
      )
    }

    "audio" -> {
      if (audioOnDemand == null) {
        throw MappingException("Null audio object for media container with type $type")
      }
      Playlist(
        id = id,
        type = MediaType.AUDIO,
        contents = listOf(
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
        type = MediaType.VIDEO,
        contents = listOf(
          videoOnDemand.mapToOnDemandVideo()
        )
      )
    }

    "audioLivestream" -> {
      if (audioLivestream == null) {
        throw MappingException("Null audioLivestream object for media container with type $type")
      }
      Playlist(
        id = id,
        type = MediaType.AUDIO,
        contents = listOf(audioLivestream.mapToAudioLivestream(streams.find { it.id == id }?.title))
      )
    }

    "avContainer" -> {
      Playlist(
        id = id,
        type = avContainer.getMediaType(),
        contents = avContainer.mapToMediaPlaylist(streams),
        podcastInfo = avContainer?.podcast?.map(avContainer) ?: podcast?.map(avContainer)
      )
    }

    else -> throw MappingException("Unknown media type: $type")
  }
}

/**
 * Podcast info exists only when the podcast has a non-empty URL. The top line and image come from
 * the container, not the podcast.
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
 * Only the first playlist entry decides the type. If that entry's type is unknown or missing, this
 * throws even when later entries are valid.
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
 * distinctBy keeps the first entry per id, so every entry with a null id collapses into one.
 * Entries of unknown type are skipped, but a known type without its payload throws.
 */
private fun ApiAvPlaylist?.mapToMediaPlaylist(streams: List<Stream>): List<Media> {
  val playlist = this?.mediaContainer?.playlist

  return playlist.orEmpty()
    .distinctBy { it?.id }
    .mapNotNull {
      when (it?.type?.toPlaylistMediaType()) {
        MediaStreamType.AUDIO_LIVESTREAM -> {
          if (it.audioLivestream == null) {
            throw MappingException("Null audioLivestream object for media container with type ${it.type}")
          }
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

private fun ApiAvMediaContentOnDemand.mapToOnDemandAudio(): Media.OnDemandAudio {
  // The sophora id becomes the media id and is used in stream errors, so it is required.
  if (sophoraId == null) {
    throw MappingException("Media sophora id can't be null")
  }

  // Missing analytics is only logged; the media still maps, with null analytics.
  if (analytics == null) {
    Logger.e("", NullAnalyticsObjectException(sophoraId))
  }

  return Media.OnDemandAudio(
    id = sophoraId,
    title = title ?: "",
    topLine = topLine,
    analytics = analytics?.toAtiAnalytics(),
    artwork = image?.map(),
    url = streams.toStreamUrl(
      isVideo = false,
      mediaId = sophoraId
    ),
    mediaInfo = MediaInfo.OnDemand(
      title = title ?: "",
      text = text ?: "",
      imageRights = image?.rights,
      channel = broadcast?.channel,
      airDate = broadcast?.avBroadcastingDateTime?.toInstant(),
      duration = duration?.toDuration(DurationUnit.SECONDS),
      filesize = null
    )
  )
}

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
    topLine = topLine,
    analytics = analytics?.toAtiAnalytics(),
    artwork = image?.map(),
    url = streams.toStreamUrl(
      isVideo = true,
      mediaId = sophoraId
    ),
    mediaInfo = MediaInfo.OnDemand(
      title = title ?: "",
      text = text ?: "",
      imageRights = image?.rights,
      channel = broadcast?.channel,
      airDate = broadcast?.avBroadcastingDateTime?.toInstant(),
      duration = duration?.toDuration(DurationUnit.SECONDS),
      filesize = null
    ),
    subtitles = subtitles.orEmpty().mapNotNull { it?.url },
    aspectRatio = aspectRatio?.toAspectRatio() ?: AspectRatio.A16x9
  )
}

private fun ApiAvMediaContentLive.mapToVideoLivestream(): Media.LivestreamVideo {
  if (sophoraId == null) {
    throw MappingException("Media sophora id can't be null")
  }

  if (analytics == null) {
    Logger.e("", NullAnalyticsObjectException(sophoraId))
  }

  // Only the first adaptive entry whose URL ends in .m3u8 is used; there is no fallback to other
  // stream types.
  val liveStreamUrl =
    streams?.firstOrNull { it?.type == "ahttpStreaming" && it.url?.endsWith(".m3u8") == true }?.url

  if (liveStreamUrl == null) {
    throw NonStreamUrlFound(sophoraId)
  }

  return Media.LivestreamVideo(
    id = sophoraId,
    title = title ?: "",
    topLine = topLine,
    analytics = analytics?.toAtiAnalytics(),
    artwork = image?.map(),
    url = StreamUrl.AdaptiveStream(liveStreamUrl),
    mediaInfo = MediaInfo.Livestream(
      title = title ?: "",
      text = text ?: "",
      imageRights = image?.rights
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

  // Each quality falls back to the other, so a stream offering only MP3.128 yields that URL for
  // both low and high. It throws only when neither codec id is present.
  val lowQualityLivestreamUrl = streams.orEmpty().filterNotNull().getLowQualityUrl()
    ?: streams.orEmpty().filterNotNull().getHighQualityUrl()
  ?: throw NonStreamUrlFound(sophoraId)

  val highQualityLivestreamUrl = streams.orEmpty().filterNotNull().getHighQualityUrl()
    ?: streams.orEmpty().filterNotNull().getLowQualityUrl()
  ?: throw NonStreamUrlFound(sophoraId)

  return Media.LivestreamAudio(
    id = sophoraId,
    title = title ?: "",
    shortTitle = shortTitle,
    analytics = analytics?.toAtiAnalytics(),
    artwork = image?.map(),
    url = StreamUrl.NonAdaptiveStream(
      low = lowQualityLivestreamUrl,
      high = highQualityLivestreamUrl
    ),
    mediaInfo = MediaInfo.Livestream(
      title = title ?: "",
      text = text ?: "",
      imageRights = image?.rights
    ),
    apiLink = playlist?.apiLink,
    htmlUrl = playlist?.htmlUrl,
    streamTitle = streamTitle
  )
}

fun Media.getAspectRatio(playerType: PlayerType): AspectRatio = when (this) {
  is Media.OnDemandAudio, is Media.LivestreamAudio -> if (playerType.isWideAudio()) AspectRatio.A16x9 else this.aspectRatio
  is Media.OnDemandVideo, is Media.LivestreamVideo -> this.aspectRatio
}

private fun List<ApiLiveStream>.getHighQualityUrl() =
  find { it.audioCodecId == HIGH_QUALITY_CODEC_ID }?.url

private fun List<ApiLiveStream>.getLowQualityUrl() =
  find { it.audioCodecId == LOW_QUALITY_CODEC_ID }?.url

/**
 * Codec ids are compared by exact string equality.
 */
private const val HIGH_QUALITY_CODEC_ID = "MP3.128"
private const val LOW_QUALITY_CODEC_ID = "MP3.56"

/**
 * mp4 downloads win unless they are null or empty; only then mp3 is used.
 */
private fun ApiProgressiveDownloads.mapToNonAdaptiveStream(isVideo: Boolean, mediaId: String) =
  (mp4.takeUnless { it.isNullOrEmpty() } ?: mp3)
    ?.mapNotNull { it?.toProgressiveStream(isVideo) }
    ?.toNonAdaptiveStream(isVideo, mediaId)

/**
 * For video, only streams above MAX_LOW_QUALITY_BITRATE are kept; audio keeps all. With video
 * bitrates 56000, 128000 and 256000, low becomes the 128000 URL and high the 256000 one. If
 * nothing is left after filtering, NonStreamUrlFound is thrown, and a single remaining stream
 * serves as both low and high.
 */
private fun List<ProgressiveStream>.toNonAdaptiveStream(isVideo: Boolean, mediaId: String) =
  filter { if (isVideo) it.bitrate > MAX_LOW_QUALITY_BITRATE else true }
    .let { list ->
      val lowestBitrateUrl = list.getLowestBitrateUrl()
        ?: throw NonStreamUrlFound(mediaId)

      val highBitrateUrl = list.getHighBitrateUrl()
        ?: throw NonStreamUrlFound(mediaId)

      StreamUrl.NonAdaptiveStream(
        high = highBitrateUrl,
        low = lowestBitrateUrl
      )
    }

private fun List<ProgressiveStream>.getLowestBitrateUrl() = minByOrNull { it.bitrate }?.url

private fun List<ProgressiveStream>.getHighBitrateUrl() = maxByOrNull { it.bitrate }?.url

/**
 * A download with no bitrate or no URL is dropped. A bitrate that is not an integer is logged and
 * only that entry is dropped, so one bad entry doesn't fail the whole media.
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
    bitrateAudio
  } else {
    bitrateVideo
  }
  return bitrateString?.toInt()
}

/**
 * An adaptive URL is preferred over progressive downloads. A null stream object or no usable URL
 * throws NonStreamUrlFound.
 */
private fun ApiOnDemandStream?.toStreamUrl(isVideo: Boolean, mediaId: String) =
  this?.getAdaptiveStreamUrl() ?: this?.getNonAdaptiveStreamUrl(isVideo, mediaId)
  ?: throw NonStreamUrlFound(mediaId)

private fun ApiOnDemandStream.getNonAdaptiveStreamUrl(isVideo: Boolean, mediaId: String) =
  getAdaptiveStreamUrl() ?: progressiveDownloads?.mapToNonAdaptiveStream(isVideo, mediaId)

private fun ApiOnDemandStream.getAdaptiveStreamUrl() =
  ahttpStreamingUrl?.let { StreamUrl.AdaptiveStream(it) }

fun Duration.toString(style: DurationFormatStyle): String =
  style.formatTemplate(inWholeMinutes, secondsComponent, nanosecondsComponent)

/**
 * Pads this Number with [padChar] characters so that the string representation of this Number has at least [length] characters with padding at start.
 * If this Number's string representation contains more than [length] characters, returns the original Number's string representation.
 */
private fun Number.padStart(length: Int, padChar: Char = '0'): String =
  this.toString().padStart(length, padChar)

private fun String.toPlaylistMediaType() =
  when (this) {
    "videoLivestream" -> MediaStreamType.VIDEO_LIVESTREAM
    "audio" -> MediaStreamType.AUDIO_ON_DEMAND
    "video" -> MediaStreamType.VIDEO_ON_DEMAND
    "audioLivestream" -> MediaStreamType.AUDIO_LIVESTREAM
    else -> null
  }

private const val MAX_LOW_QUALITY_BITRATE = 64000
