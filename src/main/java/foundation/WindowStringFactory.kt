/*
 * Each instance is a one-argument function that picks one fixed task by its integer kind and runs
 * it on the captured target and the call argument. Every branch casts target and argument to the
 * types it expects, so a kind paired with the wrong objects fails with ClassCastException. The
 * tasks include clamping drag deltas, building serial descriptors, validating values, drawing,
 * copying settings objects and handing work to an executor. Any kind outside 0 to 28 falls to the
 * last branch, which copies viewer settings. Kind 23 calls another instance of this class, so
 * instances can be chained.
 */
package foundation

import android.graphics.DashPathEffect
import android.graphics.drawable.Drawable
import android.util.Log
import androidx.compose.ui.platform.LocalContext
import builtins.PrimitiveSerializer
import builtins.TripleSerializer
import caches.ResultCache
import contextmenu.TextContextMenuNode
import contextmenu.TextContextMenuTarget
import app.api.DatabaseHolder
import datastore.CorruptionException
import descriptors.SerialDescriptor
import descriptors.SerialDescriptorBuilder
import descriptors.SerialStringType
import diagnostics.Logger2
import drawing.DrawScope
import drawing.StrokeStyle
import events.PointerEvent
import factories.SerialDescriptorFactory
import geometry.SizeMath
import graphics.CanvasFactory
import graphics.PathEffectHolder
import handles.DragState
import app.callbacks.SelectionAnchorType
import app.input.ChipConfig
import java.util.concurrent.RejectedExecutionException
import json.TreeVisitor
import kotlin.jvm.internal.ClassReference
import kotlin.jvm.internal.TypeReference
import kotlin.math.abs
import kotlin.math.roundToInt
import kotlin.reflect.KTypeProjection
import kotlin.reflect.KVariance
import app.lock.Mutex2
import menu.DrawTarget
import node.Compose
import app.androidlink.shared.ModifierNode
import observation.SessionHolder
import app.db.Fingerprint
import app.db.LinkPeer
import pointer.PointerListener
import app.linksettings.LinkSettings
import app.androidlink.webrtc.LinkRuntime
import app.saveable.MapWrapper
import app.saveable.ValidatorFunction
import selection.SpanAnchor
import selection.SpanKeyHolder
import selection.SpanProvider
import selection.SpanRange
import semantics.SemanticsScope
import serializers.SerialSurrogate
import sessions.DataWrapper
import sessions.SessionData
import app.db2.SqlDatabase
import app.androidlink.support.DisposableAction
import app.ui.theme.ColorSchemeState
import app.ui.theme.LayoutSizes
import tree.JsonElement2
import app.display2.DisplayEvent
import viewer.OptionEvent
import app.display2.ViewerSettings

