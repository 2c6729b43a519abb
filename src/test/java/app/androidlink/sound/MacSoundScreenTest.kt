package app.androidlink.sound

import android.content.Intent
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import android.view.View
import android.view.ViewGroup
import app.androidlink.MainActivity
import app.androidlink.app.AndroidLinkApp
import app.androidlink.screenTexts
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
        val intent = Intent().putExtra("app.androidlink.extra.MAC_SOUND", true)
        val activity = Robolectric.buildActivity(MainActivity::class.java, intent).setup().get()
        repeat(10) { ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS); Thread.sleep(50) }
        assertEquals(Screen.MacSound, activity.navigator.screen.value)
        val texts = screenTexts(activity)
        assertTrue(texts.toString(), "Sound" in texts)
        // The screen shows no Mac id.
        assertTrue(texts.toString(), texts.none { mac in it })

        // Volume keys on the phone: kept in the link settings across a restart of the store.
        fun has(node: SemanticsNode): Boolean =
            node.config.getOrNull(SemanticsProperties.Text)?.any { it.text == "Keys phone" } == true || node.children.any(::has)
        fun find(node: SemanticsNode): SemanticsNode? =
            node.children.firstNotNullOfOrNull(::find) ?: node.takeIf { SemanticsActions.OnClick in it.config && has(it) }
        fun root(view: View): ViewRootForTest? =
            view as? ViewRootForTest ?: (view as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { root(g.getChildAt(it)) } }
        find(root(activity.window.decorView)!!.semanticsOwner.unmergedRootSemanticsNode)!!.config[SemanticsActions.OnClick].action!!.invoke()
        ShadowLooper.idleMainLooper()
        assertTrue(mac in prefs.SettingsStore(app, 0).current.value.keysOnPhone)
    }
}
