/*
 * Tests two menus of the remote screen's bar by drawing each on its own ComponentActivity. Their
 * events go to the real remote session of a linked MainActivity. showing first brings that
 * MainActivity to a streaming 1920×1080 display, so the session has a live Mac behind it. state
 * builds a fixed RemoteScreenUiState that differs only in keyboard choice. Each test taps a row,
 * checks that the menu's open flag was cleared, then waits for the effect on the main window: the
 * stats screen or the stored keyboard setting.
 */
package app.androidlink.remote

import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.runtime.mutableStateOf
import app.androidlink.MainActivity
import app.androidlink.flows.StandInLink
import app.androidlink.flows.tap
import app.androidlink.mac.DisplaySource
import app.androidlink.mac.KeyboardChoice
import app.androidlink.mac.PictureZoom
import app.androidlink.remote.ui.KeyboardMenu
import app.androidlink.remote.ui.ToggleMenu
import app.androidlink.screenTexts
import app.input.InputMode
import app.linksettings.LinkSettings
import app.remote.remoteSession
import app.remote.screen.RemoteScreenUiState
import app.remote.screen.ShowingState
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import screens.Screen

/** The remote screen bar's menus (their popups do not open under Robolectric, so each is drawn on its own). */
@RunWith(RobolectricTestRunner::class)
@org.robolectric.annotation.Config(shadows = [app.androidlink.link.StandInUsbManager::class], qualifiers = "w400dp-h800dp")
class RemoteMenusTest {
    private val link = StandInLink()

    @After
    fun unplug() = link.down()

    private fun showing(activity: MainActivity) {
        link.pickOnRemoteScreen(activity)
        link.mac.send("remote.displayList", """{"displays":[{"index":1,"name":"Built-in","width":1920,"height":1080,"main":true}]}""")
        link.awaitMessage("remote.start")
        link.mac.send("remote.started", """{"displayId":1,"width":1920,"height":1080}""")
        // The bar's label joins the display name and size with a middle dot and a multiplication
        // sign, so its appearance shows the stream has started.
        assertTrue(link.waitFor { "Built-in \u00b7 1920\u00d71080" in screenTexts(activity) })
    }

    /**
     * Only the keyboard choice varies. The other positional arguments describe a Trackpad session
     * showing 1920×1080 with the single display "Built-in".
     */
    private fun state(choice: KeyboardChoice) = RemoteScreenUiState(
        "Stand-in Mac", ShowingState(1920, 1080, false, null, 1920, false), InputMode.Trackpad, false, null, false,
        listOf("Built-in"), 0, DisplaySource.BuiltIn, PictureZoom(), false, emptySet(), 0f, choice, null,
    )

    @Test
    fun theMenusStatsRowClosesTheMenuAndOpensTheStatsScreen() {
        link.up()
        val window = Robolectric.buildActivity(MainActivity::class.java).setup()
        val activity = window.get()
        showing(activity)
        val menu = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        // The menu closes itself by setting this state to false, which the test reads right after
        // the tap.
        val open = mutableStateOf(true)
        val events = remoteSession(activity)
        menu.setContent { ToggleMenu(false, events::onEvent, open) }
        assertTrue(link.waitFor { "Remote stats" in screenTexts(menu) })
        tap(menu, "Remote stats")
        assertFalse(open.value)
        assertTrue(link.waitFor { activity.navigator.screen.value == Screen.Stats })
        // Destroying the window lets its remote session go before the next test.
        window.pause().stop().destroy()
    }

    @Test
    fun theKeyboardMenuPicksTheMacsKeyboardAndKeepsTheChoice() {
        link.up()
        val window = Robolectric.buildActivity(MainActivity::class.java).setup()
        val activity = window.get()
        showing(activity)
        val menu = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        val open = mutableStateOf(true)
        val events = remoteSession(activity)
        menu.setContent { KeyboardMenu(state(KeyboardChoice.Android), events::onEvent, open) }
        // The panel's title, the phone's and the Mac's rows, and its note below both.
        assertTrue(link.waitFor { "Keyboard mac" in screenTexts(menu) })
        assertEquals(listOf("Keyboard choose", "Keyboard android", "Keyboard mac", "Remote keyboard note"),
            screenTexts(menu).filter { it.startsWith("Keyboard") || it.endsWith("note") })
        tap(menu, "Keyboard mac")
        assertFalse(open.value)
        assertTrue(link.waitFor { (activity.runtime.settingsStore.current.value as LinkSettings).keyboard == KeyboardChoice.Mac })
        window.pause().stop().destroy()
    }
}
