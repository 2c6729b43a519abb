/*
 * Runs the remote-watch feature end to end over a StandInLink. The computer sends cameras.*
 * messages, the phone's replies are read with awaitMessage, and the tests cover the full-screen
 * WatchNoticeActivity request, WatchService, CameraModeActivity and the Cameras screen inside
 * MainActivity. A back camera with id "0" is registered before each test. The helpers build on one
 * another: watchByPin saves settings and a hashed PIN and brings the link up; start sends
 * cameras.start; pin answers the PIN challenge; request leads to the notice; live allows it and
 * completes the WebRTC offer and answer. node searches Compose semantics trees for controls with
 * no text to tap.
 */
package app.androidlink.cameras

import android.app.Activity
import android.app.Notification
import android.app.NotificationManager
import android.hardware.camera2.CameraCharacteristics
import android.hardware.camera2.CameraManager
import app.androidlink.MainActivity
import app.androidlink.flows.StandInLink
import app.androidlink.flows.settle
import app.androidlink.flows.tapWhenShown
import app.androidlink.screenTexts
import app.androidlink.flows.tap
import app.androidlink.remotecamera.adapters.WatchNoticeActivity
import app.androidlink.remotecamera.adapters.WatchService
import kotlinx.serialization.json.jsonPrimitive
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.state.ToggleableState
import app.androidlink.remotecamera.adapters.CameraModeActivity
import app.androidlink.remotecamera.adapters.WatchAccessActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowCameraCharacteristics

@RunWith(RobolectricTestRunner::class)
@Config(shadows = [app.androidlink.link.StandInUsbManager::class])
class WatchFlowTest {
    /**
     * Shared by every helper. JUnit builds a new test instance for each test, so each test gets
     * its own link.
     */
    private val link = StandInLink()

    @Before
    fun backCamera() {
        val characteristics = ShadowCameraCharacteristics.newCameraCharacteristics()
        // Only the lens facing is set. The phone lists this camera as id "0", name "Back camera",
        // facing "back".
        shadowOf(characteristics).set(CameraCharacteristics.LENS_FACING, CameraCharacteristics.LENS_FACING_BACK)
        shadowOf(link.app.getSystemService(CameraManager::class.java)).addCamera("0", characteristics)
    }

    @After
    fun unplug() = link.down()

    /**
     * Waits for the next cameras.state message and returns one field as text. It gives null when
     * no message comes or the field is missing. The tests read status, reason, camera, mic and
     * expected with it.
     */
    private fun state(field: String = "status") = link.awaitMessage("cameras.state")?.body?.get(field)?.jsonPrimitive?.content

    /** Watching by PIN, the PIN [code] set; the stand-in linked. */
    private fun watchByPin(code: String, settings: String = """{"access":"pin"}""") {
        // Settings are decoded from JSON with the app's serializer, so tests can pass short
        // variants such as one with talk enabled.
        link.container.watchCalls.saveSettings(app.db.Serialization.json.decodeFromString(remotecamera.domain.WatchSettings.serializer(), settings))
        // Only KeyStore's hash of the code is saved, never the code itself.
        keys.KeyStore(link.app).let { it.save(p9.SavedPin(it.hash(code))) }
        // The link comes up after the save, so the cameras.info sent on linking already carries
        // access "pin".
        link.up()
    }

    /** The computer asks to watch, the phone's microphone there and the camera and microphone permissions given. */
    private fun start(audio: Boolean = true) {
        // Microphone hardware and both permissions are set up before every start, so the audio
        // flag in the message decides whether sound is asked for.
        shadowOf(link.app.packageManager).setSystemFeature(android.content.pm.PackageManager.FEATURE_MICROPHONE, true)
        shadowOf(link.app).grantPermissions(android.Manifest.permission.CAMERA, android.Manifest.permission.RECORD_AUDIO)
        assertTrue(link.mac.send("cameras.start", """{"video":true,"audio":$audio}"""))
    }

