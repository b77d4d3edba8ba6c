// Stand-in for the AT Internet Tracker SDK (com.atinternet:Tracker), which Maven Central does not serve.
// It holds only the members the app calls. Instead of sending hits to the AT Internet collector it
// records them in Tracker.hits, and it records nothing while opted out.
@file:Suppress("FunctionName")

package com.atinternet.tracker

import android.content.Context
import java.util.UUID

/** One hit as the SDK would send it: its type and its parameters. */
data class Hit(val type: String, val params: Map<String, String>)

class ATInternet private constructor() {
    private val defaultTracker = Tracker()

    fun getDefaultTracker(): Tracker = defaultTracker

    companion object {
        private val instance = ATInternet()
        @Volatile private var optedOut = false

        @JvmStatic fun getInstance(): ATInternet = instance

        @JvmStatic fun optOut(enabled: Boolean) {
            optedOut = enabled
        }

        @JvmStatic fun optOutEnabled(): Boolean = optedOut
    }
}

class Tracker internal constructor() {
    private val config = HashMap<String, Any>()
    private val id: String by lazy { UUID.randomUUID().toString() }
    private val screens = Screens(this)
    private val publishers = Publishers(this)
    private val players = Players(this)

    /** The hits given to this tracker, oldest first. */
    val hits: MutableList<Hit> = mutableListOf()

    fun setConfig(conf: Map<String, Any>, override: Boolean) {
        if (override) config.clear()
        config.putAll(conf)
    }

    fun getConfig(): Map<String, Any> = config.toMap()

    fun getUserId(): String = id

    fun Screens(): Screens = screens
    fun Publishers(): Publishers = publishers
    fun Players(): Players = players

    /**
     * Each hit is added to hits on the calling thread before the send call returns, so a test can
     * read it at once; the SDK instead builds and sends hits on its own background queue. Null
     * parameters are dropped, and a parameter named "s" or "idclient" replaces the tracker's own.
     */
    internal fun dispatch(type: String, params: Map<String, String?>) {
        if (ATInternet.optOutEnabled()) return
        val all = linkedMapOf("s" to config["site"]?.toString(), "idclient" to id) + params
        synchronized(hits) {
            hits.add(Hit(type, all.filterValues { it != null }.mapValues { it.value!! }))
        }
    }
}

class Screens internal constructor(private val tracker: Tracker) {
    fun add(name: String): Screen = Screen(tracker, name)
}

class Screen internal constructor(private val tracker: Tracker, private val name: String) {
    private var level2 = 0
    private val chapters = arrayOfNulls<String>(3)
    private val customVars = newCustomVars()

    fun setLevel2(value: Int): Screen = apply { level2 = value }
    fun setChapter1(value: String?): Screen = apply { chapters[0] = value }
    fun setChapter2(value: String?): Screen = apply { chapters[1] = value }
    fun setChapter3(value: String?): Screen = apply { chapters[2] = value }
    fun CustomVars(): CustomVars = customVars

    fun sendView() {
        val page = (chapters.filterNotNull().filter { it.isNotEmpty() } + name).joinToString("::")
        tracker.dispatch("screen", mapOf("p" to page, "s2" to level2.toString()) + customVars.params())
    }
}

private fun newCustomVars() = CustomVars()

class CustomVars internal constructor() {
    private val vars = sortedMapOf<Int, String>()

    fun add(varId: Int, value: String): CustomVars = apply { vars[varId] = value }

    internal fun params(): Map<String, String> = vars.entries.associate { "x${it.key}" to it.value }
}

class Publishers internal constructor(private val tracker: Tracker) {
    fun add(campaignId: String): Publisher = Publisher(tracker, campaignId)
}

class Publisher internal constructor(private val tracker: Tracker, private val campaignId: String) {
    private val fields = arrayOfNulls<String>(7)