/** One-argument function whose behaviour is selected by [kind]; [target] is the captured value. */
class WindowStringFactory(
    @JvmField val kind: Int,
    @JvmField val target: Any?
) : (Any?) -> Any? {

    // The extra argument is not kept.
    constructor(kind: Int, target: Any?, extra: Any?) : this(kind, target)

    /**
     * The result depends on the kind: a computed value, a Boolean, a new DisposableAction, or Unit
     * for branches run only for their side effects.
     */
    override operator fun invoke(arg: Any?): Any? {
        when (kind) {
            0 -> return (target as IndexedValues).valueAt(arg as Int)
            1 -> {
                val state = target as DragHolder
                // The drag amount is negated on entry and the consumed part negated again on
                // return, so the caller gets it back in its own sign; with arg 3f fully taken,
                // remaining is -3 and the result is 3.
                var remaining = -(arg as Float)
                var consumed = 0f
                // The drag is taken only in a direction the state can still move to.
                if ((!(remaining < 0f) || state.canMoveBackward()) && (!(remaining > 0f) || state.canMoveForward())) {
                    // An earlier leftover above half a pixel is only reported; the new drag is
                    // still added on top of it.
                    if (!(abs(state.pendingDelta) <= 0.5f)) {
                        Logger2.report("entered drag with non-zero pending scroll")
                    }
                    state.pendingDelta += remaining
                    // Anchors move only once the buffered amount passes half a pixel, by the
                    // rounded total; a pendingDelta of 2.6 shifts them by 3.
                    if (abs(state.pendingDelta) > 0.5f) {
                        val total = state.pendingDelta
                        val rounded = total.roundToInt()
                        var resolved: AnchorMap? = null
                        // A null from offsetBy means the anchors cannot take this shift, and that
                        // leads to the remeasure path below.
                        val shifted = (state.anchors.value as AnchorMap).offsetBy(rounded, !state.reversed)
                        if (shifted != null) {
                            val previous = state.previousAnchors
                            // When previous anchors exist, they must shift as well; if they
                            // cannot, resolved stays null even though the current anchors could
                            // move.
                            if (previous != null) {
                                val shiftedPrevious = previous.offsetBy(rounded, true)
                                if (shiftedPrevious != null) {
                                    state.previousAnchors = shiftedPrevious
                                    resolved = shifted
                                }
                            } else {
                                resolved = shifted
                            }
                        }
                        if (resolved != null) {
                            state.updateAnchors(resolved, state.reversed, true)
                            state.anchorsChanged.value = Unit
                            // The delta passed is the total captured before updateAnchors, minus
                            // pendingDelta as read after it.
                            state.applyDelta(total - state.pendingDelta, resolved)
                        } else {
                            // Without new anchors, a remeasure is requested and the delta is
                            // applied against the current anchors instead.
                            state.remeasurement?.forceRemeasure()
                            state.applyDelta(total - state.pendingDelta, state.currentAnchors())
                        }
                    }
                    // Any buffered amount still above half a pixel is taken out of the consumed
                    // value and cleared; with remaining -3 and -1 left over, -2 counts as consumed
                    // and the result is 2.
                    if (!(abs(state.pendingDelta) <= 0.5f)) {
                        remaining -= state.pendingDelta
                        state.pendingDelta = 0f
                    }
                    consumed = remaining
                }
                return -consumed
            }
            2 -> {
                (target as Mutex2).unlock(null)
                return Unit
            }
            // Kinds 3, 4 and 26 ignore the argument and wrap the target in a new DisposableAction,
            // differing only in the first constructor value.
            3 -> {
                return DisposableAction(0, target)
            }
            4 -> {
                return DisposableAction(2, target)
            }
            5 -> {
                // A null validator accepts every value.
                val validator = target as ValidatorFunction?
                return if (validator != null) validator.validate(arg) else true
            }
            6 -> {
                val descriptor = target as SerialSurrogate
                val builder = arg as SerialDescriptorBuilder
                // The descriptor gets a "type" element and a contextual "value" element whose
                // serial name includes the base class's simple name, then its annotations are
                // cleared.
                builder.element("type", PrimitiveSerializer.descriptor)
                builder.element(
                    "value",
                    SerialDescriptorFactory.buildSerialDescriptor(
                        "kotlinx.serialization.Polymorphic<${(descriptor.baseClass as ClassReference).simpleName}>",
                        SerialStringType.CONTEXTUAL,
                        emptyArray<SerialDescriptor>()
                    )
                )
                builder.annotations = emptyList()
                return Unit
            }
            7 -> {
                // Stores a cursor-type span range at the provider's current position under the
                // handle key of the semantics scope.
                val config = target as SpanProvider
                (arg as SemanticsScope).set(SpanKeyHolder.handleKey, SpanRange(SelectionAnchorType.Cursor, config.position(), SpanAnchor.Middle, true))
                return Unit
            }
            8 -> {
                val session = target as DragState
                var delta = arg as Float
                // The offset is kept within 0 to limit by trimming the delta; with offset 8 and
                // limit 10, a delta of 5 becomes 2 and a delta of -12 becomes -8, and the trimmed
                // delta is returned.
                val value = session.offset.get() + delta
                if (value > session.limit.get()) {
                    delta = session.limit.get() - session.offset.get()
                } else if (value < 0.0f) {
                    delta = -session.offset.get()
                }
                session.offset.set(session.offset.get() + delta)
                return delta
            }
            9 -> {
                val chip = target as ChipConfig
                // Only the trackpad and mouse flags come from the chip; every other setting is
                // copied from arg.
                return (arg as LinkSettings).copy(
                    enableTrackpad = chip.trackpadEnabled,
                    enableMouse = chip.mouseEnabled
                )
            }
            10 -> {
                val validator = (target as MapWrapper<*, *>).validator
                return if (validator != null) validator.validate(arg) else true
            }
            // Kind 11 only clears the builder's annotations and adds no elements.
            11 -> {
                (arg as SerialDescriptorBuilder).annotations = emptyList()
                return Unit
            }
            12 -> {
                val index = arg as Int
                // Produces "name: serialName" for the element at the given index, using the
                // element's own descriptor for the second part.
                return "${(target as SerialDescriptor).elementName(index)}: ${(target as SerialDescriptor).elementDescriptor(index).serialName()}"
            }
            13 -> {
                val triple = target as TripleSerializer
                val builder = arg as SerialDescriptorBuilder
                builder.element("first", triple.firstSerializer.descriptor())
                builder.element("second", triple.secondSerializer.descriptor())
                builder.element("third", triple.thirdSerializer.descriptor())
                return Unit
            }
            14 -> {
                val holder = target as SessionHolder
                // current and its scope must be set or the !! throws; the cache is created once
                // per record and also stored in scopeMap under that scope, so later calls reuse
                // it.
                synchronized(holder.lock) {
                    val record = holder.current!!
                    val scope = record.scope!!
                    val token = record.token
                    var cache = record.cache
                    if (cache == null) {
                        cache = ResultCache()
                        record.cache = cache
                        record.scopeMap.put(scope, cache)
                    }
                    record.record(arg, token, scope, cache)
                }
                return Unit
            }
            // Replaces the holder's database with the SQL database passed in.
            15 -> {
                (target as DatabaseHolder).database = arg as SqlDatabase
                return Unit
            }
            16 -> {
                val visitor = target as TreeVisitor
                val node = arg as JsonElement2
                // The node is visited under the last tag in the visitor's tag list.
                val key = visitor.tags.last() as String
                visitor.visit(node, key)
                return Unit
            }
            17 -> {
                val draw = target as Drawable
                val canvas = arg as DrawScope
                val native = canvas.drawContext().canvas()
                // The size is packed as two float bit patterns: width in the high half, height in the low half.
                draw.setBounds(
                    0, 0,
                    Float.fromBits((canvas.size() shr 32).toInt()).toInt(),
                    Float.fromBits((canvas.size() and 0xffffffffL).toInt()).toInt()
                )
                // The bounds are the scope size converted to whole pixels with toInt, so
                // fractional sizes are truncated toward zero.
                draw.draw(CanvasFactory.nativeCanvas(native))
                return Unit
            }
            18 -> {
                val peer = target as LinkPeer
                val source = arg as Pair<*, *>
                // Two peers match when the fingerprint in the pair's first slot has the same
                // peerId; the pair's second value is not used.
                return (source.first as Fingerprint).peerId == peer.peerId
            }
            19 -> {
                val config = target as DataWrapper
                val error = arg as CorruptionException
                Log.w("FirebaseSessions", "CorruptionException in session data DataStore", error)
                // After the warning is logged, the corrupt data is replaced by a new SessionData
                // built from the generator's next value, with its other two fields null.
                return SessionData(config.generator.next(null), null, null)
            }
            20 -> {
                val projection = arg as KTypeProjection
                // A null variance marks a star projection, rendered as "*".
                val variance = projection.variance ?: return "*"
                val kType = projection.type
                // A TypeReference is rendered with asString(true); any other type falls back to
                // toString.
                val name = (kType as? TypeReference)?.asString(true) ?: kType.toString()
                return when (variance) {
                    KVariance.INVARIANT -> name
                    KVariance.IN -> "in $name"
                    KVariance.OUT -> "out $name"
                }
            }
            21 -> {
                val menu = target as TextContextMenuNode
                val drawTarget = arg as DrawTarget
                // The menu builder runs against the draw target with the LocalContext value
                // current for this node.
                menu.buildMenu.invoke(drawTarget, Compose.currentValueOf(menu, LocalContext))
                return Unit
            }
            22 -> {
                val builder = target as DrawTarget
                @Suppress("UNCHECKED_CAST")
                (arg as (Any?) -> Any?).invoke(builder)
                return Unit
            }
            23 -> {
                // Only TextContextMenuTarget nodes are accepted; their data goes to the nested
                // instance and TRUE is returned, and any other node throws.
                val map = target as WindowStringFactory
                val node = arg as ModifierNode
                if (node is TextContextMenuTarget) {
                    map.invoke(node.data)
                    return java.lang.Boolean.TRUE
                } else {
                    throw IllegalStateException("TextContextMenuDataNode.TraverseKey key must only be attached to instances of TextContextMenuDataNode.")
                }
            }
            24 -> {
                val segmentHost = target as ColorSchemeState
                val ds = arg as DrawScope
                // With a border width of 2 px the dash pattern is 6 on and 4 off, and a dimension
                // of 48 gives a radius of 23.
                val borderWidth = ds.toPx(LayoutSizes.dashedBorderWidth)
                val color = segmentHost.borderColor
                val right = SizeMath.dimension(ds.size()) - borderWidth
                val dashPhase = DashPathEffect(floatArrayOf(borderWidth * 3, borderWidth * 2), 0f)
                val effect = PathEffectHolder(dashPhase)
                ds.drawCircle(
                    color,
                    right / 2f,
                    style = StrokeStyle(width = borderWidth, pathEffect = effect)
                )
                return Unit
            }
            25 -> {
                val service = target as LinkRuntime
                val runnable = arg as Runnable
                try {
                    // Execution is handed to the runtime's executor, so the runnable may run later
                    // on another thread.
                    service.executor.execute(runnable)
                } catch (e: RejectedExecutionException) {
                    // A rejected task is dropped.
                }
                return Unit
            }
            26 -> {
                return DisposableAction(9, target)
            }
            27 -> {
                // The supplier is called without the argument, and its result is returned as is.
                return (target as Supplier<*>).invoke()
            }
            28 -> {
                (target as PointerListener).onEvent(arg as PointerEvent)
                return Unit
            }
            else -> {
                // The target must also be an OptionEvent; its option replaces the one in the
                // copied settings.
                val state = target as DisplayEvent
                val settings = arg as ViewerSettings
                return settings.copy(option = (state as OptionEvent).option)
            }
        }
    }
}
