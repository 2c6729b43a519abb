package app.androidlink.sound

import android.content.Intent
import app.androidlink.MainActivity
import app.androidlink.app.AndroidLinkApp
import app.androidlink.flows.tap
import app.androidlink.screenTexts
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import kotlinx.serialization.json.jsonPrimitive
import java.util.concurrent.TimeUnit
import org.jetbrains.compose.resources.AndroidContextProvider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLooper
import screens.Screen

@RunWith(RobolectricTestRunner::class)
@org.robolectric.annotation.Config(shadows = [app.androidlink.link.StandInUsbManager::class])
class MacSoundScreenTest {
    private val link = app.androidlink.flows.StandInLink()

    @org.junit.After
    fun unplug() = link.down()

    @Test
    fun theMacSoundExtraShowsTheLinkedMacsSoundAndKeepsWhereTheKeysAct() {
        val app = link.up().app
        val mac = link.mac.fingerprint
        // The Mac's state is sent before the activity starts, so the screen's first reading can
        // already hold level 40.
        assertTrue(link.mac.send("sound.state", """{"level":40,"output":"spk","outputs":[{"id":"spk","name":"Speakers","kind":"builtIn"}]}"""))
        val intent = Intent().putExtra("app.androidlink.extra.MAC_SOUND", true)
        val activity = Robolectric.buildActivity(MainActivity::class.java, intent).setup().get()
        // Ten rounds of a 50 ms idle plus a 50 ms sleep give the navigator about a second to
        // settle on the MacSound screen.
        repeat(10) { ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS); Thread.sleep(50) }
        assertEquals(Screen.MacSound, activity.navigator.screen.value)
        val texts = screenTexts(activity)
        assertTrue(texts.toString(), "Sound" in texts)
        // The screen shows no Mac id.
        assertTrue(texts.toString(), texts.none { mac in it })

        // Volume keys on the phone: kept in the link settings across a restart of the store.
        tap(activity, "Keys phone")
        assertTrue(link.waitFor { mac in prefs.SettingsStore(app, 0).current.value.keysOnPhone })
        // The sound bubble's switch (TonalCardContent kind 0) turns the bubble off for this Mac.
        tap(activity, "Mac sound bubble")
        assertTrue(link.waitFor { mac in prefs.SettingsStore(app, 0).current.value.bubbleOff })

        // The Mac's mute button and level slider (app.ringing.ComposeLambda kind 5) reach the Mac.
        assertTrue(link.waitFor { "Mac sound volume 40" in screenTexts(activity) })
        tap(activity, "Mute")
        // awaitMessage yields the next sound.set the Mac got, and its muted field must read true;
        // on failure the whole received list is printed.
        assertEquals(link.mac.received.toString(), "true", link.awaitMessage("sound.set")?.body?.get("muted")?.jsonPrimitive?.content)
        // slider searches depth first for the first semantics node that offers SetProgress,
        // testing a node before its children, and returns null if none does.
        fun slider(node: SemanticsNode): SemanticsNode? =
            node.takeIf { SemanticsActions.SetProgress in it.config } ?: node.children.firstNotNullOfOrNull(::slider)
        // root descends the view tree to the first view that is a ViewRootForTest, the Compose
        // host that owns the semantics tree.
        fun root(view: android.view.View): ViewRootForTest? = view as? ViewRootForTest
            ?: (view as? android.view.ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { root(g.getChildAt(it)) } }
        // SetProgress is called with 0.7, and the next sound.set must carry level 70, so the
        // screen turns the slider's value into a level by scaling it by 100.
        slider(root(activity.window.decorView)!!.semanticsOwner.unmergedRootSemanticsNode)!!.config[SemanticsActions.SetProgress].action!!.invoke(0.7f)
        assertEquals(link.mac.received.toString(), "70", link.awaitMessage("sound.set")?.body?.get("level")?.jsonPrimitive?.content)
    }
}
