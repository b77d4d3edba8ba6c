package stubserver

import java.awt.image.BufferedImage
import java.io.ByteArrayOutputStream
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.time.LocalDateTime
import java.time.ZoneId
import java.time.format.DateTimeFormatter
import javax.imageio.ImageIO
import kotlin.math.PI
import kotlin.math.sin

/**
 * Media stand-in routes: the audio streams (a WAV tone of `s` seconds, made per request), the
 * live stations' song lists (timed around now, Berlin time) and the images (a small PNG in one
 * colour, derived from the name).
 */
object MediaRoutes {
    private const val SAMPLE_RATE = 8000

    fun install(backend: StubBackend) {
        backend.route("GET", "media/audio/(.+)\\.wav") { req, _ ->
            StubBackend.Response(200, wav(req.query["s"]?.toIntOrNull() ?: 60), "audio/wav")
        }
        backend.route("GET", "songs/(.+)") { _, match ->
            StubBackend.Response(200, songList(match.groupValues[1]).toByteArray())
        }
        backend.route("GET", "images/(.+)\\.png") { _, match ->
            StubBackend.Response(200, png(match.groupValues[1]), "image/png")
        }
    }

    /** 16-bit mono PCM, a 440 Hz tone. */
    fun wav(seconds: Int): ByteArray {
        val samples = SAMPLE_RATE * seconds
        val buffer = ByteBuffer.allocate(44 + samples * 2).order(ByteOrder.LITTLE_ENDIAN)
        buffer.put("RIFF".toByteArray()).putInt(36 + samples * 2).put("WAVE".toByteArray())
        buffer.put("fmt ".toByteArray()).putInt(16).putShort(1).putShort(1)
            .putInt(SAMPLE_RATE).putInt(SAMPLE_RATE * 2).putShort(2).putShort(16)
        buffer.put("data".toByteArray()).putInt(samples * 2)
        for (i in 0 until samples) buffer.putShort((sin(2 * PI * 440 * i / SAMPLE_RATE) * 8000).toInt().toShort())
        return buffer.array()
    }

    /** Three songs of three minutes: the former one, the current one (started a minute ago), the next one. */
    private fun songList(station: String): String {
        val format = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss")
        val now = LocalDateTime.now(ZoneId.of("Europe/Berlin")).withNano(0)
        val songs = listOf(-4L to "Gestern", -1L to "Heute", 2L to "Morgen").mapIndexed { i, (startMinutes, title) ->
            """{"title":"$title ($station)","interpret":"Band ${i + 1}","komponist":"Komponist ${i + 1}","label":"Label ${i + 1}",""" +
                """"starttime":"${now.plusMinutes(startMinutes).format(format)}","duration":"00:03:00"}"""
        }
        return """{"ResultType":"songs","Songs":[${songs.joinToString(",")}]}"""
    }

    private fun png(name: String): ByteArray {
        val image = BufferedImage(4, 4, BufferedImage.TYPE_INT_RGB)
        val rgb = name.hashCode() and 0xFFFFFF
        for (x in 0 until 4) for (y in 0 until 4) image.setRGB(x, y, rgb)
        return ByteArrayOutputStream().also { ImageIO.write(image, "png", it) }.toByteArray()
    }
}
