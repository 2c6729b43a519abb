/*
 * Maps one input value to a result, with arity picking the rule. The rules cover restoring saved
 * grid and scroller positions from lists, fixed placeholder results, a night-mode check,
 * serializer lookup, semantics flags, LinkSettings copies, item spans and delete commands around
 * the text cursor. Each branch first casts p1 to the type it expects, so a wrong input throws
 * ClassCastException before any work. The delete branches share one rule: a deletion before the
 * cursor becomes a length before it, one after becomes a length after it, and a missing boundary
 * yields null instead of a command.
 */
package app.androidlink.actions

import android.content.res.Resources
import app.linksettings.LinkSettings
import calls.PhoneCall
import common.Helpers
import editing.EditingState
import gestures.Orientation
import input.DeleteAroundCommand
import input.InputAction
import lookup.SerializerLookup
import reflection.ClassRef
import semantics.SemanticsKeys
import semantics.SemanticsReceiver
import serial.OpenTypeSerializer
import serial.Serializer
import spans.SpanMath
import text.AnnotatedRange
import text.LayoutResult
import text.LinkMark
import text.TextSpanStyle
import textfield.ScrollerPosition
import textfield.TextFieldHelpers
import typecheck.TypeChecks
import wrappers.NullableWrappers

class StateMapper(
    @JvmField val arity: Int,
) : Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? = when (arity) {
        0 -> {
            p1 as Int
            null
        }
        1 -> {
            // Restores a grid position saved as [index, offset]
            val list = p1 as List<*>
            // Both entries go through Number, so Long or Double values are accepted and truncated
            // by toInt.
            val index = (list[0] as Number).toInt()
            val offset = (list[1] as Number).toInt()
            GridScrollState(index, offset)
        }
        2 -> {
            p1 as Int
            emptyList<Any?>()
        }
        3 -> {
            p1 as Int
            -1
        }
        4 -> {
            p1 as PhoneCall
            Unit
        }
        5 -> {
            // In Android's Configuration, 0x30 masks the night-mode bits of uiMode and 32 is the
            // night-yes value. The result is therefore true only when night mode is on; night-no
            // or undefined give false.
            val resources = p1 as Resources
            (resources.configuration.uiMode and 0x30) == 32
        }
        6 -> {
            p1 as Resources
            false
        }
        7 -> {
            p1 as Resources
            true
        }
        8 -> {
            val type = p1 as ClassRef
            // A registered serializer wins; otherwise open types get an OpenTypeSerializer, and
            // any other type gives null.
            SerializerLookup.find(type) ?: if (TypeChecks.isOpenType(type)) OpenTypeSerializer(type) else null
        }
        9 -> {
            val type = p1 as ClassRef
            val serializer: Serializer? = SerializerLookup.find(type)
                ?: if (TypeChecks.isOpenType(type)) OpenTypeSerializer(type) else null
            // This uses the same lookup as arity 8, but a found serializer is wrapped as nullable,
            // while a null result stays null.
            if (serializer != null) NullableWrappers.nullable(serializer) else null
        }
        10 -> {
            (p1 as SemanticsReceiver).set(SemanticsKeys.flagKey, Unit)
            Unit
        }
        // Arity 28 passes exactly the same arguments, so both branches produce equal copies.
        11 -> LinkSettings.copyWith(
            p1 as LinkSettings, false, false, false, false, false, null, false, null, false, false, null, 0L,
            false, false, null, 0.0f, null, null, null, false, null, null, null, 67108735
        )
        12 -> {
            p1 as ItemScope
            // Arities 12 and 13 return the same span from packSpan(2) and use the scope only for
            // its cast.
            ItemSpan(SpanMath.packSpan(2))
        }
        13 -> {
            p1 as ItemScope
            ItemSpan(SpanMath.packSpan(2))
        }
        14 -> (p1 as app.androidlink.handlers.Entry).value
        15 -> {
            p1 as LayoutResult
            Unit
        }
        16 -> p1 as Long
        17 -> {
            p1 as InputAction
            Unit
        }
        18 -> {
            // Deletes the grapheme before the cursor
            val state = p1 as EditingState
            val text = state.content.text
            // The low 32 bits of the packed selection serve as the cursor index in every delete
            // branch; the high half is not read.
            val cursor = (state.selection and 0xffffffffL).toInt()
            val offset: Int
            if (cursor > 0) {
                val processor = TextFieldHelpers.emojiProcessor()
                if (processor == null) {
                    offset = Character.offsetByCodePoints(text, cursor, -1)
                } else {
                    // The processor is asked for the break before cursor - 1, so a grapheme made
                    // of several chars is removed whole. A negative answer falls back to stepping
                    // back one code point.
                    val boundary = processor.previousBreak(text, cursor - 1)
                    offset = if (boundary < 0) Character.offsetByCodePoints(text, cursor, -1) else boundary
                }
            } else {
                offset = -1
            }
            // With no processor, take the text "a" followed by a surrogate-pair character and the
            // cursor at 3. offsetByCodePoints gives 1, so the command deletes 2 chars before the
            // cursor, the whole pair. At cursor 0 the offset stays -1 and null is returned.
            if (offset != -1) DeleteAroundCommand((state.selection and 0xffffffffL).toInt() - offset, 0) else null
        }
        19 -> {
            // Deletes the grapheme after the cursor
            val state = p1 as EditingState
            val text = state.content.text
            val next = TextFieldHelpers.nextCharOffset((state.selection and 0xffffffffL).toInt(), text)
            // A -1 result yields null; otherwise the length after the cursor is next minus cursor,
            // so cursor 4 with next 6 deletes 2 chars.
            if (next != -1) DeleteAroundCommand(0, next - (state.selection and 0xffffffffL).toInt()) else null
        }
        20 -> {
            val state = p1 as EditingState
            val boundary = state.previousWordBoundary()
            // For arities 20 and 22 the length is cursor minus boundary: cursor 10 with a boundary
            // at 6 deletes 4 chars before the cursor. For 21 and 23 it is boundary minus cursor,
            // deleted after it.
            if (boundary != null) DeleteAroundCommand((state.selection and 0xffffffffL).toInt() - boundary.toInt(), 0) else null
        }
        21 -> {
            val state = p1 as EditingState
            val boundary = state.nextWordBoundary()
            if (boundary != null) DeleteAroundCommand(0, boundary.toInt() - (state.selection and 0xffffffffL).toInt()) else null
        }
        22 -> {
            val state = p1 as EditingState
            val boundary = state.previousLineBoundary()
            if (boundary != null) DeleteAroundCommand((state.selection and 0xffffffffL).toInt() - boundary.toInt(), 0) else null
        }
        23 -> {
            val state = p1 as EditingState
            val boundary = state.nextLineBoundary()
            if (boundary != null) DeleteAroundCommand(0, boundary.toInt() - (state.selection and 0xffffffffL).toInt()) else null
        }
        24 -> {
            // Restores a scroller position saved as [offset, isVertical]
            val list = p1 as List<*>
            // The saved order is offset first and orientation flag second; reading them the other
            // way round would fail the casts.
            val orientation = if (list[1] as Boolean) Orientation.Vertical else Orientation.Horizontal
            val offset = list[0] as Float
            ScrollerPosition(orientation, offset)
        }
        25 -> {
            // Adds a plain style range under links that define their own styles
            val range = p1 as AnnotatedRange
            val item = range.item
            val styles = if (item is LinkMark) item.styles() else null
            if (styles != null && (styles.style != null || styles.focusedStyle != null || styles.hoveredStyle != null || styles.pressedStyle != null)) {
                // The link's plain style is used when present. If only focused, hovered or pressed
                // styles are set, an all-default TextSpanStyle covers the range instead. For
                // example, a link over 4 to 10 with only a hovered style returns the original
                // range plus one over 4 to 10 with the default style.
                val style = (range.item as LinkMark).styles()?.style
                    ?: TextSpanStyle(0L, 0L, null, null, null, null, null, 0L, null, null, null, 0L, null, null, 65535)
                Helpers.listOf(arrayOf(range, AnnotatedRange(range.start, range.end, style)))
            } else {
                Helpers.listOf(arrayOf(range))
            }
        }
        26 -> {
            (p1 as SemanticsReceiver).set(SemanticsKeys.markerKey, Unit)
            Unit
        }
        // This differs from the final branch only in the first flag, true here and false there.
        27 -> LinkSettings.copyWith(
            p1 as LinkSettings, true, false, false, false, false, null, false, null, false, false, null, 0L,
            false, false, null, 0.0f, null, null, null, false, null, null, null, 67108862
        )
        28 -> LinkSettings.copyWith(
            p1 as LinkSettings, false, false, false, false, false, null, false, null, false, false, null, 0L,
            false, false, null, 0.0f, null, null, null, false, null, null, null, 67108735
        )
        else -> LinkSettings.copyWith(
            p1 as LinkSettings, false, false, false, false, false, null, false, null, false, false, null, 0L,
            false, false, null, 0.0f, null, null, null, false, null, null, null, 67108862
        )
    }
}
