package app.androidlink

import android.app.Activity
import android.os.Handler
import android.os.Looper
import android.view.Choreographer
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.AndroidUiDispatcher
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import kotlin.coroutines.ContinuationInterceptor

/** The texts that the Compose content of [activity] shows, in layout order. */
fun screenTexts(activity: Activity): List<String> = viewTexts(activity.window.decorView)

/** The texts that the Compose content under [root] (a window's or a dialog's decor view) shows. */
fun viewTexts(root: View): List<String> {
    val texts = mutableListOf<String>()
    fun collect(node: SemanticsNode) {
        node.config.getOrNull(SemanticsProperties.Text)?.forEach { texts += it.text }
        node.children.forEach(::collect)
    }
    fun visit(view: View) {
        if (view is ViewRootForTest) collect(view.semanticsOwner.unmergedRootSemanticsNode)
        if (view is ViewGroup) (0 until view.childCount).forEach { visit(view.getChildAt(it)) }
    }
    visit(root)
    return texts
}

/** Lays out [activity]'s Compose content, as drawing would: Robolectric draws nothing, and what Compose lays out only on a draw waits. */
fun layOut(activity: Activity) {
    fun visit(view: View) {
        if (view is ViewRootForTest) view.measureAndLayoutForTest()
        if (view is ViewGroup) (0 until view.childCount).forEach { visit(view.getChildAt(it)) }
    }
    visit(activity.window.decorView)
}

/**
 * Robolectric empties the main looper and Choreographer between tests. If Compose's main
 * dispatcher (one per Robolectric sandbox, kept across tests) had a run posted then, it still
 * counts on it and never runs recomposition or effects again. Posting its callback again wakes
 * it; an extra run is harmless.
 */
fun wakeCompose() {
    val ui = AndroidUiDispatcher.Main[ContinuationInterceptor] as AndroidUiDispatcher
    val run = AndroidUiDispatcher::class.java.getDeclaredField("dispatchCallback").apply { isAccessible = true }.get(ui)
    Handler(Looper.getMainLooper()).post(run as Runnable)
    ui.choreographer.postFrameCallback(run as Choreographer.FrameCallback)
}