    private fun pin(code: String, remember: Boolean = false): Map<String, String?> {
        // remember asks the phone to keep this computer; aForgottenComputerIsAskedForThePinAgain
        // checks what remember does.
        assertTrue(link.mac.send("cameras.pin", """{"pin":"$code","remember":$remember}"""))
        val result = link.awaitMessage("cameras.pinResult")!!.body
        // Every value is turned into a string, so numbers compare as text, for example triesLeft
        // "4" and waitMs "60000".
        return result.mapValues { it.value.jsonPrimitive.content }
    }

    /** The computer asks to watch and gives the PIN: it hears "opening", the phone shows the full-screen request naming it. */
    private fun request(settings: String = """{"access":"pin"}""", audio: Boolean = true): Activity {
        watchByPin("2468", settings)
        // The first start is met with cameras.pinAsk. Only the start after an accepted PIN reaches
        // "opening".
        start()
        assertTrue(link.awaitMessage("cameras.pinAsk") != null)
        assertEquals("ok", pin("2468")["result"])
        start(audio)
        assertEquals("opening", state())
        val notifications = shadowOf(link.app.getSystemService(NotificationManager::class.java))
        var request: Notification? = null
        // Waits for the most recent notification with a full-screen intent; that notification is
        // the request shown to the user.
        assertTrue(link.waitFor { request = notifications.allNotifications.lastOrNull { it.fullScreenIntent != null }; request != null })
        assertEquals("Stand-in Mac wants to watch this phone", request!!.extras.getCharSequence(Notification.EXTRA_TITLE).toString())
        // savedIntent is the intent wrapped in the PendingIntent. It must target
        // WatchNoticeActivity, and the test then builds that activity from it by hand.
        val notice = shadowOf(request!!.fullScreenIntent).savedIntent
        assertEquals(WatchNoticeActivity::class.java.name, notice.component?.className)
        return Robolectric.buildActivity(WatchNoticeActivity::class.java, notice).setup().get()
    }

    /** Allowed, the camera and microphone go to the computer over WebRTC: the phone offers, the computer answers. */
    private fun live(request: Activity) {
        // Allow on the notice begins streaming.
        tap(request, "Allow")
        // The offer goes first, its ICE candidates after it.
        val offer = link.awaitMessage("cameras.signal")!!.body
        assertEquals("offer", offer["kind"]?.jsonPrimitive?.content)
        assertEquals("ice", link.awaitMessage("cameras.signal")?.body?.get("kind")?.jsonPrimitive?.content)
        // generateSequence drains started services until the queue gives null. any stops at the
        // first one aimed at WatchService.
        assertTrue(generateSequence { shadowOf(link.app).nextStartedService }.any { it.component?.className == WatchService::class.java.name })
        // The computer's side turns the phone's SDP offer into an answer. Once the answer is sent
        // back as kind "answer", the state goes to "live".
        val answer = link.mac.answerWatch(offer["sdp"]!!.jsonPrimitive.content)
        assertTrue(link.mac.send("cameras.signal", kotlinx.serialization.json.buildJsonObject { put("kind", kotlinx.serialization.json.JsonPrimitive("answer")); put("sdp", kotlinx.serialization.json.JsonPrimitive(answer)) }.toString()))
        assertEquals("live", state())
    }

    @Test
    fun allowedTheComputerWatchesUntilItStops() {
        live(request())

        assertTrue(link.mac.send("cameras.stop"))
        assertEquals("stopped", state("reason"))
        // single fails unless exactly one watch was recorded.
        val watched = link.container.watchStore.history.value.single()
        assertEquals(listOf("Stand-in Mac", "stopped"), listOf(watched.viewer, watched.reason))
        assertTrue(watched.video && watched.audio)
    }

    @Test
    fun theWatchNotificationNamesTheViewer() {
        live(request())
        // Robolectric only records started services, so WatchService is created and started by
        // hand to post its notification under NOTIFICATION_ID.
        Robolectric.buildService(WatchService::class.java).create().startCommand(0, 1)
        val notifications = shadowOf(link.app.getSystemService(NotificationManager::class.java))
        assertTrue(link.waitFor { notifications.getNotification(WatchService.NOTIFICATION_ID)?.extras?.getCharSequence(Notification.EXTRA_TEXT)?.toString() == "Stand-in Mac" })
    }

