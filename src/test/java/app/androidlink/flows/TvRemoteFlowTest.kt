package app.androidlink.flows

import android.graphics.Bitmap
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import app.androidlink.MainActivity
import app.androidlink.screenTexts
import java.io.ByteArrayOutputStream
import java.util.Base64
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonPrimitive
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
@org.robolectric.annotation.Config(shadows = [app.androidlink.link.StandInUsbManager::class])
class TvRemoteFlowTest {
    /**
     * JUnit builds a new instance for each test, so each test gets its own link, and StandInLink's
     * init runs before any test code.
     */
    private val link = StandInLink()

    /**
     * Runs after the test even when an assertion fails, so the cable is pulled before the next
     * test starts.
     */
    @After
    fun unplug() = link.down()

    /** The Compose nodes of [activity] that [match], in drawing order. */
    private fun nodes(activity: MainActivity, match: (SemanticsNode) -> Boolean): List<SemanticsNode> {
        // walk adds a node before its children, and visit searches every view rather than stopping
        // at the first ViewRootForTest as tapNode's root does, so nodes from all Compose roots in
        // the window end up in one list.
        val found = mutableListOf<SemanticsNode>()
        fun walk(node: SemanticsNode) { if (match(node)) found += node; node.children.forEach(::walk) }
        fun visit(view: View) {
            if (view is ViewRootForTest) walk(view.semanticsOwner.unmergedRootSemanticsNode)
            if (view is ViewGroup) (0 until view.childCount).forEach { visit(view.getChildAt(it)) }
        }
        visit(activity.window.decorView)
        return found
    }

    /**
     * Picks the body field by message type: tv.text reads "text", tv.launch reads "app", and any
     * other type reads "key". For example, a tv.key body {"key":"up"} gives "up". The result is
     * null if no such message arrives within the wait or the field is absent.
     */
    private fun key(type: String) = link.awaitMessage(type)?.body?.get(if (type == "tv.text") "text" else if (type == "tv.launch") "app" else "key")?.jsonPrimitive?.content

    @Test
    fun aTvRowOpensTheRemoteWhichDrivesTheTvAndShowsItsApps() {
        // The stand-in plays a TV running this app: its hello offers the remote.
        link.mac.features = listOf("tv", "tv-remote")
        link.up()
        val window = Robolectric.buildActivity(MainActivity::class.java).setup()
        val activity = window.get()
        // The name shows twice once both the Mac's own row and its TV row are on the home screen.
        assertTrue(link.waitFor { screenTexts(activity).count { it == link.mac.name } == 2 })
        // The TV row comes after the Mac's own row on the home screen.
        nodes(activity) { SemanticsActions.OnClick in it.config && it.children.any { c -> c.config.getOrNull(SemanticsProperties.Text)?.any { t -> t.text == link.mac.name } == true } }
            .last().config[SemanticsActions.OnClick].action!!.invoke()
        // Lets the click's navigation run before the TV's status is sent.
        ShadowLooper.idleMainLooper()
        // Only the second app carries an icon id, so the later tv.icons request should name just
        // that app.
        assertTrue(link.mac.send("tv.status", """{"apps":[{"id":"org.tv.news","name":"News"},{"id":"com.netflix.ninja","name":"Netflix","icon":"nf_7"}]}"""))
        assertTrue(link.waitFor { "News" in screenTexts(activity) })
        // The phone asks for the icon it lacks; the TV's PNG then shows on the tile.
        assertEquals("com.netflix.ninja", link.awaitMessage("tv.icons")?.body?.get("apps")?.jsonArray?.single()?.jsonPrimitive?.content)
        // A 4×4 bitmap is compressed to PNG and sent Base64-encoded under the same app and icon id
        // that the status named.
        val png = ByteArrayOutputStream().also { Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }.toByteArray()
        assertTrue(link.mac.send("tv.icon", """{"app":"com.netflix.ninja","icon":"nf_7","png":"${Base64.getEncoder().encodeToString(png)}"}"""))
        assertTrue(link.waitFor { nodes(activity) { it.config.getOrNull(SemanticsProperties.ContentDescription)?.contains("Netflix") == true }.isNotEmpty() })

        // The d-pad's up arrow (the header's back arrow comes first).
        nodes(activity) { SemanticsActions.OnClick in it.config && it.children.any { c -> c.config.getOrNull(SemanticsProperties.ContentDescription) == listOf("Dpad up") } }
            .first().config[SemanticsActions.OnClick].action!!.invoke()
        assertEquals("up", key("tv.key"))
        tap(activity, "Home")
        assertEquals("home", key("tv.key"))
        // A hardware volume key sent to the activity while the remote is showing goes to the TV as
        // "volumeUp".
        activity.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP))
        assertEquals("volumeUp", key("tv.key"))
        tap(activity, "Power")
        assertEquals("lock", key("tv.key"))
        // single() fails unless the remote shows exactly one text field, and setting its text to
        // "hi" should send a tv.text message carrying "hi".
        nodes(activity) { SemanticsActions.SetText in it.config }.single().config[SemanticsActions.SetText].action!!.invoke(AnnotatedString("hi"))
        assertEquals("hi", key("tv.text"))
        tap(activity, "News")
        assertEquals("org.tv.news", key("tv.launch"))
        // Pinned apps are favourites, kept per TV.
        tap(activity, "Edit")
        assertTrue(link.waitFor { "Pin" in screenTexts(activity) })
        tap(activity, "Pin")
        assertTrue(link.waitFor { "Unpin" in screenTexts(activity) })
        // The first Pin found is expected to be the Netflix tile's, and favourites are read back
        // under this TV's fingerprint.
        assertEquals(listOf("com.netflix.ninja"), link.container.tvClient.favourites.readOnlyState(link.mac.fingerprint))
        window.pause().stop().destroy()
    }
}
