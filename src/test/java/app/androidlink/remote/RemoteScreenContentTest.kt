package app.androidlink.remote

import android.view.View
import android.view.ViewGroup
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import app.androidlink.MainActivity
import app.androidlink.flows.StandInLink
import app.androidlink.flows.tap
import app.androidlink.mac.DisplaySource
import app.androidlink.mac.KeyboardChoice
import app.androidlink.mac.PictureZoom
import app.androidlink.remote.ui.DisplayMenu
import app.input.InputMode
import app.remote.remoteSession
import app.remote.screen.RemoteScreenUiState
import app.remote.screen.ShowingState
import kotlinx.serialization.json.jsonPrimitive
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** The remote screen as texts/ComposeContent draws it: the Mac's stream in its frame, and the bar's display picker. */
@RunWith(RobolectricTestRunner::class)
@org.robolectric.annotation.Config(shadows = [app.androidlink.link.StandInUsbManager::class], qualifiers = "w400dp-h800dp")
class RemoteScreenContentTest {
    private val link = StandInLink()

    @After
    fun unplug() = link.down()

    @Test
    fun withAMacLinkedTheRemoteScreenShowsTheStreamAndTheDisplayPickerChoosesADisplay() {
        link.up()
        val window = Robolectric.buildActivity(MainActivity::class.java).setup()
        val activity = window.get()
        link.pickOnRemoteScreen(activity)
        link.mac.send("remote.displayList", """{"displays":[{"index":1,"name":"Built-in","width":1920,"height":1080,"main":true},
            {"index":2,"name":"Studio Display","width":5120,"height":2880,"main":false}]}""")
        // Both displays arrive, but only index 1 is marked main and listed first. The start
        // request's display field must be "1", compared as string content.
        assertEquals("1", link.awaitMessage("remote.start")?.body?.get("display")?.jsonPrimitive?.content)
        link.mac.send("remote.started", """{"displayId":1,"width":1920,"height":1080}""")
        // The stream area: the Mac's picture view, laid out in the screen's frame at the stream's 16:9.
        assertTrue(link.waitFor { app.androidlink.layOut(activity); activity.textureView?.let { it.isLaidOut && it.height > 0 } == true })
        val view = activity.textureView!!
        // 1920/1080 is about 1.78; the 0.05 tolerance absorbs whole-pixel rounding of the view's
        // width and height.
        assertEquals(1920f / 1080f, view.width.toFloat() / view.height, 0.05f)
        // The bar's display picker names the Mac and the shown display.
        assertTrue(link.waitFor { described(activity).any { "Stand-in Mac" in it && "Built-in" in it } })
        // Its menu (the popup itself does not open under Robolectric) picks the Studio Display: the Mac is asked to start it.
        val menu = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        val shown = RemoteScreenUiState(
            "Stand-in Mac", ShowingState(1920, 1080, false, null, 1920, false), InputMode.Trackpad, false, null, false,
            listOf("Built-in", "Studio Display"), 0, DisplaySource.BuiltIn, PictureZoom(), false, emptySet(), 0f, KeyboardChoice.Android, null,
        )
        val events = remoteSession(activity)
        menu.setContent { DisplayMenu(shown, events::onEvent) {} }
        assertTrue(link.waitFor { "Studio Display" in app.androidlink.screenTexts(menu) })
        tap(menu, "Studio Display")
        // A second remote.start is awaited, this time caused by the menu's tap, and its display
        // field must be "2", the Studio Display's index.
        assertEquals("2", link.awaitMessage("remote.start")?.body?.get("display")?.jsonPrimitive?.content)
        window.pause().stop().destroy()
    }

    /** The content descriptions the window shows. */
    private fun described(activity: MainActivity): List<String> {
        val found = mutableListOf<String>()
        fun collect(node: SemanticsNode) {
            node.config.getOrNull(SemanticsProperties.ContentDescription)?.let { found += it }
            node.children.forEach(::collect)
        }
        fun visit(view: View) {
            // Each Compose host view exposes its semantics tree. The unmerged root keeps each
            // description on the node that set it rather than merging it into a parent.
            if (view is ViewRootForTest) collect(view.semanticsOwner.unmergedRootSemanticsNode)
            if (view is ViewGroup) (0 until view.childCount).forEach { visit(view.getChildAt(it)) }
        }
        visit(activity.window.decorView)
        return found
    }
}
