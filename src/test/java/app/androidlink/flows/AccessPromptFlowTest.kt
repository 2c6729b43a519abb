/*
 * Runs the phone's access prompts end to end under Robolectric. The Mac side (`link.mac`) sends
 * `access.ask`, `access.cancel`, `access.device-ask` and `access.mac`. The tests then tap the
 * prompt or row shown in `MainActivity` and read the phone's replies (`access.answer`,
 * `access.state`, `access.blocked`, `access.mac-fix`) back from the Mac side. `message` and
 * `answer` poll through `link.settle`, so a reply that never comes gives null and fails an
 * assertion. Each test calls `link.up()` first, `unplug` calls `link.down()` after it, and tests
 * that build a window end it with pause, stop and destroy.
 */
package app.androidlink.flows

import android.Manifest
import android.provider.Settings
import app.androidlink.MainActivity
import app.androidlink.screenTexts
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonPrimitive
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The config installs `StandInUsbManager` as a shadow, so the app's USB manager calls go to that
 * class while these tests run.
 */
@RunWith(RobolectricTestRunner::class)
@org.robolectric.annotation.Config(shadows = [app.androidlink.link.StandInUsbManager::class])
class AccessPromptFlowTest {
    /**
     * JUnit makes a new instance for each test, so each test gets its own `StandInLink`.
     */
    private val link = StandInLink()

    /**
     * Runs after every test, also after a failed assertion, so a link left up does not carry into
     * the next test.
     */
    @After
    fun unplug() = link.down()

    /**
     * `setup()` takes the activity through create, start and resume, so its screen can be read
     * with `screenTexts`.
     */
    private fun window() = Robolectric.buildActivity(MainActivity::class.java).setup()

    /** The next [type] message the Mac receives. */
    private fun message(type: String): kotlinx.serialization.json.JsonObject? {
        // `got` sits outside the lambda so the settle predicate can both record the message and
        // report whether one came.
        var got: standin.computer.StandInComputer.Received? = null
        link.settle { got = link.mac.awaitMessage(type, 20); got != null }
        // Null when settle gave up before a message of that type arrived.
        return got?.body
    }

    /**
     * The `!!` calls make a message missing `id` or `answer` throw instead of returning null;
     * `{"id":7,"answer":"always"}` gives `7 to "always"`.
     */
    private fun answer(): Pair<Int, String>? = message("access.answer")?.let {
        it["id"]!!.jsonPrimitive.content.toInt() to it["answer"]!!.jsonPrimitive.content
    }

    @Test
    fun theMacsAskIsPromptedAndAllowAlwaysIsKept() {
        link.up()
        val window = window()
        assertTrue(link.mac.send("access.ask", """{"id":7,"feature":"clipboard"}"""))
        assertTrue(link.tapWhenShown(window.get(), "Allow always"))
        assertEquals(7 to "always", answer())
        // The first prompt must be gone before the second ask, or the check after it could see the
        // old prompt instead of a new one.
        assertTrue(link.settle { "Allow always" !in screenTexts(window.get()) })
        // Asked again, the kept choice answers without a prompt.
        assertTrue(link.mac.send("access.ask", """{"id":8,"feature":"clipboard"}"""))
        assertEquals(8 to "always", answer())
        // A predicate that is never true makes settle use its whole allowance of 20, which gives a
        // second prompt time to appear before the next line checks that none did.
        link.settle(20) { false }
        assertTrue("Allow always" !in screenTexts(window.get()))
        window.pause().stop().destroy()
    }

    @Test
    fun declineIsKeptOnceAnswersAndCancelClosesThePrompt() {
        link.up()
        val window = window()
        assertTrue(link.mac.send("access.ask", """{"id":1,"feature":"texts"}"""))
        // The deny button carries the label "Prompt deny", and the Mac reads its answer as
        // "declined".
        assertTrue(link.tapWhenShown(window.get(), "Prompt deny"))
        assertEquals(1 to "declined", answer())
        // Declined before, the next ask offers "Ask again"; the Mac's cancel takes the prompt away.
        assertTrue(link.mac.send("access.ask", """{"id":2,"feature":"texts"}"""))
        assertTrue(link.settle { "Ask again" in screenTexts(window.get()) })
        // The cancel names id 2, the ask still waiting on screen.
        assertTrue(link.mac.send("access.cancel", """{"id":2}"""))
        assertTrue(link.settle { "Ask again" !in screenTexts(window.get()) })
        assertTrue(link.mac.send("access.ask", """{"id":3,"feature":"texts"}"""))
        assertTrue(link.tapWhenShown(window.get(), "Ask again"))
        // "Ask again" on a feature declined before answers "once", not "always".
        assertEquals(3 to "once", answer())
        window.pause().stop().destroy()
    }

