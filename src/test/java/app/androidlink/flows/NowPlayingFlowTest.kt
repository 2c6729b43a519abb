/*
 * Checks the media bridge. A player's session, added through the shadow MediaSessionManager,
 * reaches the Mac as media.state plus a separate media.artwork, and the Mac's media.command
 * messages reach the session's controller. The sessions are built on a reflective proxy of
 * ISessionController, so the transport calls the app makes can be recorded. Other tests cover a
 * cover image the phone cannot read, the media.outputs list with a media.route answered by a
 * notification, and the music stream volume.
 */
package app.androidlink.flows

import android.graphics.Bitmap
import android.media.MediaMetadata
import android.media.session.ISessionController
import android.media.session.MediaController
import android.media.session.MediaSession
import android.media.session.MediaSessionManager
import android.media.session.PlaybackState
import kotlinx.serialization.json.contentOrNull
import kotlinx.serialization.json.jsonPrimitive
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
@org.robolectric.annotation.Config(shadows = [app.androidlink.link.StandInUsbManager::class])
class NowPlayingFlowTest {
    private val link = StandInLink()

    @After
    fun unplug() = link.down()

    @Test
    fun aPlayingSessionReachesTheMacAndItsCommandsReachTheSession() {
        // The player's session, as the system hands its controller to the phone: its transport calls are recorded.
        val commands = java.util.concurrent.CopyOnWriteArrayList<String>()
        val binder = android.os.Binder()
        // The proxy answers every ISessionController call. Primitive returns get zero or false,
        // because a null there would fail unboxing, and asBinder returns the one Binder. Every
        // other call returns null.
        val player = java.lang.reflect.Proxy.newProxyInstance(javaClass.classLoader, arrayOf(ISessionController::class.java)) { _, method, _ ->
            if (method.name in setOf("play", "pause", "next")) commands += method.name
            when (method.returnType) { Long::class.javaPrimitiveType -> 0L; Int::class.javaPrimitiveType -> 0; Boolean::class.javaPrimitiveType -> false; else -> binder.takeIf { method.name == "asBinder" } }
        } as ISessionController
        // The token wraps this process's uid and the proxy, so the controller's transport calls
        // land in the proxy.
        val controller = MediaController(link.app, MediaSession.Token(android.os.Process.myUid(), player))
        shadowOf(controller).setPackageName("com.example.player")
        shadowOf(controller).setMetadata(
            MediaMetadata.Builder().putString(MediaMetadata.METADATA_KEY_TITLE, "Blue in Green").putString(MediaMetadata.METADATA_KEY_ARTIST, "Miles Davis")
                .putBitmap(MediaMetadata.METADATA_KEY_ALBUM_ART, Bitmap.createBitmap(512, 512, Bitmap.Config.ARGB_8888)).build(),
        )
        shadowOf(controller).setPlaybackState(
            PlaybackState.Builder().setState(PlaybackState.STATE_PLAYING, 1_000, 1f).setActions(PlaybackState.ACTION_SKIP_TO_NEXT).build(),
        )
        link.up()
        shadowOf(link.app.getSystemService(MediaSessionManager::class.java)).addController(controller)
        // The tracker's new state reaches every linked Mac through ActionCallback kind 2; the state sent on link,
        // before the player was seen, carries no title.
        fun titled() = link.mac.received.lastOrNull { it.type == "media.state" && "title" in it.body }?.body
        assertTrue(link.waitFor { titled() != null })
        val state = titled()
        assertEquals(link.mac.received.toString(), "Blue in Green", state?.get("title")?.jsonPrimitive?.content)
        assertEquals("true", state?.get("playing")?.jsonPrimitive?.content)
        val artwork = link.mac.received.first { it.type == "media.artwork" }.body
        // The state's artwork value must equal the id of the media.artwork message.
        assertEquals(state?.get("artwork")?.jsonPrimitive?.content, artwork["id"]?.jsonPrimitive?.content)
        // Sent in the order pause, play, next; the equality check below requires them to reach the
        // session in that same order.
        for (command in listOf("pause", "play", "next")) assertTrue(link.mac.send("media.command", """{"command":"$command"}"""))
        // Waits for all three calls; the recorded list is the failure message.
        assertTrue(commands.toString(), link.waitFor { commands.size == 3 })
        assertEquals(listOf("pause", "play", "next"), commands)
    }

