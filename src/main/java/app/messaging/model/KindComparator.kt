/*
 * Compares two untyped values by a rule picked from the kind number, casting both arguments to the
 * type that kind expects. Values of another type fail with ClassCastException, and any kind
 * outside 0 to 21 falls to the MessageApp rule.
 */
package app.messaging.model

import remotecamera.domain.CameraSource
import app.androidlink.mac.ModifierKey
import app.androidlink.messages2.ChatMessage
import app.androidlink.messages2.ConversationSummary
import app.androidlink.messages2.TextDraft
import app.androidlink.texts.Encoding
import app.androidlink.texts.MessageApp
import app.flow.FlowEntry
import app.flow.FlowItem
import com.google.android.gms.common.api.Scope
import java.util.Locale

class KindComparator(val kind: Int) : Comparator<Any?> {
    @Suppress("UNCHECKED_CAST")
    override fun compare(a: Any?, b: Any?): Int = when (kind) {
        // Lowercasing with Locale.ROOT makes the order case-insensitive regardless of the device
        // locale.
        0 -> compareValues((a as TvApp).name.lowercase(Locale.ROOT), (b as TvApp).name.lowercase(Locale.ROOT))
        1 -> ((a as Map.Entry<*, *>).key as Comparable<Any>).compareTo((b as Map.Entry<*, *>).key as Comparable<Any>)
        2 -> (a as Long).compareTo(b as Long)
        3 -> compareValues((a as Map.Entry<Int, *>).key, (b as Map.Entry<Int, *>).key)
        4 -> compareValues((a as Map.Entry<Int, *>).key, (b as Map.Entry<Int, *>).key)
        5 -> compareValues((a as FlowItem).value, (b as FlowItem).value)
        6 -> compareValues((a as FlowEntry).value, (b as FlowEntry).value)
        7 -> compareValues((b as ModifierKey).ordinal, (a as ModifierKey).ordinal)
        8 -> compareValues((a as ModifierKey).ordinal, (b as ModifierKey).ordinal)
        9 -> compareValues((b as ModifierKey).ordinal, (a as ModifierKey).ordinal)
        10 -> compareValues((a as Encoding).rank, (b as Encoding).rank)
        11 -> compareValues((b as Encoding).rank, (a as Encoding).rank)
        // Keys that do not parse as Long become Long.MAX_VALUE, so "5" sorts before "abc" and
        // non-numeric keys gather at the end.
        12 -> compareValues(
            (a as Map.Entry<String, *>).key.toLongOrNull() ?: Long.MAX_VALUE,
            (b as Map.Entry<String, *>).key.toLongOrNull() ?: Long.MAX_VALUE,
        )
        13 -> compareValues((a as ModifierKey).ordinal, (b as ModifierKey).ordinal)
        // false sorts before true, so sources facing "back" come first.
        14 -> compareValues((a as CameraSource).facing != "back", (b as CameraSource).facing != "back")
        15 -> compareValues((b as ChatMessage).time, (a as ChatMessage).time)
        16 -> compareValues((a as ChatMessage).time, (b as ChatMessage).time)
        // A conversation with no last message counts as time 0, so in this descending order it
        // lands after any with a positive time.
        17 -> compareValues((b as ConversationSummary).last?.time ?: 0L, (a as ConversationSummary).last?.time ?: 0L)
        18 -> compareValues((a as ChatMessage).time, (b as ChatMessage).time)
        19 -> compareValues((b as TextDraft).updated, (a as TextDraft).updated)
        20 -> (a as Scope).scopeUri.compareTo((b as Scope).scopeUri)
        21 -> (a as Scope).scopeUri.compareTo((b as Scope).scopeUri)
        else -> compareValues(!(a as MessageApp).enabled, !(b as MessageApp).enabled)
    }

    companion object {
        /**
         * Ready-made instances for kinds 2 and 20.
         */
        val LONG_ASCENDING = KindComparator(2)
        val SCOPE_NAME_ORDER = KindComparator(20)
    }
}
