/*
 * Runs the webcam flow end to end over a StandInLink. The computer sends access.ask and
 * camera.start, the app container's access prompt answers, CameraConsentActivity asks the user,
 * and LinkService runs with ACTION_CAMERA. A front camera registered before each test gives the
 * service one lens and a list of sizes, and StandInSurfaceEncoder lets a drawn frame reach the
 * computer as encoded output on the CAMERA_FRAMES channel. The steps only work in order: link up,
 * access given, camera.start answered on the consent screen, then the service built from the
 * intent the app queued. Each test takes the link down afterwards.
 */
package app.androidlink.camera

import android.Manifest
import android.app.NotificationManager
import android.graphics.ImageFormat
import android.hardware.camera2.CameraCharacteristics
import android.hardware.camera2.CameraManager
import android.util.Size
import app.androidlink.access.ui.AccessPromptEvent
import app.androidlink.camera.adapters.CameraConsentActivity
import app.androidlink.clickText
import app.androidlink.flows.StandInLink
import app.androidlink.link.adapters.LinkService
import kotlinx.serialization.json.jsonPrimitive
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowCameraCharacteristics
import org.robolectric.shadows.StreamConfigurationMapBuilder

@RunWith(RobolectricTestRunner::class)
@Config(shadows = [app.androidlink.link.StandInUsbManager::class, StandInSurfaceEncoder::class])
class WebcamFlowTest {
    /**
     * Holds the app, the computer's side (mac) and the container that every helper reads. JUnit
     * creates a new test instance for each test method, so each test gets a fresh link.
     */
    private val link = StandInLink()

    /** A front camera with a 270° sensor and three encoder sizes. */
    @Before
    fun frontCamera() {
        // The three sizes bracket the cap sent in camera.start. With maxSize 1280, startCamera
        // expects 1280x720, so 1920x1080 must be passed over and 640x480 not chosen. Sensor
        // orientation 270 should come back to the computer as rotation "270".
        val characteristics = ShadowCameraCharacteristics.newCameraCharacteristics()
        shadowOf(characteristics).apply {
            set(CameraCharacteristics.LENS_FACING, CameraCharacteristics.LENS_FACING_FRONT)
            set(CameraCharacteristics.SENSOR_ORIENTATION, 270)
            set(CameraCharacteristics.SCALER_STREAM_CONFIGURATION_MAP, StreamConfigurationMapBuilder.newBuilder()
                .addOutputSize(ImageFormat.PRIVATE, Size(1920, 1080)).addOutputSize(ImageFormat.PRIVATE, Size(1280, 720))
                .addOutputSize(ImageFormat.PRIVATE, Size(640, 480)).build())
        }
        shadowOf(link.app.getSystemService(CameraManager::class.java)).addCamera("1", characteristics)
    }

    @After
    fun unplug() = link.down()

    /**
     * Polls pick through link.waitFor until it yields non-null, failing the test if waitFor gives
     * up. The elvis keeps the first hit and stops calling pick. That matters because picks such as
     * nextStartedActivity remove what they return, so a second call would lose the match.
     */
    private fun <T> next(pick: () -> T?): T {
        var got: T? = null
        assertTrue(link.waitFor { got = got ?: pick(); got != null })
        return got!!
    }

    /** The computer asks for the camera (`access.ask`) and the user answers the access prompt with [event]. */
    private fun giveAccess(event: AccessPromptEvent) {
        // The id 3 links the prompt to this request. Waiting until the shown prompt carries id 3
        // makes the event go to this prompt and not to an earlier one.
        assertTrue(link.mac.send("access.ask", """{"id":3,"feature":"camera"}"""))
        assertTrue(link.waitFor { link.container.accessPrompts.prompt.value?.id == 3 })
        // The event is the user's answer. AllowAlways and AllowOnce lead to different later
        // behaviour in the tests below.
        link.container.accessPrompts.onEvent(event)
    }

    /**
     * nextStartedActivity removes the intent it returns. A queued intent for another activity is
     * therefore dropped and gives null, as does an empty queue.
     */
    private fun consentShown() = shadowOf(link.app).nextStartedActivity?.takeIf { it.component?.className == CameraConsentActivity::class.java.name }

    /** The computer's `camera.start` opens the consent screen, where the user taps [answer]. */
    private fun askAndAnswer(answer: String): CameraConsentActivity {
        // The lens matches the only camera registered. maxSize caps the size that startCamera
        // checks.
        assertTrue(link.mac.send("camera.start", """{"lens":"Front","maxSize":1280,"bitrate":4000000,"fps":30}"""))
        val consent = next { consentShown() }
        // The activity is built from the intent the app itself started, so it sees that request's
        // data. The click happens right after setup.
        return Robolectric.buildActivity(CameraConsentActivity::class.java, consent).setup().get().also { clickText(it, answer) }
    }