    @Test
    fun theCamerasScreenStopsTheWatchAndListsIt() {
        live(request())
        val window = Robolectric.buildActivity(MainActivity::class.java).setup()
        window.get().navigator.navigate(screens.Screen.Cameras)
        // The bar follows the computer turning its video off.
        assertTrue(link.settle { "Watch notice title" in screenTexts(window.get()) })
        // With video off, the phone reports camera "false" and the screen's bar switches from the
        // notice title to the watching-now text.
        assertTrue(link.mac.send("cameras.update", """{"video":false}"""))
        assertEquals("false", state("camera"))
        assertTrue(link.settle { "Watch notice title" !in screenTexts(window.get()) && "Watch now: Stand-in Mac" in screenTexts(window.get()) })
        // A tap on the bar turns the microphone off: the bar folds to the box that turns it on again.
        tap(window.get(), "Watch now: Stand-in Mac")
        assertEquals("false", state("mic"))
        var box: SemanticsNode? = null
        // node throws through its !! while nothing matches, so runCatching turns that into null
        // and settle keeps polling until the box appears.
        assertTrue(link.settle { box = runCatching { node(window.get()) { it.config.getOrNull(SemanticsProperties.ContentDescription)?.contains("Camera tap to enable audio") == true } }.getOrNull(); box != null })
        // The box has no text to tap, so its OnClick semantics action is invoked directly.
        box!!.config[SemanticsActions.OnClick].action!!.invoke()
        assertEquals("true", state("mic"))
        // Stop on the watching-now bar ends the watch; the history row then shows who watched, with what.
        assertTrue(link.tapWhenShown(window.get(), "Stop"))
        assertEquals("ended", state("reason"))
        // The history row starts with the viewer's name and the look text, each followed by " · ".
        assertTrue(link.settle { screenTexts(window.get()).any { it.startsWith("Stand-in Mac · Watch history look · ") } })
        window.pause().stop().destroy()
    }

    @Test
    fun cameraModeNamesTheWatchingComputerAndItsCamera() {
        live(request())
        val mode = Robolectric.buildActivity(CameraModeActivity::class.java).setup()
        // The card shows the viewer and the camera it watches through, not the wait for one.
        assertTrue(link.settle { screenTexts(mode.get()).containsAll(listOf("Viewer: Stand-in Mac", "Camera: Back camera")) })
        // Once a viewer is named, the card no longer shows its waiting text.
        assertTrue("Camera mode viewer pending" !in screenTexts(mode.get()))
        mode.pause().stop().destroy()
    }

    @Test
    fun inCameraModeTheComputerWatchesWithNoAskOnThePhone() {
        watchByPin("2468")
        val mode = Robolectric.buildActivity(CameraModeActivity::class.java).setup()
        // Camera mode is confirmed on before the start arrives, so the request meets camera mode.
        assertTrue(link.waitFor { link.container.watchController.pinState.value })
        start()
        assertTrue(link.awaitMessage("cameras.pinAsk") != null)
        assertEquals("ok", pin("2468")["result"])
        start()
        // Nobody stands at a phone in camera mode: the feed is offered with no request to allow.
        assertEquals("offer", link.awaitMessage("cameras.signal")?.body?.get("kind")?.jsonPrimitive?.content)
        mode.pause().stop().destroy()
    }

    @Test
    fun thePinSetOnTheCamerasScreenLetsTheComputerIn() {
        // PIN access is set but no PIN is stored, so the first start is refused with "no-pin".
        link.container.watchCalls.saveSettings(remotecamera.domain.WatchSettings(access = remotecamera.domain.PinMode.Pin))
        link.up()
        start()
        assertEquals("no-pin", state("reason"))
        val window = Robolectric.buildActivity(MainActivity::class.java).setup()
        window.get().navigator.navigate(screens.Screen.Cameras)
        assertTrue(link.settle { "Pin new" in screenTexts(window.get()) })
        // field() finds the first node that accepts SetText, and SetText puts the digits in
        // without a keyboard.
        field(window.get()).config[SemanticsActions.SetText].action!!.invoke(AnnotatedString("1357"))
        assertTrue(link.tapWhenShown(window.get(), "Save"))
        // The save is asynchronous; the store is polled until a PIN can be loaded.
        assertTrue(link.waitFor { keys.KeyStore(link.app).load() != null })
        // The field then offers to change it.
        assertTrue(link.settle { "Change" in screenTexts(window.get()) })
        start()
        assertTrue(link.awaitMessage("cameras.pinAsk") != null)
        assertEquals("ok", pin("1357")["result"])
        window.pause().stop().destroy()
    }

