package app.androidlink.flows

import app.androidlink.MainActivity
import app.androidlink.screenTexts
import app.androidlink.wakeCompose
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import app.androidlink.app.AndroidLinkApp
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import screens.Screen
import standin.computer.StandInComputer

/** The stand-in computer paired and linked over USB, as UsbStandInTest sets it up. */
class StandInLink {
    val app = RuntimeEnvironment.getApplication() as AndroidLinkApp
    val container get() = app.container
    val mac = StandInComputer("Stand-in Mac")

    init {
        standin.keystore.AndroidKeyStoreStandIn.install()
        // Animations off, as on a test device: an indeterminate bar would otherwise ask for frames forever.
        android.provider.Settings.Global.putFloat(app.contentResolver, android.provider.Settings.Global.ANIMATOR_DURATION_SCALE, 0f)
        org.robolectric.Robolectric.setupContentProvider(
            org.jetbrains.compose.resources.AndroidContextProvider::class.java, "app.androidlink.resources.AndroidContextProvider",
        )
    }

    fun waitFor(timeoutMs: Long = 15_000, done: () -> Boolean): Boolean {
        val end = System.currentTimeMillis() + timeoutMs
        wakeCompose()
        while (!done() && System.currentTimeMillis() < end) {
            // Compose state is applied and the clock moves, so frames run (a frame left pending stalls later tests).
            androidx.compose.runtime.snapshots.Snapshot.sendApplyNotifications()
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(10))
            Thread.sleep(10)
        }
        return done()
    }

    fun up(): StandInLink {
        container.peerStore.savePeer(mac.asPeer())
        mac.attachUsb(app)
        assertTrue(mac.log.toString(), waitFor(30_000) { mac.state == StandInComputer.State.Open })
        assertTrue(waitFor(15_000) { container.linkHost.peers.value.any { it.fingerprint == mac.fingerprint } })
        // The window's list of linked Macs and the links the notification sums up follow a moment later.
        assertTrue(waitFor(15_000) { mac.fingerprint in container.links.connectedMacs.value })
        assertTrue(waitFor(15_000) { container.linkHost.inbound.value.any { it.mac.fingerprint == mac.fingerprint && it.state is app.db.Connected } })
        return this
    }

    /** Pulls the cable, then lets the window settle: the link's end redraws it, and a frame left pending stalls later tests. */
    fun down() {
        mac.drop()
        waitFor(500) { false }
    }

    /** Opens the remote desktop screen in [activity] and picks the stand-in there, which is then asked for its displays. */
    fun pickOnRemoteScreen(activity: MainActivity) {
        activity.navigator.navigate(Screen.Remote)
        // The remote screen, in the home screen's place, lists the linked Mac to pick.
        assertTrue(waitFor { screenTexts(activity).let { mac.name in it && "Screen" !in it } })
        tap(activity, mac.name)
        assertNotNull(awaitMessage("remote.displays"))
    }

    /** The next `type` message the stand-in receives, waiting while the main looper runs. */
    fun awaitMessage(type: String, timeoutMs: Long = 15_000): StandInComputer.Received? {
        var got: StandInComputer.Received? = null
        waitFor(timeoutMs) { if (got == null) got = mac.awaitMessage(type, 20); got != null }
        return got
    }
}

/** Taps the clickable node that holds [text] in [activity]'s Compose content. */
fun tap(activity: android.app.Activity, text: String) =
    tapNode(activity, text) { node -> node.config.getOrNull(SemanticsProperties.Text)?.any { it.text == text } == true }

/** Taps the clickable node holding a button or icon described as [description] (an icon button's icon carries its label). */
fun tapIcon(activity: android.app.Activity, description: String) =
    tapNode(activity, description) { it.config.getOrNull(SemanticsProperties.ContentDescription)?.contains(description) == true }

private fun tapNode(activity: android.app.Activity, name: String, holds: (SemanticsNode) -> Boolean) {
    fun has(node: SemanticsNode): Boolean = holds(node) || node.children.any(::has)
    fun find(node: SemanticsNode): SemanticsNode? =
        node.children.firstNotNullOfOrNull(::find) ?: node.takeIf { SemanticsActions.OnClick in it.config && has(it) }
    fun root(view: View): ViewRootForTest? =
        view as? ViewRootForTest ?: (view as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { root(g.getChildAt(it)) } }
    val node = find(root(activity.window.decorView)!!.semanticsOwner.unmergedRootSemanticsNode) ?: throw AssertionError("no $name")
    node.config[SemanticsActions.OnClick].action!!.invoke()
    ShadowLooper.idleMainLooper()
}

/** Taps the clickable node whose content description holds [description] (an icon button) in [activity]'s window. */
fun tapDescribed(activity: android.app.Activity, description: String) {
    fun find(node: SemanticsNode): SemanticsNode? = node.children.firstNotNullOfOrNull(::find) ?: node.takeIf {
        SemanticsActions.OnClick in it.config && it.config.getOrNull(SemanticsProperties.ContentDescription)?.any { d -> description in d } == true
    }
    fun root(view: View): ViewRootForTest? =
        view as? ViewRootForTest ?: (view as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { root(g.getChildAt(it)) } }
    val node = find(root(activity.window.decorView)!!.semanticsOwner.unmergedRootSemanticsNode) ?: throw AssertionError("no $description")
    node.config[SemanticsActions.OnClick].action!!.invoke()
    ShadowLooper.idleMainLooper()
}
