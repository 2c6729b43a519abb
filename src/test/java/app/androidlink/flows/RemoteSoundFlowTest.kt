package app.androidlink.flows

import android.media.MediaFormat
import app.androidlink.MainActivity
import app.androidlink.screenTexts
import java.io.ByteArrayOutputStream
import org.junit.After
import kotlinx.serialization.json.jsonPrimitive
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowAudioTrack
import org.robolectric.shadows.ShadowMediaCodec
import playback.AudioPlayer

@RunWith(RobolectricTestRunner::class)
@org.robolectric.annotation.Config(shadows = [app.androidlink.link.StandInUsbManager::class])
class RemoteSoundFlowTest {
    private val link = StandInLink()

    @After
    fun unplug() {
        link.down()
        ShadowMediaCodec.clearCodecs()
        ShadowAudioTrack.resetTest()
    }

    @Test
    fun theShownMacsSoundIsDecodedAndPlayedUntilItStops() {
        // The AAC decoder stands in: it takes one whole ADTS frame a buffer and gives its block back as the PCM.
        ShadowMediaCodec.addDecoder(MediaFormat.MIMETYPE_AUDIO_AAC, ShadowMediaCodec.CodecConfig(4096, 4096) { input, output ->
            val frame = ByteArray(input.remaining()).also { input.get(it) }
            val length = (frame[3].toInt() and 3 shl 11) or (frame[4].toInt() and 0xff shl 3) or (frame[5].toInt() and 0xff shr 5)
            if (frame[0] == 0xFF.toByte() && length == frame.size) output.put(frame, 7, frame.size - 7)
        })
        val played = ByteArrayOutputStream()
        ShadowAudioTrack.addAudioDataListener { _, data, format ->
            if (format.sampleRate == 48000 && format.channelCount == 2) synchronized(played) { played.write(data) }
        }
        link.up()
        val mac = link.mac
        val window = Robolectric.buildActivity(MainActivity::class.java).setup()
        val activity = window.get()
        link.pickOnRemoteScreen(activity)
        mac.send("remote.displayList", """{"displays":[{"index":1,"name":"Built-in","width":1920,"height":1080,"main":true}]}""")
        assertEquals("false", link.awaitMessage("remote.start")?.body?.get("audio")?.jsonPrimitive?.content)
        mac.send("remote.started", """{"displayId":1,"width":1920,"height":1080}""")
        // The user turns the session's sound on: the phone asks the Mac again, now with its sound.
        // (Once the display shows, the remote screen bar's menu turns it on: the link setting `remoteSound`; its popup does not open under Robolectric.)
        assertTrue(link.waitFor { "Built-in \u00b7 1920\u00d71080" in screenTexts(activity) })
        activity.runtime.settingsStore.update { (it as app.linksettings.LinkSettings).copy(remoteSound = true) }
        assertEquals("true", link.awaitMessage("remote.start")?.body?.get("audio")?.jsonPrimitive?.content)
        // The Mac's stream comes with its sound: 48 kHz stereo AAC on the sound channel.
        mac.send("remote.started", """{"displayId":1,"width":1920,"height":1080,"audio":{"rate":48000,"channels":2}}""")
        val pcm = byteArrayOf(1, 2, 3, 4, 5, 6, 7, 8)
        fun heard() = synchronized(played) { played.toByteArray() }.decodeToString().contains(pcm.decodeToString())
        assertTrue(link.waitFor { mac.sendFrame(AudioPlayer.CHANNEL, mac.adtsFrame(48000, 2, pcm)); link.waitFor(300, ::heard) })
        // The Mac stops the stream: the sound ends and later frames are not played.
        mac.send("remote.stopped", """{"reason":"ended"}""")
        assertTrue(link.waitFor { link.container.remoteSound.thread == null })
        synchronized(played) { played.reset() }
        mac.sendFrame(AudioPlayer.CHANNEL, mac.adtsFrame(48000, 2, pcm))
        link.waitFor(300) { false }
        assertFalse(heard())
        window.pause().stop().destroy()
    }
}