    @Test
    fun aPlayersCoverThePhoneMayNotOpenLeavesTheStateWithoutArtwork() {
        val cover = android.net.Uri.parse("content://com.example.player.covers/album/7")
        // Any attempt to open the cover URI throws SecurityException, as a provider refusing the
        // phone would.
        shadowOf(link.app.contentResolver).registerInputStreamSupplier(cover) { throw SecurityException("Permission Denial: reading $cover") }
        val binder = android.os.Binder()
        val player = java.lang.reflect.Proxy.newProxyInstance(javaClass.classLoader, arrayOf(ISessionController::class.java)) { _, method, _ ->
            when (method.returnType) { Long::class.javaPrimitiveType -> 0L; Int::class.javaPrimitiveType -> 0; Boolean::class.javaPrimitiveType -> false; else -> binder.takeIf { method.name == "asBinder" } }
        } as ISessionController
        val controller = MediaController(link.app, MediaSession.Token(android.os.Process.myUid(), player))
        shadowOf(controller).setPackageName("com.example.player")
        shadowOf(controller).setMetadata(
            MediaMetadata.Builder().putString(MediaMetadata.METADATA_KEY_TITLE, "So What").putString(MediaMetadata.METADATA_KEY_ALBUM_ART_URI, cover.toString()).build(),
        )
        shadowOf(controller).setPlaybackState(PlaybackState.Builder().setState(PlaybackState.STATE_PLAYING, 0, 1f).build())
        link.up()
        shadowOf(link.app.getSystemService(MediaSessionManager::class.java)).addController(controller)
        fun titled() = link.mac.received.lastOrNull { it.type == "media.state" && "title" in it.body }?.body
        assertTrue(link.mac.received.toString(), link.waitFor { titled() != null })
        assertEquals("So What", titled()?.get("title")?.jsonPrimitive?.content)
        // contentOrNull lets both a missing artwork field and a JSON null pass.
        assertEquals(null, titled()?.get("artwork")?.jsonPrimitive?.contentOrNull)
        // No artwork message may be sent at all after the failed read.
        assertTrue(link.mac.received.toString(), link.mac.received.none { it.type == "media.artwork" })
    }

    @Test
    fun theOutputsReachTheMacAndARouteWithoutTheRoutingRoleAsksTheUser() {
        link.up()
        val outputs = link.awaitMessage("media.outputs")?.body
        // The phone's own output must be listed with id phone and the device's Build.MODEL as its
        // name.
        assertTrue(link.mac.received.toString(), outputs.toString().contains(""""id":"phone","name":"${android.os.Build.MODEL}""""))
        // The route request for bt:Car is expected to end in a notification on the output_choice
        // channel whose tap opens OutputSwitcherActivity.
        assertTrue(link.mac.send("media.route", """{"id":"bt:Car"}"""))
        val notifications = shadowOf(link.app.getSystemService(android.app.NotificationManager::class.java))
        assertTrue(link.waitFor { notifications.allNotifications.any { it.channelId == "output_choice" } })
        val open = shadowOf(notifications.allNotifications.first { it.channelId == "output_choice" }.contentIntent).savedIntent
        assertEquals(app.androidlink.media.adapters.OutputSwitcherActivity::class.java.name, open.component?.className)
    }

    @Test
    fun theMusicVolumeChangedOnThePhoneReachesTheMac() {
        val audio = link.app.getSystemService(android.media.AudioManager::class.java)!!
        link.up()
        assertTrue(link.waitFor { link.mac.received.any { it.type == "media.state" } })
        // Picks a level that differs from the current one, 8 if it is already 9 and 9 otherwise,
        // so the change is always a real one.
        val level = if (audio.getStreamVolume(android.media.AudioManager.STREAM_MUSIC) == 9) 8 else 9
        // A flags value of 0 asks for no volume UI or sound on the change.
        audio.setStreamVolume(android.media.AudioManager.STREAM_MUSIC, level, 0)
        // The system tells of the change (AppEventReceiver kind 5): the Mac's player shows the new volume.
        link.app.sendBroadcast(android.content.Intent("android.media.VOLUME_CHANGED_ACTION"))
        // Only the latest media.state counts, so an older state can't satisfy the check; volume is
        // compared as text, for example "9".
        assertTrue(link.mac.received.toString(), link.waitFor {
            link.mac.received.lastOrNull { it.type == "media.state" }?.body?.get("volume")?.jsonPrimitive?.content == "$level"
        })
    }
}
