/*
 * Checks that the Mac's reported sound state shows on MainActivity's Mac sound screen, and that
 * picking another output in the picker sheet sends sound.set with that output's id. The sheet
 * opens in a dialog window outside the activity's view tree. So the test walks that dialog's views
 * to the Compose root, searches its semantics tree, and invokes the click action of the row
 * holding Headphones.
 */
package app.androidlink.flows

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import app.androidlink.MainActivity
import app.androidlink.screenTexts
import kotlinx.serialization.json.jsonPrimitive
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
@org.robolectric.annotation.Config(shadows = [app.androidlink.link.StandInUsbManager::class])
class MacSoundFlowTest {
    private val link = StandInLink()

    @After
    fun unplug() = link.down()

    @Test
    fun theMacsSoundShowsAndAChangeGoesBack() {
        link.up()
        // Level 40 on output spk, with two outputs; the screen text "Mac sound volume 40" confirms
        // the state arrived.
        assertTrue(link.mac.send("sound.state", """{"level":40,"output":"spk","outputs":[
            {"id":"spk","name":"Speakers","kind":"builtIn"},{"id":"hp","name":"Headphones","kind":"headphones"}]}"""))
        val intent = Intent().putExtra("app.androidlink.extra.MAC_SOUND", true)
        val window = Robolectric.buildActivity(MainActivity::class.java, intent).setup()
        val activity = window.get()
        assertTrue(link.waitFor { "Mac sound volume 40" in screenTexts(activity) })
        // The current output's row opens the picker sheet, where another output is picked.
        tap(activity, "Speakers")
        assertTrue(link.waitFor { ShadowDialog.getLatestDialog()?.isShowing == true })
        // True when the node or any of its descendants carries the text Headphones.
        fun has(node: SemanticsNode): Boolean =
            node.config.getOrNull(SemanticsProperties.Text)?.any { it.text == "Headphones" } == true || node.children.any(::has)
        // Searches children before the node itself, so it returns the deepest clickable node
        // holding Headphones rather than an outer clickable container.
        fun find(node: SemanticsNode): SemanticsNode? =
            node.children.firstNotNullOfOrNull(::find) ?: node.takeIf { SemanticsActions.OnClick in it.config && has(it) }
        // Depth-first search of the dialog's view tree for the first view implementing
        // ViewRootForTest, the Compose host whose semanticsOwner is read below.
        fun root(view: View): ViewRootForTest? =
            view as? ViewRootForTest ?: (view as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { root(g.getChildAt(it)) } }
        val sheet = root(ShadowDialog.getLatestDialog().window!!.decorView)!!
        // The unmerged tree is used so the row's own OnClick is found; the Boolean the action
        // returns is ignored.
        find(sheet.semanticsOwner.unmergedRootSemanticsNode)!!.config[SemanticsActions.OnClick].action!!.invoke()
        // hp is the id paired with Headphones in the state sent above.
        assertEquals(link.mac.received.toString(), "hp", link.awaitMessage("sound.set")?.body?.get("output")?.jsonPrimitive?.content)
        window.pause().stop().destroy()
    }
}
