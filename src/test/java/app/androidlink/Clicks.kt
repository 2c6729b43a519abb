/*
 * Finds a clickable Compose node and calls its click action directly instead of sending a touch.
 * It walks the activity's views depth-first to the first Compose root holding a match.
 */
package app.androidlink

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull

/** Taps the clickable Compose node of [activity] that shows [text] (or holds a child that does). */
fun clickText(activity: Activity, text: String) {
    // Matches the exact whole text, on the node itself or on any node below it in the unmerged
    // tree.
    fun shows(node: SemanticsNode): Boolean =
        node.config.getOrNull(SemanticsProperties.Text)?.any { it.text == text } == true || node.children.any(::shows)
    // Children are searched first, so a clickable nested inside another clickable wins over its
    // parent.
    fun find(node: SemanticsNode): SemanticsNode? =
        node.children.firstNotNullOfOrNull(::find) ?: node.takeIf { SemanticsActions.OnClick in it.config && shows(it) }
    fun visit(view: View): SemanticsNode? =
        (view as? ViewRootForTest)?.let { find(it.semanticsOwner.unmergedRootSemanticsNode) }
            ?: (view as? ViewGroup)?.let { group -> (0 until group.childCount).firstNotNullOfOrNull { visit(group.getChildAt(it)) } }
    // Fails the test, naming the text, when no root holds a match.
    val node = checkNotNull(visit(activity.window.decorView)) { "nothing to tap shows \"$text\"" }
    node.config[SemanticsActions.OnClick].action!!.invoke()
}
