/*
 * A single Comparator class that switches on kind to choose among five orderings, casting delegate
 * differently in each. Kinds 1 and 2 defer to another comparator and break its ties by lowercase
 * Mac name or by layout-node z-order. Kind 3 breaks ties of a nested SortComparator by semantics
 * id, and the last branch compares Selector results. The file-level suppression lets the code
 * reference LayoutNode internals.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package evnoTix

import androidx.compose.ui.node.LayoutNode
import androidx.compose.ui.semantics.SemanticsNode
import app.db.LinkPeer
import app.db.MacLink
import selection.Selector
import java.util.Locale

// Several orderings share this class; kind selects which one applies to delegate.
class SortComparator(
    private val kind: Int,
    private val delegate: Any?,
) : Comparator<Any?> {
    // Ties left by the given comparator are broken by layout-node z-order.
    constructor(delegate: Comparator<*>) : this(2, delegate)

    override fun compare(a: Any?, b: Any?): Int = when (kind) {
        0 -> {
            val order = delegate as LinkedHashMap<*, *>
            // Peers missing from the map rank as Int.MAX_VALUE, so they sort after mapped ones.
            // For example, with {x=0}, x comes before an unknown y, and two unknown peers compare
            // equal.
            val left = order[(a as LinkPeer).fingerprint] as Int? ?: Int.MAX_VALUE
            val right = order[(b as LinkPeer).fingerprint] as Int? ?: Int.MAX_VALUE
            left.compareTo(right)
        }

        1 -> {
            var result = (delegate as Comparator<Any?>).compare(a, b)
            if (result == 0) {
                // Locale.ROOT keeps the case folding the same whatever the device locale is.
                val left = (a as MacLink).mac.name.lowercase(Locale.ROOT)
                val right = (b as MacLink).mac.name.lowercase(Locale.ROOT)
                result = left.compareTo(right)
            }
            result
        }

        2 -> {
            var result = (delegate as Comparator<Any?>).compare(a, b)
            if (result == 0) {
                result = LayoutNode.ZComparator.compare(
                    (a as SemanticsNode).layoutNode,
                    (b as SemanticsNode).layoutNode,
                )
            }
            result
        }

        3 -> {
            val base = delegate as SortComparator
            val result = base.compare(a, b)
            if (result != 0) result else (a as SemanticsNode).id.compareTo((b as SemanticsNode).id)
        }

        else -> {
            val selector = delegate as Selector
            selector.select((a as Number).toLong()).compareTo(selector.select((b as Number).toLong()))
        }
    }
}