    @Test
    fun aMacThatGoesTakesItsWaitingAskWithIt() {
        link.up()
        val window = window()
        assertTrue(link.mac.send("access.ask", """{"id":4,"feature":"clipboard"}"""))
        // The test waits until the prompt shows, so its later removal can only come from the Mac
        // dropping.
        assertTrue(link.settle { "Allow always" in screenTexts(window.get()) })
        link.mac.drop()
        assertTrue(link.settle { "Allow always" !in screenTexts(window.get()) })
        window.pause().stop().destroy()
    }

    @Test
    fun aFeatureWithoutItsPhonePermissionIsBlockedAndTheMacCanOpenSettings() {
        link.up()
        // On linking, the Mac hears the blocked features.
        val blocked = message("access.state")?.get("blocked")?.jsonArray?.map { it.jsonPrimitive.content }
        assertTrue(blocked.toString(), blocked!!.containsAll(listOf("camera", "notifications")))
        assertTrue(link.mac.send("access.ask", """{"id":4,"feature":"camera"}"""))
        val block = message("access.blocked")
        // Joins feature, reason and permission with slashes so one assertEquals checks all three;
        // a missing field shows as "null", as in "camera/null/camera".
        assertEquals("camera/permission/camera", listOf("feature", "reason", "permission").joinToString("/") { block?.get(it)?.jsonPrimitive?.content.toString() })
        // With the camera permission given, the ask is prompted.
        shadowOf(link.app).grantPermissions(Manifest.permission.CAMERA)
        assertTrue(link.mac.send("access.ask", """{"id":5,"feature":"camera"}"""))
        // No window is built in this test, so the prompt is checked through the container's
        // `accessPrompts` state rather than on screen.
        assertTrue(link.settle { link.container.accessPrompts.prompt.value?.id == 5 })
        // The Mac asks the phone to open its notification access settings.
        assertTrue(link.mac.send("access.device-ask", """{"permission":"notification-access"}"""))
        var opened: android.content.Intent? = null
        // `nextStartedActivity` stays null until the phone starts an activity, so settle polls
        // until the settings intent shows up.
        assertTrue(link.settle { opened = shadowOf(link.app).nextStartedActivity; opened != null })
        assertEquals(Settings.ACTION_NOTIFICATION_LISTENER_SETTINGS, opened!!.action)
    }

    @Test
    fun theMacsPermissionReportShowsInTheOverviewAndFixGoesToTheMac() {
        link.up()
        val window = window()
        window.get().navigator.navigate(screens.Screen.Permissions)
        // Only screen-recording is reported as given, so the Mac's other permissions still count
        // as needing a fix.
        assertTrue(link.mac.send("access.mac", """{"permissions":["screen-recording"]}"""))
        // Mac accessibility, not reported as given, is the first Mac permission to fix; its Fix goes to the Mac
        // through ActionDispatcher kind 14 and ActionCallback kind 1.
        assertTrue(link.tapWhenShown(window.get(), "Fix on mac"))
        assertEquals("mac-accessibility", message("access.mac-fix")?.get("permission")?.jsonPrimitive?.content)
        // The row waits for the Mac, and its Cancel ends the wait.
        assertTrue(link.settle { "Permissions waiting" in screenTexts(window.get()) })
        assertTrue(link.tapWhenShown(window.get(), "Cancel"))
        // Both conditions sit in one settle, so the test passes only once the waiting row is gone
        // and the row offers "Fix on mac" again.
        assertTrue(link.settle { "Permissions waiting" !in screenTexts(window.get()) && "Fix on mac" in screenTexts(window.get()) })
        window.pause().stop().destroy()
    }
}
