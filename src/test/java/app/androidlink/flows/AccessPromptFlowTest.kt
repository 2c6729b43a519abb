package app.androidlink.flows

import android.Manifest
import android.provider.Settings
import app.androidlink.MainActivity
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonPrimitive
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
@org.robolectric.annotation.Config(shadows = [app.androidlink.link.StandInUsbManager::class])
class AccessPromptFlowTest {
    private val link = StandInLink()

    @After
    fun unplug() = link.down()

    private fun window() = Robolectric.buildActivity(MainActivity::class.java).setup()

    /** Taps [text] once it shows in [activity]; false if it never does. */
    private fun tapWhenShown(activity: MainActivity, text: String, timeoutMs: Long = 5_000) =
        link.waitFor(timeoutMs) { runCatching { tap(activity, text) }.isSuccess }

    private fun answer(): Pair<Int, String>? = link.awaitMessage("access.answer")?.body?.let {
        it["id"]!!.jsonPrimitive.content.toInt() to it["answer"]!!.jsonPrimitive.content
    }

    @Test
    fun theMacsAskIsPromptedAndAllowAlwaysIsKept() {
        link.up()
        val window = window()
        assertTrue(link.mac.send("access.ask", """{"id":7,"feature":"clipboard"}"""))
        assertTrue(tapWhenShown(window.get(), "Allow always"))
        assertEquals(7 to "always", answer())
        // Asked again, the kept choice answers without a prompt.
        assertTrue(link.mac.send("access.ask", """{"id":8,"feature":"clipboard"}"""))
        assertEquals(8 to "always", answer())
        assertFalse(tapWhenShown(window.get(), "Allow always", 300))
        window.pause().stop().destroy()
    }

    @Test
    fun declineIsKeptOnceAnswersAndCancelClosesThePrompt() {
        link.up()
        val window = window()
        assertTrue(link.mac.send("access.ask", """{"id":1,"feature":"texts"}"""))
        assertTrue(app.androidlink.screenTexts(window.get()).toString() + link.container.accessPrompts.prompt.value, tapWhenShown(window.get(), "Prompt deny"))
        assertEquals(1 to "declined", answer())
        // Declined before, the next ask offers "Ask again"; the Mac's cancel takes the prompt away.
        assertTrue(link.mac.send("access.ask", """{"id":2,"feature":"texts"}"""))
        assertTrue(link.waitFor { link.container.accessPrompts.prompt.value?.id == 2 })
        assertTrue(link.mac.send("access.cancel", """{"id":2}"""))
        assertTrue(link.waitFor { link.container.accessPrompts.prompt.value == null })
        assertFalse(tapWhenShown(window.get(), "Ask again", 300))
        assertTrue(link.mac.send("access.ask", """{"id":3,"feature":"texts"}"""))
        assertTrue(tapWhenShown(window.get(), "Ask again"))
        assertEquals(3 to "once", answer())
        window.pause().stop().destroy()
    }

    @Test
    fun aFeatureWithoutItsPhonePermissionIsBlockedAndTheMacCanOpenSettings() {
        link.up()
        // On linking, the Mac hears the blocked features.
        val blocked = link.awaitMessage("access.state")?.body?.get("blocked")?.jsonArray?.map { it.jsonPrimitive.content }
        assertTrue(blocked.toString(), blocked!!.containsAll(listOf("camera", "notifications")))
        assertTrue(link.mac.send("access.ask", """{"id":4,"feature":"camera"}"""))
        val block = link.awaitMessage("access.blocked")?.body
        assertEquals("camera/permission/camera", listOf("feature", "reason", "permission").joinToString("/") { block?.get(it)?.jsonPrimitive?.content.toString() })
        // With the camera permission given, the ask is prompted.
        shadowOf(link.app).grantPermissions(Manifest.permission.CAMERA)
        assertTrue(link.mac.send("access.ask", """{"id":5,"feature":"camera"}"""))
        assertTrue(link.waitFor { link.container.accessPrompts.prompt.value?.id == 5 })
        // The Mac asks the phone to open its notification access settings.
        assertTrue(link.mac.send("access.device-ask", """{"permission":"notification-access"}"""))
        var opened: android.content.Intent? = null
        assertTrue(link.waitFor { opened = shadowOf(link.app).nextStartedActivity; opened != null })
        assertEquals(Settings.ACTION_NOTIFICATION_LISTENER_SETTINGS, opened!!.action)
    }

    @Test
    fun theMacsPermissionReportShowsInTheOverviewAndFixGoesToTheMac() {
        link.up()
        val window = window()
        window.get().navigator.navigate(screens.Screen.Permissions)
        assertTrue(link.mac.send("access.mac", """{"permissions":["screen-recording"]}"""))
        // Mac accessibility, not reported as given, is the first Mac permission to fix.
        assertTrue(tapWhenShown(window.get(), "Ask on device"))
        assertEquals("mac-accessibility", link.awaitMessage("access.mac-fix")?.body?.get("permission")?.jsonPrimitive?.content)
        window.pause().stop().destroy()
    }
}
