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
class MacSoundScreenTest {
    @Test
    fun theMacSoundExtraShowsTheLinkedMacsSoundAndKeepsWhereTheKeysAct() {
        Robolectric.setupContentProvider(AndroidContextProvider::class.java, "app.androidlink.resources.AndroidContextProvider")
        val app = RuntimeEnvironment.getApplication() as AndroidLinkApp
        app.container.links.connectedMacs.value = listOf("mac-1")
        val intent = Intent().putExtra("app.androidlink.extra.MAC_SOUND", true)
        val activity = Robolectric.buildActivity(MainActivity::class.java, intent).setup().get()
        repeat(10) { ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS); Thread.sleep(50) }
        assertEquals(Screen.MacSound, activity.navigator.screen.value)
        val texts = screenTexts(activity)
        assertTrue(texts.toString(), "Mac sound" in texts)
        assertTrue(texts.toString(), "mac-1" in texts)

        // Volume keys on the phone: kept in the link settings across a restart of the store.
        fun has(node: SemanticsNode): Boolean =
            node.config.getOrNull(SemanticsProperties.Text)?.any { it.text == "Keys phone" } == true || node.children.any(::has)
        fun find(node: SemanticsNode): SemanticsNode? =
            node.children.firstNotNullOfOrNull(::find) ?: node.takeIf { SemanticsActions.OnClick in it.config && has(it) }
        fun root(view: View): ViewRootForTest? =
            view as? ViewRootForTest ?: (view as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { root(g.getChildAt(it)) } }
        find(root(activity.window.decorView)!!.semanticsOwner.unmergedRootSemanticsNode)!!.config[SemanticsActions.OnClick].action!!.invoke()
        ShadowLooper.idleMainLooper()
        assertTrue("mac-1" in prefs.SettingsStore(app, 0).current.value.keysOnPhone)
    }
}
