/*
 * Drives the find-phone ring through its Android entry points under Robolectric: RingService
 * started with id and name extras, RingActivity's screen and keys, RingStopReceiver, and push
 * messages through ReadyPushService. Each check reads the ringer's state through ringing, which is
 * the last request of the ongoing ring or null once it stops. The tests also read the activities
 * and services that the application shadow records as started. A ring start also starts
 * RingActivity, so tests take that intent from the shadow and build the screen with it.
 */
package app.androidlink.find

import android.content.Intent
import android.view.KeyEvent
import android.app.Application
import app.androidlink.account.adapters.ReadyPushService
import app.androidlink.app.AndroidLinkApp
import app.androidlink.find.adapters.RingActivity
import app.androidlink.find.adapters.RingService
import app.androidlink.find.adapters.RingStopReceiver
import app.androidlink.clickText
import app.androidlink.screenTexts
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.jetbrains.compose.resources.AndroidContextProvider
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
class FindPhoneTest {
    /**
     * These are getters, so each access reads the application of the test that is running.
     */
    private val app get() = RuntimeEnvironment.getApplication() as AndroidLinkApp
    private val ringer get() = app.container.findFeature.ringer
    /** The latest request of the ring going on, or null. */
    private val ringing get() = ringer.stateUpdater.value?.requests?.lastOrNull()

    /**
     * create then startCommand(flags 0, startId 1) runs onStartCommand once, as a single start
     * from the system would.
     */
    private fun ring(vararg extras: Pair<String, String>) {
        val intent = Intent(app, RingService::class.java)
        extras.forEach { (k, v) -> intent.putExtra(k, v) }
        Robolectric.buildService(RingService::class.java, intent).create().startCommand(0, 1)
    }

    @Test
    fun aRingRequestRingsAndShowsTheRingScreenUntilAVolumeKey() {
        ring("id" to "r1", "name" to "Studio Mac")
        assertEquals("r1", ringing?.id)
        // nextStartedActivity removes the intent from the queue. The same intent then builds
        // RingActivity, so the screen gets the ring's extras.
        val started = shadowOf(app as Application).nextStartedActivity
        assertEquals(RingActivity::class.java.name, started.component?.className)
        // The host's part: the manifest's provider that gives compose resources their context.
        Robolectric.setupContentProvider(AndroidContextProvider::class.java, "app.androidlink.resources.AndroidContextProvider")
        val activity = Robolectric.buildActivity(RingActivity::class.java, started).setup().get()
        ShadowLooper.idleMainLooper()
        // The texts come from the string tables (plain words taken from their keys).
        val texts = screenTexts(activity)
        assertTrue(texts.toString(), "Ringing title" in texts && "Stop" in texts)
        // The screen names the Mac that rings.
        assertTrue(texts.toString(), "Phone rung by Studio Mac" in texts)
        // A volume key stops the ring, and the key is used up.
        assertTrue(activity.onKeyDown(KeyEvent.KEYCODE_VOLUME_DOWN, KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_DOWN)))
        assertNull(ringing)
    }

    @Test
    fun stopOnTheRingScreenStopsTheRingAndClosesIt() {
        ring("id" to "r3", "name" to "Studio Mac")
        val started = shadowOf(app as Application).nextStartedActivity
        Robolectric.setupContentProvider(AndroidContextProvider::class.java, "app.androidlink.resources.AndroidContextProvider")
        val activity = Robolectric.buildActivity(RingActivity::class.java, started).setup().get()
        ShadowLooper.idleMainLooper()
        // clickText taps by visible text. Idling afterwards lets the stop and the finish posted by
        // the click run.
        clickText(activity, "Stop")
        ShadowLooper.idleMainLooper()
        assertNull(ringing)
        assertTrue(activity.isFinishing)
    }

    @Test
    fun theStopActionStopsTheRingAndGivesTheAlarmVolumeBack() {
        val audio = app.getSystemService(android.media.AudioManager::class.java)!!
        // Setting 2 first lets the restore be told apart from the maximum the ring sets. Flags 0
        // shows no volume UI.
        audio.setStreamVolume(android.media.AudioManager.STREAM_ALARM, 2, 0)
        ring("id" to "r2", "name" to "Office Mac")
        assertNotNull(ringing)
        // The ring takes the alarm volume to its top and gives the saved one back when it stops.
        assertEquals(audio.getStreamMaxVolume(android.media.AudioManager.STREAM_ALARM), audio.getStreamVolume(android.media.AudioManager.STREAM_ALARM))
        // The receiver is called directly with an explicit intent, in the way a broadcast to it
        // would arrive.
        RingStopReceiver().onReceive(app, Intent(app, RingStopReceiver::class.java))
        assertNull(ringing)
        assertEquals(2, audio.getStreamVolume(android.media.AudioManager.STREAM_ALARM))
    }

    @Test
    fun aSecondRingWithinFiveSecondsIsNotEndedByTheFirstRingsStop() {
        // One service controller gets start id 1 at 0 s and start id 2 at 3 s, then runs 2.5 s
        // more. That is 5.5 s after the first start but only 2.5 s after the second. stopSelfId 1
        // means the service asked to stop for start 1, which Android ignores while the later start
        // 2 is the newest.
        val service = Robolectric.buildService(RingService::class.java, Intent(app, RingService::class.java).putExtra("id", "r1").putExtra("name", "Studio Mac"))
        service.create().startCommand(0, 1)
        ShadowLooper.idleMainLooper(3, java.util.concurrent.TimeUnit.SECONDS)
        service.withIntent(Intent(app, RingService::class.java).putExtra("id", "r2").putExtra("name", "Office Mac")).startCommand(0, 2)
        ShadowLooper.idleMainLooper(2_500, java.util.concurrent.TimeUnit.MILLISECONDS)
        // The first ring's stop names its own start, so the second ring's start keeps the service running.
        assertTrue(shadowOf(service.get()).isStoppedBySelf)
        assertEquals(1, shadowOf(service.get()).stopSelfId)
    }

    @Test
    fun aRingWithoutAnIdIsIgnored() {
        // Without an id, neither ringer state nor a started activity appears.
        ring("name" to "Office Mac")
        assertNull(ringing)
        assertNull(shadowOf(app as Application).nextStartedActivity)
    }

    @Test
    fun aPushRingStartsTheRingServiceAndAPushStopEndsIt() {
        // Builds an ACTION_MESSAGING_EVENT intent whose extras are the push data and starts
        // ReadyPushService with it. The "t" value chooses ring or stop.
        fun push(vararg data: Pair<String, String>) {
            val intent = Intent(com.google.firebase.messaging.FirebaseMessagingService.ACTION_MESSAGING_EVENT)
            data.forEach { (k, v) -> intent.putExtra(k, v) }
            Robolectric.buildService(ReadyPushService::class.java, intent).create().startCommand(0, 1)
        }
        push("t" to "ring", "id" to "p1", "name" to "Studio Mac")
        // The push service only starts RingService, so the test runs that start itself before
        // ringing can have a value.
        val service = shadowOf(app as Application).nextStartedService
        assertEquals(RingService::class.java.name, service.component?.className)
        Robolectric.buildService(RingService::class.java, service).create().startCommand(0, 1)
        assertEquals("Studio Mac", ringing?.name)
        assertEquals(RingActivity::class.java.name, shadowOf(app as Application).nextStartedActivity.component?.className)
        // The stop push takes effect without another RingService start, so ringing is null right
        // after it.
        push("t" to "stop", "id" to "p1")
        assertNull(ringing)
    }
}
