/*
 * Drives the remote screen of `MainActivity` against `link.mac`. `shown()` links, picks the Mac,
 * sends a one-display list, waits for `remote.start`, answers `remote.started` and waits for the
 * display's label. The tests then use the streaming panel's orientation and Disconnect buttons,
 * or, after `remote.stopped`, the hero panel's Retry and Extend, and check the messages the phone
 * sends back. One test checks that turning a viewer switch in Settings keeps the orientation the
 * panel chose.
 */
package app.androidlink.flows

import android.content.pm.ActivityInfo
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import org.robolectric.shadows.ShadowLooper
import app.androidlink.MainActivity
import app.androidlink.screenTexts
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** The remote screen's device panels (ui/device): the streaming panel while a Mac's display shows, the hero panel once it stopped. */
@RunWith(RobolectricTestRunner::class)
@org.robolectric.annotation.Config(shadows = [app.androidlink.link.StandInUsbManager::class])
class DevicePanelsTest {
    private val link = StandInLink()

    @After
    fun unplug() = link.down()

    /** Picks the stand-in on the remote screen and has it show its one display. */
    private fun shown(): MainActivity {
        link.up()
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        link.pickOnRemoteScreen(activity)
        // One main display with index 1; the phone must answer with `remote.start` before
        // `remote.started` is sent.
        link.mac.send("remote.displayList", """{"displays":[{"index":1,"name":"Built-in","width":1920,"height":1080,"main":true}]}""")
        assertNotNull(link.awaitMessage("remote.start"))
        link.mac.send("remote.started", """{"displayId":1,"width":1920,"height":1080}""")
        // The label joins the display's name and its width×height, as "Built-in · 1920×1080".
        assertTrue(link.waitFor { "Built-in · 1920×1080" in screenTexts(activity) })
        return activity
    }

    @Test
    fun theStreamingPanelNamesTheMacTurnsTheWindowAndDisconnects() {
        val activity = shown()
        assertTrue(link.waitFor { "Streaming Stand-in Mac" in screenTexts(activity) && "Disconnect" in screenTexts(activity) })
        // The orientation button takes the next orientation: the window turns to landscape.
        tapIcon(activity, "Auto")
        // Tapping the orientation button from "Auto" sets the activity's `requestedOrientation` to
        // landscape.
        assertTrue(link.waitFor { activity.requestedOrientation == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE })
        tap(activity, "Disconnect")
        // Disconnect makes the phone send `remote.stop` to the Mac.
        assertNotNull(link.awaitMessage("remote.stop"))
    }

    @Test
    fun theOrientationTheStreamingPanelTookStaysWhenADisplaySwitchChangesInSettings() {
        link.up()
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // The settings screen was opened before (its viewer settings read then).
        activity.navigator.navigate(screens.Screen.Settings)
        assertTrue(link.waitFor { "Keep screen on" in screenTexts(activity) })
        activity.onBackPressedDispatcher.onBackPressed()
        assertTrue(link.waitFor { "Screen" in screenTexts(activity) })
        link.pickOnRemoteScreen(activity)
        link.mac.send("remote.displayList", """{"displays":[{"index":1,"name":"Built-in","width":1920,"height":1080,"main":true}]}""")
        assertNotNull(link.awaitMessage("remote.start"))
        link.mac.send("remote.started", """{"displayId":1,"width":1920,"height":1080}""")
        assertTrue(link.waitFor { "Streaming Stand-in Mac" in screenTexts(activity) })
        // A new `SettingsStore(link.app, 1)` is built on each call, so each reading comes from the
        // stored viewer settings at that moment.
        val orientation = { prefs.SettingsStore(link.app, 1).Typed<app.display2.ViewerSettings>().it.value.orientation }
        tapIcon(activity, "Auto")
        assertTrue(link.waitFor { activity.requestedOrientation == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE })
        // Captured after the turn to landscape, as the value that must survive the settings
        // change.
        val turned = orientation()
        activity.navigator.navigate(screens.Screen.Settings)
        assertTrue(link.waitFor { "Keep screen on" in screenTexts(activity) })
        tap(activity, "Keep screen on")
        // Waits until `keepScreenOn` reads false, so the tap is known to be saved before the
        // orientations are compared.
        assertTrue(link.waitFor { !prefs.SettingsStore(link.app, 1).Typed<app.display2.ViewerSettings>().it.value.keepScreenOn })
        // The saved orientation must still be the one the streaming panel took.
        assertEquals(turned, orientation())
    }

    @Test
    fun theHeroPanelOfAStoppedMacRetriesAndExtendsItsDisplayHere() {
        val activity = shown()
        // The Mac reports its stream closed, which brings up the hero panel.
        link.mac.send("remote.stopped", """{"reason":"closed"}""")
        assertTrue(link.waitFor { "Connect retry" in screenTexts(activity) && "Waiting extend" in screenTexts(activity) })
        // Extend asks the Mac to extend its display to the phone.
        tap(activity, "Waiting extend")
        // Extend makes the phone send `display.start`.
        assertNotNull(link.awaitMessage("display.start"))
        // Retry asks the same Mac for its displays again.
        tap(activity, "Connect retry")
        assertNotNull(link.awaitMessage("remote.displays"))
        // After Retry the remote desktop's state must have left `StoppedState`.
        assertEquals(true, activity.runtime.remoteDesktop.state.value !is throttle.StoppedState)
    }
}
