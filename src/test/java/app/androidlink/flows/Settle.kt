package app.androidlink.flows

import android.os.Looper
import androidx.compose.runtime.snapshots.Snapshot
import androidx.compose.ui.semantics.getOrNull
import app.androidlink.wakeCompose
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/**
 * Runs the main looper and Compose for up to [rounds] short rounds until [done]. Counted in
 * rounds, not by the clock, which the link's threads may move on.
 */
fun StandInLink.settle(rounds: Int = 400, done: () -> Boolean): Boolean {
    wakeCompose()
    repeat(rounds) {
        if (done()) return true
        Snapshot.sendApplyNotifications()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10))
        Thread.sleep(10)
    }
    return done()
}

/** Taps [text] once it shows in [activity]; false if it never does within [rounds]. */
fun StandInLink.tapWhenShown(activity: android.app.Activity, text: String, rounds: Int = 400): Boolean =
    settle(rounds) { runCatching { tap(activity, text) }.isSuccess }

/** Taps the clickable node that holds [text] in the Compose content under [view] (a dialog's window, say). */
fun tapIn(view: android.view.View, text: String) {
    fun has(node: androidx.compose.ui.semantics.SemanticsNode): Boolean =
        node.config.getOrNull(androidx.compose.ui.semantics.SemanticsProperties.Text)?.any { it.text == text } == true || node.children.any(::has)
    fun find(node: androidx.compose.ui.semantics.SemanticsNode): androidx.compose.ui.semantics.SemanticsNode? =
        node.children.firstNotNullOfOrNull(::find)
            ?: node.takeIf { androidx.compose.ui.semantics.SemanticsActions.OnClick in it.config && has(it) }
    fun root(v: android.view.View): androidx.compose.ui.platform.ViewRootForTest? = v as? androidx.compose.ui.platform.ViewRootForTest
        ?: (v as? android.view.ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { root(g.getChildAt(it)) } }
    val node = find(root(view)!!.semanticsOwner.unmergedRootSemanticsNode) ?: throw AssertionError("no $text")
    node.config[androidx.compose.ui.semantics.SemanticsActions.OnClick].action!!.invoke()
    org.robolectric.shadows.ShadowLooper.idleMainLooper()
}