    /** Allowed: the link service takes the camera on, and the computer is told its size, lens and rotation. */
    private fun startCamera(): LinkService {
        // Granted beforehand, so Allow goes straight on and does not route through the system
        // request that the last test covers.
        shadowOf(link.app).grantPermissions(Manifest.permission.CAMERA)
        link.up()
        giveAccess(AccessPromptEvent.AllowAlways)
        askAndAnswer("Allow")
        val start = next { shadowOf(link.app).nextStartedService?.takeIf { it.action == LinkService.ACTION_CAMERA } }
        // Robolectric only records started services. The queued ACTION_CAMERA intent is therefore
        // created and started by hand with start id 1.
        val service = Robolectric.buildService(LinkService::class.java, start).create().apply { startCommand(0, 1) }.get()
        val started = link.awaitMessage("camera.started")?.body
        // Width and height follow the 1280 cap, lens follows the request, and rotation follows
        // SENSOR_ORIENTATION, all read as strings from the JSON body.
        assertEquals(listOf("1280", "720", "Front", "270"), listOf("width", "height", "lens", "rotation").map { started?.get(it)?.jsonPrimitive?.content })
        return service
    }

    @Test
    fun theComputerUsesThePhoneCameraUntilStopCameraInTheNotification() {
        val service = startCamera()
        // What the camera draws reaches the computer encoded, on the camera's channel.
        StandInSurfaceEncoder.drawFrame()
        assertTrue(link.waitFor { link.mac.frames.any { it.channel == messaging.CAMERA_FRAMES } })

        val notification = shadowOf(link.app.getSystemService(NotificationManager::class.java)).allNotifications.last()
        // single fails the test if the notification has no action with this title, or more than
        // one.
        val stop = notification.actions.single { it.title == "Camera stop" }
        // The action's PendingIntent opens CameraConsentActivity with its saved intent. Setting
        // that activity up is enough to end the camera, and the stop is then reported with reason
        // "user".
        Robolectric.buildActivity(CameraConsentActivity::class.java, shadowOf(stop.actionIntent).savedIntent).setup()
        assertEquals("user", link.awaitMessage("camera.stopped")?.body?.get("reason")?.jsonPrimitive?.content)
        assertFalse(service.cameraActive)
    }

    @Test
    fun theComputersStopEndsTheFeedAndAnotherComputerIsBusy() {
        val service = startCamera()
        // With another owner in place, this computer's camera.start gets two replies:
        // camera.stopped with "busy" and access.blocked for camera/busy.
        link.container.cameraStreamer.owner = "another computer"
        assertTrue(link.mac.send("camera.start"))
        assertEquals("busy", link.awaitMessage("camera.stopped")?.body?.get("reason")?.jsonPrimitive?.content)
        assertEquals("camera/busy", link.awaitMessage("access.blocked")?.body?.let { "${it["feature"]?.jsonPrimitive?.content}/${it["reason"]?.jsonPrimitive?.content}" })

        // Only the owner's stop counts; it gets no reply.
        link.container.cameraStreamer.owner = link.mac.fingerprint
        assertTrue(link.mac.send("camera.stop"))
        assertTrue(link.waitFor { !service.cameraActive })
        assertNull(link.container.cameraStreamer.owner)
    }

    @Test
    fun aComputerWithoutAccessIsRefusedAndOnceAllowedGetsTheCameraOnce() {
        shadowOf(link.app).grantPermissions(Manifest.permission.CAMERA)
        link.up()
        assertTrue(link.mac.send("camera.start"))
        // The predicate is never true, so this just waits 500 ms. That gives the refused start
        // time to reach the app before the test checks that no consent screen and no owner
        // appeared.
        link.waitFor(500) { false }
        assertNull(consentShown())
        assertNull(link.container.cameraStreamer.owner)
        // "Allow once" lets the next start through.
        giveAccess(AccessPromptEvent.AllowOnce)
        // The computer is told the answer it was given, here "once".
        assertEquals("once", link.awaitMessage("access.answer")?.body?.get("answer")?.jsonPrimitive?.content)
        askAndAnswer("Allow")
        // Consent under once-only access makes this computer the camera's owner.
        assertEquals(link.mac.fingerprint, link.container.cameraStreamer.owner)
    }

    @Test
    fun withoutTheCameraPermissionTheRequestEndsAsTheUsers() {
        link.up()
        // The computer that owns the camera asks again after the camera permission was taken away.
        link.container.cameraStreamer.owner = link.mac.fingerprint
        val consent = askAndAnswer("Allow")
        // Without CAMERA granted, Allow starts a system request instead of finishing the screen.
        assertFalse(consent.isFinishing)
        // The system asks for the camera and the user refuses it.
        val request = shadowOf(consent).lastRequestedPermission
        @Suppress("DEPRECATION")
        consent.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, intArrayOf(android.content.pm.PackageManager.PERMISSION_DENIED))
        assertEquals("user", link.awaitMessage("camera.stopped")?.body?.get("reason")?.jsonPrimitive?.content)
    }
}