    @Test
    fun aPinStoredAfterTheLimiterFirstReadItCounts() {
        link.container.watchCalls.saveSettings(remotecamera.domain.WatchSettings(access = remotecamera.domain.PinMode.Pin))
        link.up()
        start()
        assertEquals("no-pin", state("reason"))
        // The PIN goes straight into the store after a start was already refused. The next start
        // must ask for it and accept "2468", so the stored PIN has to be read after this point and
        // not only at the first check.
        keys.KeyStore(link.app).let { it.save(p9.SavedPin(it.hash("2468"))) }
        start()
        assertTrue(link.awaitMessage("cameras.pinAsk") != null)
        assertEquals("ok", pin("2468")["result"])
    }

    @Test
    fun theCamerasScreenOpensCameraModeAndAsksForAccess() {
        val window = Robolectric.buildActivity(MainActivity::class.java).setup()
        window.get().navigator.navigate(screens.Screen.Cameras)
        assertTrue(link.tapWhenShown(window.get(), "Camera mode use"))
        // Tapping "Camera mode use" starts CameraModeActivity from the Cameras screen.
        assertEquals(CameraModeActivity::class.java.name, shadowOf(window.get()).nextStartedActivity.component?.className)
        // Without the camera and microphone permissions the screen asks for them.
        assertTrue(link.tapWhenShown(window.get(), "Cameras blocked permission"))
        // The cameras' disclosure comes first; the user continues.
        assertTrue(link.waitFor { link.container.disclosures.current.value == disclosure.Disclosure.Cameras })
        link.container.disclosures.proceed()
        val ask = shadowOf(window.get()).nextStartedActivity
        assertEquals(WatchAccessActivity::class.java.name, ask.component?.className)
        // Granted in full, the answer takes the ask off the screen.
        shadowOf(link.app).grantPermissions(android.Manifest.permission.CAMERA, android.Manifest.permission.RECORD_AUDIO)
        val access = Robolectric.buildActivity(WatchAccessActivity::class.java, ask).setup().get()
        val asked = shadowOf(access).lastRequestedPermission
        access.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, IntArray(asked.requestedPermissions.size) { android.content.pm.PackageManager.PERMISSION_GRANTED })
        assertTrue(link.waitFor { "Cameras blocked permission" !in screenTexts(window.get()) })
        window.pause().stop().destroy()
    }

    @Test
    fun theCamerasScreenShowsTheComputersOfferedCamera() {
        link.up()
        // Linked, the computer is asked what cameras it offers, and answers.
        assertTrue(link.awaitMessage("cameras.list") != null)
        // An info reply with one camera and a microphone gives the computer's tile its
        // look-and-listen label.
        assertTrue(link.mac.send("cameras.info", """{"access":"pin","cameras":[{"id":"c1","name":"FaceTime HD"}],"microphone":true}"""))
        val window = Robolectric.buildActivity(MainActivity::class.java).setup()
        window.get().navigator.navigate(screens.Screen.Cameras)
        assertTrue(link.settle { "Stand-in Mac · Look listen" in screenTexts(window.get()) })
        // A watch of it opening shows on its tile.
        assertTrue(link.mac.send("cameras.state", """{"status":"opening"}"""))
        assertTrue(link.settle { "Stand-in Mac · Cameras opening" in screenTexts(window.get()) })
        window.pause().stop().destroy()
    }

    @Test
    fun theComputerListsThePhonesCameras() {
        watchByPin("2468")
        // Heard on linking, and again when asked.
        assertEquals("pin", link.awaitMessage("cameras.info")?.body?.get("access")?.jsonPrimitive?.content)
        assertTrue(link.mac.send("cameras.list"))
        val info = link.awaitMessage("cameras.info")!!.body
        assertEquals("pin", info["access"]?.jsonPrimitive?.content)
        val camera = info["cameras"]!!.jsonArray.single().jsonObject
        assertEquals(listOf("0", "Back camera", "back"), listOf("id", "name", "facing").map { camera[it]?.jsonPrimitive?.content })
        // watchByPin grants no camera permission, so the camera is reported blocked with reason
        // "permission".
        assertEquals("permission", info["cameraBlocked"]?.jsonPrimitive?.content)
        // Watching turned off on the cameras screen: the computer hears it at once.
        val window = Robolectric.buildActivity(MainActivity::class.java).setup()
        window.get().navigator.navigate(screens.Screen.Cameras)
        // The Allow toggle on the Cameras screen turns watching off.
        assertTrue(link.tapWhenShown(window.get(), "Allow"))
        var access: String? = null
        // Reads info messages in 20 ms waits until one reports "nobody". Earlier info messages
        // with other access values are skipped, and once "nobody" is seen it is kept.
        assertTrue(link.waitFor { if (access != "nobody") access = link.mac.awaitMessage("cameras.info", 20)?.body?.get("access")?.jsonPrimitive?.content; access == "nobody" })
        window.pause().stop().destroy()
    }

    @Test
    fun theKeptSettingsAndWatchesAreShownWhenTheAppStartsAgain() {
        // commit writes synchronously, so the settings and one finished watch are stored before
        // the restart below.
        link.app.getSharedPreferences("cameras", 0).edit().putString("settings", """{"access":"pin"}""")
            .putString("history", """[{"viewer":"Old Mac","startedAt":0,"endedAt":60000,"video":true,"audio":false,"reason":"stopped"}]""").commit()
        // The process ends and starts again: the cameras screen shows the watch and the access kept.
        link.app.onTerminate()
        link.app.onCreate()
        val window = Robolectric.buildActivity(MainActivity::class.java).setup()
        window.get().navigator.navigate(screens.Screen.Cameras)
        assertTrue(link.settle { screenTexts(window.get()).any { it.startsWith("Old Mac · ") } })
        // Finds the row with a child whose text is exactly "Allow". With access "pin" stored, its
        // toggle is expected to be On.
        val allow = node(window.get()) { row -> row.children.any { it.config.getOrNull(SemanticsProperties.Text)?.any { text -> text.text == "Allow" } == true } }
        assertEquals(ToggleableState.On, allow.config[SemanticsProperties.ToggleableState])
        window.pause().stop().destroy()
    }

    private fun field(activity: Activity) = node(activity) { SemanticsActions.SetText in it.config }

    /**
     * Depth-first search: find tests a node before its children, in child order, and returns the
     * first match. visit walks the view tree from the decor view and, for each Compose root,
     * searches its unmerged semantics tree, so children's descriptions are not folded into their
     * parents. The final !! throws when nothing matches.
     */
    private fun node(activity: Activity, match: (SemanticsNode) -> Boolean): SemanticsNode {
        fun find(node: SemanticsNode): SemanticsNode? =
            node.takeIf(match) ?: node.children.firstNotNullOfOrNull(::find)
        fun visit(view: android.view.View): SemanticsNode? = (view as? ViewRootForTest)?.let { find(it.semanticsOwner.unmergedRootSemanticsNode) }
            ?: (view as? android.view.ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { visit(g.getChildAt(it)) } }
        return visit(activity.window.decorView)!!
    }

    @Test
    fun fiveWrongPinsLockTheComputerOutForAMinute() {
        watchByPin("2468")
        start()
        assertTrue(link.awaitMessage("cameras.pinAsk") != null)
        // Each wrong PIN reports the tries left and a 60000 ms wait. Over four wrong tries,
        // triesLeft counts 4, 3, 2, 1, and the fifth wrong PIN locks the computer out.
        for (left in 4 downTo 1) assertEquals(listOf("wrong", "$left", "60000"), pin("0000").let { r -> listOf(r["result"], r["triesLeft"], r["waitMs"]) })
        val locked = pin("0000")
        assertEquals("locked", locked["result"])
        // The remaining wait is measured from the lock, so it may have dropped slightly below
        // 60000 ms by the time it is read.
        assertTrue(locked["waitMs"]!!.toLong() in 55_000..60_000)
        // While locked out even the right PIN is refused, and a new request is asked for the PIN with the wait.
        assertEquals("locked", pin("2468")["result"])
        // A new start during the lockout is still asked for the PIN, and the ask carries a wait
        // above zero.
        start()
        assertTrue(link.awaitMessage("cameras.pinAsk")!!.body["waitMs"]!!.jsonPrimitive.content.toLong() > 0)
    }

    @Test
    fun declinedTheComputerIsTold() {
        // Don't allow on the notice ends the request with reason "not-shown" and records no watch.
        tap(request(), "Don't allow")
        assertEquals("not-shown", state("reason"))
        assertTrue(link.container.watchStore.history.value.isEmpty())
    }

    @Test
    fun theComputerTurnsVideoOffAndOnAgain() {
        live(request())
        assertTrue(link.mac.send("cameras.update", """{"video":false}"""))
        assertEquals("false", state("camera"))
        // Turning video back on names camera "0", the registered back camera, which is echoed back
        // as the label.
        assertTrue(link.mac.send("cameras.update", """{"video":true,"camera":"0"}"""))
        val on = link.awaitMessage("cameras.state")!!.body
        assertEquals(listOf("true", "0"), listOf("camera", "label").map { on[it]?.jsonPrimitive?.content })
    }

    @Test
    fun theComputerTalksThroughThePhonesSpeakerWhenAllowed() {
        // Talk is allowed in the settings while the phone's microphone stays off, so any speaker
        // change comes from talking alone.
        live(request("""{"access":"pin","talk":true}""", audio = false))
        val audio = link.app.getSystemService(android.media.AudioManager::class.java)!!
        assertTrue(!audio.isSpeakerphoneOn)
        assertTrue(link.mac.send("cameras.talk", """{"talk":true}"""))
        assertEquals("true", state("expected"))
        // While the computer talks, the speaker is on and audio is in communication mode.
        assertTrue(audio.isSpeakerphoneOn && audio.mode == android.media.AudioManager.MODE_IN_COMMUNICATION)
        assertTrue(link.mac.send("cameras.talk", """{"talk":false}"""))
        assertEquals("false", state("expected"))
        assertTrue(!audio.isSpeakerphoneOn)
    }

    @Test
    fun theSpeakerStaysOnForThePhonesMicrophoneWhenTheComputerStopsTalking() {
        // This time the phone's microphone is on, which is why the speaker and communication mode
        // must remain after talking stops.
        live(request("""{"access":"pin","talk":true}"""))
        val audio = link.app.getSystemService(android.media.AudioManager::class.java)!!
        assertTrue(link.mac.send("cameras.talk", """{"talk":true}"""))
        assertEquals("true", state("expected"))
        assertTrue(link.mac.send("cameras.talk", """{"talk":false}"""))
        assertEquals("false", state("expected"))
        assertTrue(audio.isSpeakerphoneOn && audio.mode == android.media.AudioManager.MODE_IN_COMMUNICATION)
    }

    @Test
    fun aForgottenComputerIsAskedForThePinAgain() {
        watchByPin("2468")
        start()
        assertTrue(link.awaitMessage("cameras.pinAsk") != null)
        // With remember set, the next start goes straight to "opening" with no PIN ask.
        assertEquals("ok", pin("2468", remember = true)["result"])
        start()
        assertEquals("opening", state())
        assertTrue(link.mac.send("cameras.stop"))
        assertEquals("stopped", state("reason"))
        assertTrue(link.mac.send("cameras.forget"))
        // cameras.forget empties the remembered list in the store, so the following start is asked
        // for the PIN again.
        assertTrue(link.waitFor { keys.KeyStore(link.app).load()!!.remembered.isEmpty() })
        start()
        assertTrue(link.awaitMessage("cameras.pinAsk") != null)
    }
}
