/*
 * Builds call notifications with `Notification.CallStyle` and passes them straight to a
 * `LinkNotificationListener`. On the Mac side the tests read `call.update` and `call.ended`, and
 * they send `call.command` messages. Each command must either fire the matching `PendingIntent`
 * (seen in the shadow application's broadcast intents) or change `AudioManager` state. The
 * notification's `key` is the call id in both directions.
 */
package app.androidlink.flows

import android.app.Notification
import android.app.PendingIntent
import android.app.Person
import android.content.Intent
import android.media.AudioManager
import android.os.Process
import android.service.notification.StatusBarNotification
import app.androidlink.notifications.adapters.LinkNotificationListener
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** A call seen by the notification listener reaches the stand-in computer, whose commands act on it. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [app.androidlink.link.StandInUsbManager::class])
class CallsFlowTest {
    private val link = StandInLink()
    private val app = link.app
    private val ada = Person.Builder().setName("Ada Lovelace").build()
    /**
     * Created once per test instance; the tests call its `onNotificationPosted` and
     * `onNotificationRemoved` directly.
     */
    private val listener = org.robolectric.Robolectric.buildService(LinkNotificationListener::class.java).create().get()

    @After
    fun unplug() = link.down()

    /**
     * Each button's broadcast uses its own action, so `sent` can tell which one fired even though
     * all share request code 0.
     */
    private fun intent(action: String) = PendingIntent.getBroadcast(app, 0, Intent(action), PendingIntent.FLAG_IMMUTABLE)

    /** The dialer's call notification as the listener gets it. */
    private fun posted(style: Notification.Style, vararg actions: Notification.Action): StatusBarNotification {
        val n = Notification.Builder(app, "calls").setSmallIcon(android.R.drawable.sym_call_incoming)
            .setCategory(Notification.CATEGORY_CALL).setStyle(style).setActions(*actions).build()
        // The notification is posted as the `com.android.dialer` package with id 1 and uid 1000;
        // its `key` comes from these values and is the id the commands use.
        return StatusBarNotification("com.android.dialer", "com.android.dialer", 1, null, 1000, 0, n, Process.myUserHandle(), null, 0L)
            .also { listener.onNotificationPosted(it) }
    }

    /**
     * `extra` is pasted raw into the JSON object, so it must start with a comma;
     * `,"route":"speaker"` gives `{"id":…,"action":"Speaker","route":"speaker"}`.
     */
    private fun command(id: String, action: String, extra: String = "") =
        assertTrue(link.mac.send("call.command", """{"id":"$id","action":"$action"$extra}"""))

    /**
     * True once any broadcast with that action has been sent.
     */
    private fun sent(action: String) = link.waitFor { shadowOf(app).broadcastIntents.any { it.action == action } }

    @Test
    fun anIncomingCallReachesTheMacAsAnUpdateAndItsEndAsEnded() {
        link.up()
        val call = posted(Notification.CallStyle.forIncomingCall(ada, intent("decline"), intent("answer")))
        // The call's fields are nested under `call` in the update's body.
        val update = link.awaitMessage("call.update")?.body?.get("call")?.jsonObject
        assertEquals(link.mac.received.toString(), "Ada Lovelace", update?.get("caller")?.jsonPrimitive?.content)
        assertEquals("Ringing", update?.get("state")?.jsonPrimitive?.content)
        listener.onNotificationRemoved(call)
        // The ended message names the call by the notification's key.
        assertEquals(call.key, link.awaitMessage("call.ended")?.body?.get("id")?.jsonPrimitive?.content)
    }

    @Test
    fun theMacAnswersAndDeclinesThroughTheCallsActions() {
        link.up()
        val call = posted(Notification.CallStyle.forIncomingCall(ada, intent("decline"), intent("answer")))
        command(call.key, "Answer")
        assertTrue(sent("answer"))
        command(call.key, "Decline")
        assertTrue(sent("decline"))
    }

    @Test
    fun theMacHangsUpMutesAndSwitchesToTheSpeaker() {
        link.up()
        val call = posted(Notification.CallStyle.forOngoingCall(ada, intent("hangup")))
        val audio = app.getSystemService(AudioManager::class.java)!!
        command(call.key, "Mute")
        command(call.key, "Speaker", ""","route":"speaker"""")
        command(call.key, "Hangup")
        assertTrue(sent("hangup"))
        assertTrue(audio.isMicrophoneMute)
        // `isSpeakerphoneOn` is deprecated, so the warning is suppressed for this line.
        @Suppress("DEPRECATION")
        assertTrue(audio.isSpeakerphoneOn)
    }

    @Test
    fun silenceMutesTheRingerOnceAndTheCallsEndBringsItBack() {
        link.up()
        val call = posted(Notification.CallStyle.forIncomingCall(ada, intent("decline"), intent("answer")))
        val audio = app.getSystemService(AudioManager::class.java)!!
        // The ringing update is awaited before Silence is sent, so the phone already knows the
        // call when the command arrives.
        link.awaitMessage("call.update")
        command(call.key, "Silence")
        assertEquals("true", link.awaitMessage("call.update")?.body?.get("call")?.jsonObject?.get("silenced")?.jsonPrimitive?.content)
        assertTrue(audio.isStreamMute(AudioManager.STREAM_RING))
        listener.onNotificationRemoved(call)
        // Polls until the ring stream is no longer muted after the call's notification is removed.
        assertTrue(link.waitFor { !audio.isStreamMute(AudioManager.STREAM_RING) })
    }
}
