/*
 * Checks the phone's sound settings as a linked Mac sees them. The Mac sends phone.sound.set
 * messages, and the test reads Robolectric's AudioManager to see them applied. It also watches
 * link.mac.received for phone.sound.state replies, which carry a volumes array of stream and level
 * entries plus a ringMode. Each test brings the link up itself, and unplug takes it down
 * afterwards. A silent-ringer request appears twice: once to show that the ringer stays as it was,
 * once to show that the access notice is posted.
 */
package app.androidlink.flows

import android.media.AudioManager
import kotlinx.serialization.json.int
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
@org.robolectric.annotation.Config(shadows = [app.androidlink.link.StandInUsbManager::class])
class PhoneVolumeFlowTest {
    /**
     * JUnit makes a new instance for each test, so each test gets its own link.
     */
    private val link = StandInLink()

    @After
    fun unplug() = link.down()

    @Test
    fun theMacSetsThePhonesVolumeAndRingerAndTheStateGoesBack() {
        val audio = link.app.getSystemService(AudioManager::class.java)!!
        link.up()
        // Level and ringer travel in separate messages; the wait below needs both applied.
        assertTrue(link.mac.send("phone.sound.set", """{"stream":"media","level":7}"""))
        assertTrue(link.mac.send("phone.sound.set", """{"ringMode":"vibrate"}"""))
        assertTrue(link.waitFor { audio.getStreamVolume(AudioManager.STREAM_MUSIC) == 7 && audio.ringerMode == AudioManager.RINGER_MODE_VIBRATE })
        // Returns the level of the entry whose stream is "media"; first throws when no such entry
        // exists, and !! throws on a missing key.
        fun mediaLevel(body: kotlinx.serialization.json.JsonObject) =
            body["volumes"]!!.jsonArray.map { it.jsonObject }.first { it["stream"]!!.jsonPrimitive.content == "media" }["level"]!!.jsonPrimitive.int
        assertTrue(link.mac.received.toString(), link.waitFor {
            link.mac.received.any { it.type == "phone.sound.state" && mediaLevel(it.body) == 7 && it.body["ringMode"]!!.jsonPrimitive.content == "vibrate" }
        })
        // Silent needs do-not-disturb access, which the phone has not got: the ringer stays.
        assertTrue(link.mac.send("phone.sound.set", """{"ringMode":"silent"}"""))
        // The condition never holds, so the call only spends its wait before the ringer is
        // checked.
        link.waitFor(300) { false }
        // Still vibrate from the first step, showing that the silent request was not applied.
        assertEquals(AudioManager.RINGER_MODE_VIBRATE, audio.ringerMode)
    }

    @Test
    fun aSilentRingerWithoutDoNotDisturbAccessPostsTheMacsAccessNotice() {
        link.up()
        assertTrue(link.mac.send("phone.sound.set", """{"ringMode":"silent"}"""))
        // HomeAction kind 28: the notice names the Mac and opens the do-not-disturb access page.
        val notifications = org.robolectric.Shadows.shadowOf(link.app.getSystemService(android.app.NotificationManager::class.java))
        // The channel id picks this notice out from any other notifications the app posts.
        assertTrue(link.waitFor { notifications.allNotifications.any { it.channelId == "mac_permission" } })
        val notice = notifications.allNotifications.first { it.channelId == "mac_permission" }
        assertTrue(notice.extras.getCharSequence(android.app.Notification.EXTRA_TITLE).toString().contains(link.mac.name))
        // savedIntent is the Intent inside the notice's PendingIntent, so its action shows where a
        // tap on the notice leads.
        val open = org.robolectric.Shadows.shadowOf(notice.contentIntent).savedIntent
        assertEquals(android.provider.Settings.ACTION_NOTIFICATION_POLICY_ACCESS_SETTINGS, open.action)
    }

    @Test
    fun aMacThatLinksGetsThePhonesVolumesAtOnce() {
        link.up()
        // PeerEventHandler kind 5: the link reads the phone's sound again and sends it to the Macs.
        assertTrue(link.mac.received.toString(), link.waitFor {
            // Any non-empty volumes list will do: the Mac has sent nothing, so this state was sent
            // on linking.
            link.mac.received.any { it.type == "phone.sound.state" && it.body["volumes"]!!.jsonArray.isNotEmpty() }
        })
    }

    @Test
    fun aVolumeChangedOnThePhoneReachesTheMac() {
        val audio = link.app.getSystemService(AudioManager::class.java)!!
        link.up()
        // Picks a level different from the current one (4 if it is already 3, else 3), so the
        // change the Mac receives is a real one.
        val level = if (audio.getStreamVolume(AudioManager.STREAM_ALARM) == 3) 4 else 3
        audio.setStreamVolume(AudioManager.STREAM_ALARM, level, 0)
        // The system tells of the change (AppEventReceiver kind 4): the Mac gets the phone's sound again.
        link.app.sendBroadcast(android.content.Intent("android.media.VOLUME_CHANGED_ACTION"))
        // firstOrNull and the safe calls give null when no alarm entry exists, so such a message
        // simply does not match.
        fun alarm(body: kotlinx.serialization.json.JsonObject) =
            body["volumes"]!!.jsonArray.map { it.jsonObject }.firstOrNull { it["stream"]!!.jsonPrimitive.content == "alarm" }?.get("level")?.jsonPrimitive?.int
        assertTrue(link.mac.received.toString(), link.waitFor {
            // Any state message with the new alarm level counts, even if earlier ones carried the
            // old level.
            link.mac.received.any { it.type == "phone.sound.state" && alarm(it.body) == level }
        })
    }
}