    fun setCreation(value: String?): Publisher = apply { fields[0] = value }
    fun setVariant(value: String?): Publisher = apply { fields[1] = value }
    fun setFormat(value: String?): Publisher = apply { fields[2] = value }
    fun setGeneralPlacement(value: String?): Publisher = apply { fields[3] = value }
    fun setDetailedPlacement(value: String?): Publisher = apply { fields[4] = value }
    fun setAdvertiserId(value: String?): Publisher = apply { fields[5] = value }
    fun setUrl(value: String?): Publisher = apply { fields[6] = value }

    /** The impression goes out as one "ati" value: "PUB-campaign-creation-variant-…-url". */
    fun sendImpression() {
        val ati = (listOf("PUB", campaignId) + fields.map { it.orEmpty() }).joinToString("-")
        tracker.dispatch("publisher", mapOf("type" to "AT", "ati" to ati))
    }
}

class Players internal constructor(private val tracker: Tracker) {
    private val players = mutableMapOf<Long, MediaPlayer>()

    fun add(playerId: Long): MediaPlayer = players.getOrPut(playerId) { MediaPlayer(tracker, playerId) }
}

class MediaPlayer internal constructor(tracker: Tracker, playerId: Long) {
    private val audios = Medias(tracker, playerId, "audio", false)
    private val liveAudios = Medias(tracker, playerId, "audio", true)
    private val videos = Medias(tracker, playerId, "video", false)
    private val liveVideos = Medias(tracker, playerId, "video", true)

    fun Audios(): Medias = audios
    fun LiveAudios(): Medias = liveAudios
    fun Videos(): Medias = videos
    fun LiveVideos(): Medias = liveVideos
}

class Medias internal constructor(
    private val tracker: Tracker,
    private val playerId: Long,
    private val type: String,
    private val isLive: Boolean
) {
    private val medias = mutableMapOf<String, RichMedia>()

    /** Returns the media already added under this label, or adds it. */
    fun add(label: String, duration: Int = 0): RichMedia =
        medias.getOrPut(label) { RichMedia(tracker, playerId, type, isLive, label) }.also { it.duration = duration }

    fun remove(label: String) {
        medias.remove(label)
    }
}

class RichMedia internal constructor(
    private val tracker: Tracker,
    private val playerId: Long,
    private val type: String,
    private val isLive: Boolean,
    private val label: String
) {
    internal var duration = 0
    private var level2 = 0
    private val chapters = arrayOfNulls<String>(3)
    private var embedded = false

    fun setLevel2(value: Int): RichMedia = apply { level2 = value }
    fun setChapter1(value: String?): RichMedia = apply { chapters[0] = value }
    fun setChapter2(value: String?): RichMedia = apply { chapters[1] = value }
    fun setChapter3(value: String?): RichMedia = apply { chapters[2] = value }
    fun setIsEmbedded(value: Boolean): RichMedia = apply { embedded = value }

    fun sendPlay(isBuffering: Boolean) = send("play", isBuffering)
    fun sendResume(isBuffering: Boolean) = send("resume", isBuffering)
    fun sendInfo(isBuffering: Boolean) = send("info", isBuffering)
    fun sendPause() = send("pause")
    fun sendStop() = send("stop")
    fun sendMove() = send("move")

    private fun send(action: String, isBuffering: Boolean? = null) {
        tracker.dispatch(
            "richmedia", mapOf(
                "a" to action,
                "m6" to if (isLive) "live" else "clip",
                "type" to type,
                "plyr" to playerId.toString(),
                "p" to (chapters.filterNotNull() + label).joinToString("::"),
                "s2" to level2.toString(),
                "m1" to duration.toString(),
                "m5" to if (embedded) "ext" else "int",
                "buf" to isBuffering?.let { if (it) "1" else "0" }
            )
        )
    }
}

/** The SDK's on-screen hit debugger; this stand-in only remembers whether it is shown. */
object Debugger {
    @JvmStatic var shownFor: Tracker? = null
        private set

    @JvmStatic fun create(context: Context, tracker: Tracker) {
        shownFor = tracker
    }

    @JvmStatic fun remove() {
        shownFor = null
    }
}
