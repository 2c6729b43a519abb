/*
 * Gathers an abstract base type and a companion of static helpers for several unrelated jobs:
 * labelling network links, packing two floats or ints into one Long, parsing Android
 * vector-drawable XML into a VectorBuilder, emitting composable UI, and building Bundles and JSON
 * settings. The XML path starts at parseVectorChildren, which reads plain attributes through
 * getAndroidAttribute. For values given as aapt:attr children it uses getAaptAttribute and passes
 * them to parseGradient, which calls gradientStops. Across that recursion the only shared state is
 * ParseState.groupStack together with the builder's open groups, and the two must move in step.
 * Each composable function opens a restart group first and must close it and register a restart
 * block last.
 */
package app.compat

import android.app.Application
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.os.Bundle
import android.os.IBinder
import android.os.Looper
import android.os.Parcelable
import android.util.LongSparseArray
import android.util.Size
import android.util.SizeF
import android.view.DragEvent
import android.view.View
import android.view.translation.TranslationResponseValue
import android.view.translation.ViewTranslationResponse
import androidx.compose.foundation.layout.FillElement
import api.ApiClient
import api.ApiFailure
import api.ConnectedListener
import api.FailedListener
import api.ResolvableFailure
import app.androidlink.share.adapters.ShareActionReceiver
import box.BoxPolicies
import box.Insets
import checks.Requirements
import client.ConnectionListener
import colors.ColorParsing
import com.google.android.gms.common.api.Status
import com.google.android.gms.internal.measurement.mb_2
import components.IconRestarter
import components.SurfaceStyle
import components.Surfaces
import app.db.ConnectionLabel
import app.db.LinkMedium
import app.db.LinkPeer
import app.db.MediaKind
import app.db.NetworkType
import app.db.Reachability
import content.ContentLambda
import coroutine.ContextElement
import coroutine.ContextKey
import coroutine.ContextSet
import coroutine.EmptyContext
import coroutines.Blocking
import drawing.CanvasBox
import drawing.ParseState
import errors.Preconditions
import foundation.DrawColorLambda
import foundation.PixelMath
import generator.GeneratedSequence
import graphics.BrushBase
import graphics.ColorValue
import graphics.LinearFill
import graphics.RadialFill
import graphics.ShaderFill
import graphics.SolidFill
import graphics.SweepFill
import java.io.Serializable
import json.ConfiguredJson
import json.JsonConfig
import json.JsonFormat
import json.JsonMap
import json.JsonNode
import json.JsonNullValue
import json.JsonScalar
import json.JsonSettingsBuilder
import json.JsonSupport
import keys.KeyHashes
import lambdas.ComposableLambdas
import listing.NoItems
import lists.ListOps
import mapping.NodeMapper
import model.StatusItem
import node.NodeOps
import node.UiNodeFactory
import org.w3c.dom.Node
import restart.RestartLambda
import runtime.ComposerSlots
import runtime.MutableValue
import runtime.RuntimeOps
import runtime.UiComposer
import semantics.ActionEntry
import semantics.NodeEntry
import semantics.SemanticsActions
import sequence.FilteredIterator
import sequence.FilteredSequence
import sequence.SequenceOps
import settings.SettingKey
import settings.SettingLoader
import settings.SettingsLocals
import settings.SettingsProvider
import strings.TextChecks
import support.LayoutMath
import app.telephony.ResultCallback
import app.telephony.TaggedHolder
import text.IndexedFunction
import text.TextValue
import theme.Dimensions
import theme.Palette
import theme.Sizes
import theme.ThemeLocals
import translation.KeyBinding
import tuples.ValuePair
import ui.ModifierMaterializer
import ui.ModifierRoot
import ui.UiAlignment
import ui.UiModifier
import unit.ConstraintBits
import ia.ShareAvailability
import updates.ShareReady
import updates.UpdateKind
import updates.UpdatePolicy
import updates.UpdateRequired
import vector.GroupNode
import vector.PathData
import vector.VectorBuilder
import vector.VectorPathNode
import vectorxml.ChildNodes
import vectorxml.GroupKind
import vectorxml.NodeFilters
import viewcompat.TranslationCompat
import xml.XmlElement

/**
 * Subclasses supply the abstract members. createClientInternal has a throwing default, so any
 * subclass on which createClient is called must override createClientInternal.
 */
abstract class ComposeUtils {

    abstract fun supports(value: Int): Boolean
    abstract fun findView(id: Int): View?
    abstract fun isAttached(): Boolean
    abstract fun timestamp(): Long
    abstract fun copyWithDefaults(): ComposeUtils

    @Throws(androidx.datastore.preferences.protobuf.a0_2::class)
    abstract fun parseMessage(bytes: ByteArray, offset: Int, length: Int): String
    abstract fun encodeStringInto(s: String, dst: ByteArray, offset: Int, length: Int): Int

    /**
     * Casts both listeners to ConnectionListener before delegating. A listener that does not also
     * implement ConnectionListener fails here with ClassCastException, before createClientInternal
     * runs.
     */
    open fun createClient(
        context: Context,
        looper: Looper,
        settings: mb_2,
        options: Any?,
        callbacks: ConnectedListener,
        failedListener: FailedListener,
    ): ApiClient = createClientInternal(
        context,
        looper,
        settings,
        options,
        callbacks as ConnectionListener,
        failedListener as ConnectionListener
    )

    /**
     * This default always throws UnsupportedOperationException, so createClient works only on a
     * subclass that overrides this method.
     */
    open fun createClientInternal(
        context: Context,
        looper: Looper,
        settings: mb_2,
        options: Any?,
        callbacks: ConnectionListener,
        failedListener: ConnectionListener,
    ): ApiClient = throw UnsupportedOperationException("buildClient must be implemented")

    abstract fun isSameConfig(other: ComposeUtils): Boolean

    companion object {
        /**
         * A span of 0 or below is passed to Requirements.throwIllegalArgument with the given
         * message. Any other span is widened, so 3 becomes 3L.
         */
        @JvmStatic
        fun requireSpan(span: Int): Long {
            if (span <= 0) Requirements.throwIllegalArgument("The span value should be higher than 0")
            return span.toLong()
        }

        @JvmStatic
        fun packConstraints(
            packed: Long,
            widthFirst: Boolean,
            orientation: Int,
            location: Float,
        ): Long {
            // Despite its name, this value is an upper bound. It is packed's max width when the
            // width is bounded and either widthFirst is true or orientation is 2, 4 or 5;
            // otherwise it is Int.MAX_VALUE.
            val minWidth = if ((widthFirst || orientation == 2 || orientation == 4 || orientation == 5) && ConstraintBits.hasBoundedWidth(packed)) ConstraintBits.maxWidth(packed) else Int.MAX_VALUE
            // When packed's min width already equals that bound, the width is fixed at it; for
            // example, min 300 with bound 300 gives 300 without reading location. Otherwise
            // PixelMath.ceilToPx(location) is coerced between packed's min width and the bound.
            // fitConstraints then receives 0, that width, 0 and packed's max height.
            return LayoutMath.fitConstraints(0, if (ConstraintBits.minWidth(packed) == minWidth) minWidth else LayoutMath.coerceIn(PixelMath.ceilToPx(location), ConstraintBits.minWidth(packed), minWidth), 0, ConstraintBits.maxHeight(packed))
        }

        /**
         * WiFi and Ethernet both map to LinkMedium.WiFi, while Other, None and null give null.
         * Because the when is used as an expression, it must cover every case.
         */
        @JvmStatic
        fun toConnectionType(kind: NetworkType?): LinkMedium? = when (kind) {
            NetworkType.WiFi, NetworkType.Ethernet -> LinkMedium.WiFi
            NetworkType.Cellular -> LinkMedium.Cellular
            NetworkType.Other, NetworkType.None, null -> null
        }

        /**
         * Usb and Local reachability fix the medium whatever networkType says. Remote and Relayed
         * take the medium from toConnectionType, which may be null. Unknown or null reachability
         * gives null unless a medium is known. For example, Relayed with Cellular gives (Cellular,
         * Relay, false), and Unknown with None gives null. Every branch passes false as the third
         * argument.
         */
        @JvmStatic
        fun buildConnectionInfo(reachability: Reachability?, networkType: NetworkType?): ConnectionLabel? {
            val baseType = toConnectionType(networkType)
            return when (reachability) {
                Reachability.Usb -> ConnectionLabel(LinkMedium.Usb, MediaKind.Local, false)
                Reachability.Local -> ConnectionLabel(LinkMedium.WiFi, MediaKind.Local, false)
                Reachability.Remote -> ConnectionLabel(baseType, MediaKind.Remote, false)
                Reachability.Relayed -> ConnectionLabel(baseType, MediaKind.Relay, false)
                Reachability.Unknown, null -> baseType?.let { ConnectionLabel(it, null, false) }
            }
        }

        @JvmStatic
        fun packDragPosition(event: TaggedHolder): Long {
            // The held payload is cast to DragEvent, so any other payload throws
            // ClassCastException here.
            val dragEvent = event.payload as DragEvent
            val x = dragEvent.x
            val y = dragEvent.y
            // x's raw float bits go into the high 32 bits and y's into the low 32. The mask is
            // needed because a negative y sign-extends when widened to Long and would otherwise
            // overwrite x's bits with ones.
            return (java.lang.Float.floatToRawIntBits(x).toLong() shl 32) or (java.lang.Float.floatToRawIntBits(y).toLong() and 0xFFFFFFFF)
        }

        /**
         * Opens the named preferences file in private mode. The application context is used when
         * present, and the given context only when applicationContext is null.
         */
        @JvmStatic
        fun getMessagingPrefs(context: Context): SharedPreferences =
            (context.applicationContext ?: context).getSharedPreferences("com.google.firebase.messaging", Context.MODE_PRIVATE)

        /**
         * Maps rating 0, 1 or 2 to 1, 2 or 3 by finding the array entry one above it. Any other
         * rating, such as -1 or 5, falls back to 1.
         */
        @JvmStatic
        fun fromIndexValue(rating: Int): Int = intArrayOf(1, 2, 3).firstOrNull { it - 1 == rating } ?: 1

        /**
         * Passes data to success when status.c() is true. Otherwise failure receives a
         * ResolvableFailure if status.o is non-null, or an ApiFailure if it is null; both wrap
         * status.
         */
        @JvmStatic
        fun resolveStatus(status: Status, data: Any?, callback: ResultCallback) {
            if (status.c()) callback.success(data)
            else callback.failure(if (status.o != null) ResolvableFailure(status) else ApiFailure(status))
        }

        /**
         * Treats element as a one-entry context and returns it only when its own key equals key;
         * any other key gives null.
         */
        @JvmStatic
        fun findElement(
            element: ContextElement,
            key: ContextKey<*>,
        ): ContextElement? = if (element.key == key) element else null

        /**
         * Removing the element's own key leaves EmptyContext.INSTANCE, and any other key leaves
         * the element as it is.
         */
        @JvmStatic
        fun removeElement(
            element: ContextElement,
            key: ContextKey<*>,
        ): ContextSet = if (element.key == key) EmptyContext.INSTANCE else element

        /**
         * Adding element to an empty context returns element itself and skips the fold. Any other
         * context is folded with IndexedFunction(14), starting from element, and the result is
         * cast to ContextSet.
         */
        @JvmStatic
        fun plusContext(element: ContextElement, context: ContextSet): ContextSet {
            if (context === EmptyContext.INSTANCE) return element
            return context.fold(IndexedFunction(14), element) as ContextSet
        }

        // Reads the <item> children of a gradient, falling back to start/center/end colors.
        @JvmStatic
        fun gradientStops(gradient: XmlElement): Array<ValuePair<*, *>> {
            // Assigned and read only in the fallback branch after the loop.
            var endColor: Int? = null
            // Collects the children that pass NodeFilters.GRADIENT_ITEMS, mapped through
            // NodeMapper(6), into a list so that its last index is known for the default offsets
            // below.
            val items = SequenceOps.toList(
                FilteredSequence(
                    FilteredSequence(GeneratedSequence(ChildNodes(gradient, null)), NodeFilters.GRADIENT_ITEMS, 0),
                    NodeMapper(6),
                    0
                )
            )
            val stops = ArrayList<ValuePair<*, *>>()
            var index = 0
            for (item in items) {
                val next = index + 1
                // Guards the running index against Int overflow before it is used.
                if (index < 0) ListOps.throwIndexOverflow()
                val element = item as XmlElement
                // Items are spaced evenly by default. With three items the last index is 2, giving
                // offsets 0, 0.5 and 1. A single item has last index 0, which is raised to 1 to
                // avoid division by zero, so it gets offset 0.
                var lastIndex = ListOps.lastIndex(items)
                if (lastIndex < 1) lastIndex = 1
                var offset = index.toFloat() / lastIndex
                val offsetAttr = getAndroidAttribute(element, "offset")
                // An explicit android:offset replaces the evenly spaced default. toFloat throws
                // NumberFormatException on a non-numeric value.
                if (offsetAttr != null) offset = offsetAttr.toFloat()
                val colorAttr = getAndroidAttribute(element, "color")
                // An item without android:color adds no stop but still advances index, so the
                // items after it keep the spacing they would otherwise have had.
                val stop = if (colorAttr != null) {
                    ValuePair(offset, ColorValue(BrushBase.colorOf(ColorParsing.parseColor(colorAttr))))
                } else {
                    null
                }
                if (stop != null) stops.add(stop)
                index = next
            }
            // startColor, centerColor and endColor are read only when no item produced a stop, and
            // they land at offsets 0, 0.5 and 1. Each one that is absent is left out, so the
            // result can hold anywhere from three stops down to none.
            if (stops.isEmpty()) {
                val startAttr = getAndroidAttribute(gradient, "startColor")
                val startColor = if (startAttr != null) ColorParsing.parseColor(startAttr) else null
                val centerAttr = getAndroidAttribute(gradient, "centerColor")
                val centerColor = if (centerAttr != null) ColorParsing.parseColor(centerAttr) else null
                val endAttr = getAndroidAttribute(gradient, "endColor")
                if (endAttr != null) endColor = ColorParsing.parseColor(endAttr)
                if (startColor != null) stops.add(ValuePair(0.0f, ColorValue(BrushBase.colorOf(startColor))))
                if (centerColor != null) stops.add(ValuePair(0.5f, ColorValue(BrushBase.colorOf(centerColor))))
                if (endColor != null) stops.add(ValuePair(1.0f, ColorValue(BrushBase.colorOf(endColor))))
            }
            return stops.toTypedArray()
        }

        // Builds a gradient brush from the first <gradient> child, or null.
        @JvmStatic
        fun parseGradient(element: XmlElement): ShaderFill? {
            // Scans only the children that pass NodeFilters.ELEMENT_CHILDREN and stops at the
            // first one named gradient; any later gradient child is ignored.
            val iterator = FilteredIterator(
                FilteredSequence(GeneratedSequence(ChildNodes(element, null)), NodeFilters.ELEMENT_CHILDREN, 0)
            )
            var gradient: XmlElement? = null
            while (iterator.hasNext()) {
                val candidate = iterator.next() as XmlElement
                // Each candidate's payload is cast to a DOM Node to read its name, so a holder
                // with any other payload throws ClassCastException.
                val nodeName: String = ((candidate as TaggedHolder).payload as Node).nodeName
                if (nodeName == "gradient") {
                    gradient = candidate
                    break
                }
            }
            if (gradient != null) {
                // A missing type attribute, or any value other than linear, radial or sweep, falls
                // through to the null return at the end.
                val type = getAndroidAttribute(gradient, "type")
                if (type != null) {
                    when (type) {
                        "linear" -> {
                            val stops = gradientStops(gradient)
                            val startX = getAndroidAttribute(gradient, "startX")?.toFloat() ?: 0.0f
                            val startY = getAndroidAttribute(gradient, "startY")?.toFloat() ?: 0.0f
                            // Packs startX into the high 32 bits and startY into the low 32 bits,
                            // the same layout packDragPosition uses. Missing coordinates default
                            // to 0, so a gradient with none set has its start and end at the same
                            // origin point.
                            val start = (java.lang.Float.floatToRawIntBits(startX).toLong() shl 32) or (java.lang.Float.floatToRawIntBits(startY).toLong() and 0xFFFFFFFF)
                            val endX = getAndroidAttribute(gradient, "endX")?.toFloat() ?: 0.0f
                            val endY = getAndroidAttribute(gradient, "endY")?.toFloat() ?: 0.0f
                            val end = (java.lang.Float.floatToRawIntBits(endX).toLong() shl 32) or (java.lang.Float.floatToRawIntBits(endY).toLong() and 0xFFFFFFFF)
                            val tileModeAttr = getAndroidAttribute(gradient, "tileMode")
                            // Without a tileMode attribute the mode is 0; otherwise
                            // ColorParsing.parseTileMode chooses it.
                            val tileMode = if (tileModeAttr != null) ColorParsing.parseTileMode(tileModeAttr) else 0
                            // Splits the stop pairs into parallel lists of colors and offsets of
                            // equal length, so index i in one matches index i in the other.
                            val colors = ArrayList<ColorValue>(stops.size)
                            for (stop in stops) colors.add(ColorValue((stop.second as ColorValue).value))
                            val offsets = ArrayList<Float>(stops.size)
                            for (stop in stops) offsets.add((stop.first as Number).toFloat())
                            // LinearFill takes the colors and offsets before the two points and
                            // the tile mode. The radial branch below passes the same lists with a
                            // center and a radius instead.
                            return LinearFill(colors, offsets, start, end, tileMode)
                        }
                        "radial" -> {
                            val stops = gradientStops(gradient)
                            val centerX = getAndroidAttribute(gradient, "centerX")?.toFloat() ?: 0.0f
                            val centerY = getAndroidAttribute(gradient, "centerY")?.toFloat() ?: 0.0f
                            val center = (java.lang.Float.floatToRawIntBits(centerX).toLong() shl 32) or (java.lang.Float.floatToRawIntBits(centerY).toLong() and 0xFFFFFFFF)
                            // A missing gradientRadius gives a radius of 0.
                            val radius = getAndroidAttribute(gradient, "gradientRadius")?.toFloat() ?: 0.0f
                            val tileModeAttr = getAndroidAttribute(gradient, "tileMode")
                            val tileMode = if (tileModeAttr != null) ColorParsing.parseTileMode(tileModeAttr) else 0
                            val colors = ArrayList<ColorValue>(stops.size)
                            for (stop in stops) colors.add(ColorValue((stop.second as ColorValue).value))
                            val offsets = ArrayList<Float>(stops.size)
                            for (stop in stops) offsets.add((stop.first as Number).toFloat())
                            return RadialFill(colors, offsets, center, radius, tileMode)
                        }
                        "sweep" -> {
                            // The sweep branch reads no radius and no tileMode, and SweepFill
                            // takes the center before the two lists.
                            val stops = gradientStops(gradient)
                            val centerX = getAndroidAttribute(gradient, "centerX")?.toFloat() ?: 0.0f
                            val centerY = getAndroidAttribute(gradient, "centerY")?.toFloat() ?: 0.0f
                            val center = (java.lang.Float.floatToRawIntBits(centerX).toLong() shl 32) or (java.lang.Float.floatToRawIntBits(centerY).toLong() and 0xFFFFFFFF)
                            val colors = ArrayList<ColorValue>(stops.size)
                            for (stop in stops) colors.add(ColorValue((stop.second as ColorValue).value))
                            val offsets = ArrayList<Float>(stops.size)
                            for (stop in stops) offsets.add((stop.first as Number).toFloat())
                            return SweepFill(center, colors, offsets)
                        }
                    }
                }
            }
            return null
        }

        @JvmStatic
        fun parseVectorChildren(element: XmlElement, builder: VectorBuilder, state: ParseState) {
            // groupStack is shared by every recursive call on the same state. For each open
            // builder group it records whether a group element opened it (Real) or a clip-path did
            // (Virtual).
            val groupStack = state.groupStack as ArrayList<Any?>
            // Visits the children that pass NodeFilters.VECTOR_CHILDREN in document order.
            // Children named anything other than group, path or clip-path are skipped.
            val iterator = FilteredIterator(
                FilteredSequence(GeneratedSequence(ChildNodes(element, null)), NodeFilters.VECTOR_CHILDREN, 0)
            )
            while (iterator.hasNext()) {
                val child = iterator.next() as XmlElement
                val nodeName: String = ((child as TaggedHolder).payload as Node).nodeName
                when (nodeName) {
                    "group" -> {
                        // Missing group attributes take identity values: an empty name, rotation,
                        // pivots and translations of 0, and scales of 1.
                        val name = getAndroidAttribute(child, "name") ?: ""
                        val rotation = getAndroidAttribute(child, "rotation")?.toFloat() ?: 0.0f
                        val pivotX = getAndroidAttribute(child, "pivotX")?.toFloat() ?: 0.0f
                        val pivotY = getAndroidAttribute(child, "pivotY")?.toFloat() ?: 0.0f
                        val scaleX = getAndroidAttribute(child, "scaleX")?.toFloat() ?: 1.0f
                        val scaleY = getAndroidAttribute(child, "scaleY")?.toFloat() ?: 1.0f
                        val translateX = getAndroidAttribute(child, "translateX")?.toFloat() ?: 0.0f
                        val translateY = getAndroidAttribute(child, "translateY")?.toFloat() ?: 0.0f
                        PathData.DEFAULT_FILL_TYPE
                        // Opens the builder group and pushes Real before recursing, so the push
                        // happens before anything the nested call adds and is popped after it.
                        builder.addGroup(name, rotation, pivotX, pivotY, scaleX, scaleY, translateX, translateY, NoItems.INSTANCE)
                        groupStack.add(GroupKind.Real)
                        parseVectorChildren(child, builder, state)
                        // Close this group together with the clip-path groups opened inside it.
                        var kind: GroupKind?
                        do {
                            // For example, a group holding two clip-paths leaves the stack ending
                            // in Real, Virtual, Virtual, and the loop calls clearGroup three
                            // times. An empty stack yields null and ends the loop after a single
                            // clearGroup.
                            kind = (if (groupStack.isEmpty()) null else groupStack.removeAt(ListOps.lastIndex(groupStack))) as GroupKind?
                            builder.clearGroup()
                        } while (kind == GroupKind.Virtual)
                    }
                    "path" -> {
                        val pathNodes = PathData.parse(getAndroidAttribute(child, "pathData"))
                        // fillType accepts only nonZero, stored as 0, or evenOdd, stored as 1, and
                        // defaults to 0 when absent. Any other value throws
                        // UnsupportedOperationException.
                        val fillTypeAttr = getAndroidAttribute(child, "fillType")
                        val fillType = if (fillTypeAttr != null) {
                            if (fillTypeAttr == "nonZero") {
                                0
                            } else {
                                if (fillTypeAttr != "evenOdd") {
                                    throw UnsupportedOperationException("unknown fillType: $fillTypeAttr")
                                }
                                1
                            }
                        } else {
                            0
                        }
                        val name = getAndroidAttribute(child, "name") ?: ""
                        val fillColorAttr = getAndroidAttribute(child, "fillColor")
                        // A plain android:fillColor gives a solid fill and takes precedence. Only
                        // when it is absent is an aapt:attr child for fillColor looked up and
                        // parsed as a gradient. If both lookups come up empty, fill is null.
                        // Stroke color below follows the same order.
                        val fill: BrushBase? = if (fillColorAttr != null) {
                            SolidFill(BrushBase.colorOf(ColorParsing.parseColor(fillColorAttr)))
                        } else {
                            val aaptFill = getAaptAttribute(child, "fillColor")
                            if (aaptFill != null) parseGradient(aaptFill) else null
                        }
                        // The alphas, stroke width and miter limit default to 1 when absent. Trim
                        // start, end and offset default to 0, 1 and 0, which together cover the
                        // whole path.
                        val fillAlpha = getAndroidAttribute(child, "fillAlpha")?.toFloat() ?: 1.0f
                        val strokeColorAttr = getAndroidAttribute(child, "strokeColor")
                        val stroke: BrushBase? = if (strokeColorAttr != null) {
                            SolidFill(BrushBase.colorOf(ColorParsing.parseColor(strokeColorAttr)))
                        } else {
                            val aaptStroke = getAaptAttribute(child, "strokeColor")
                            if (aaptStroke != null) parseGradient(aaptStroke) else null
                        }
                        val strokeAlpha = getAndroidAttribute(child, "strokeAlpha")?.toFloat() ?: 1.0f
                        val strokeWidth = getAndroidAttribute(child, "strokeWidth")?.toFloat() ?: 1.0f
                        val lineCapAttr = getAndroidAttribute(child, "strokeLineCap")
                        // Caps map round to 1, butt to 0 and square to 2, and joins below map
                        // round to 1, miter to 0 and bevel to 2. Both default to 0 when absent,
                        // and any other value throws UnsupportedOperationException.
                        val lineCap = if (lineCapAttr != null) {
                            when (lineCapAttr) {
                                "round" -> 1
                                "butt" -> 0
                                "square" -> 2
                                else -> throw UnsupportedOperationException("unknown strokeCap: $lineCapAttr")
                            }
                        } else {
                            0
                        }
                        val lineJoinAttr = getAndroidAttribute(child, "strokeLineJoin")
                        val lineJoin = if (lineJoinAttr != null) {
                            when (lineJoinAttr) {
                                "round" -> 1
                                "miter" -> 0
                                "bevel" -> 2
                                else -> throw UnsupportedOperationException("unknown strokeJoin: $lineJoinAttr")
                            }
                        } else {
                            0
                        }
                        val miterLimit = getAndroidAttribute(child, "strokeMiterLimit")?.toFloat() ?: 1.0f
                        val trimStart = getAndroidAttribute(child, "trimPathStart")?.toFloat() ?: 0.0f
                        val trimEnd = getAndroidAttribute(child, "trimPathEnd")?.toFloat() ?: 1.0f
                        val trimOffset = getAndroidAttribute(child, "trimPathOffset")?.toFloat() ?: 0.0f
                        // Refuses to add a path to a builder that is already consumed, and reports
                        // it with the given message.
                        if (builder.isConsumed) {
                            Preconditions.throwIllegalState("ImageVector.Builder is single use, create a new instance to create a new ImageVector")
                        }
                        // The path is appended to the children of the last entry in builder.nodes.
                        // The cast throws ClassCastException if that entry is not a GroupNode.
                        val nodes = builder.nodes
                        (nodes[nodes.size - 1] as GroupNode).children.add(
                            VectorPathNode(
                                name, pathNodes, fillType, fill, fillAlpha, stroke, strokeAlpha, strokeWidth,
                                lineCap, lineJoin, miterLimit, trimStart, trimEnd, trimOffset
                            )
                        )
                    }
                    "clip-path" -> {
                        val name = getAndroidAttribute(child, "name") ?: ""
                        // The clip-path's builder group is not closed here; only its Virtual
                        // marker records that it is open. Inside a group element, that group's
                        // closing loop pops it. At the top level of the drawing, nothing in this
                        // method pops it.
                        VectorBuilder.addClipPath(builder, name, PathData.parse(getAndroidAttribute(child, "pathData")))
                        groupStack.add(GroupKind.Virtual)
                    }
                }
            }
        }

        @JvmStatic
        fun rememberSettingState(
            key1: SettingKey,
            key2: Any,
            key3: Any,
            getDefault: () -> Any?,
            block: (Any?, Any?) -> Any?,
            composer: UiComposer,
        ): MutableValue {
            // Opens two replace groups. The two end calls below close them in reverse order, and
            // removing a start without its matching end leaves the composer's groups unbalanced.
            composer.startReplaceGroup(-1116698203)
            composer.consume(SettingsLocals.LOCAL_STORE) as SettingsProvider
            // The store read here is compared along with the three keys, so a different store also
            // triggers a reload.
            val store = SettingsProvider.current(composer)
            composer.startReplaceGroup(406061423)
            val changed = composer.changed(key1) or composer.changed(key2) or composer.changed(key3) or composer.changed(store)
            var value = composer.rememberedValue()
            // The setting is loaded on first composition, when the slot still holds
            // ComposerSlots.EMPTY, and again whenever a key or the store changes. Otherwise the
            // remembered MutableValue is returned as it is.
            if (changed || value === ComposerSlots.EMPTY) {
                val loader = SettingLoader(block, store, null, 2)
                // The loader runs through Blocking.runBlockingOn with an empty context. Its result
                // seeds a new mutable value, which is stored in the slot for later compositions.
                value = RuntimeOps.mutableValueOf(Blocking.runBlockingOn(EmptyContext.INSTANCE, loader))
                composer.updateRememberedValue(value)
            }
            val state = value as MutableValue
            composer.end(false)
            composer.end(false)
            return state
        }

        @JvmStatic
        fun roundToInt(value: Float): Int {
            // NaN is rejected with IllegalArgumentException. Math.round rounds halves upward, so
            // 2.5f gives 3 and -2.5f gives -2, and infinities clamp to Int.MIN_VALUE or
            // Int.MAX_VALUE.
            require(!value.isNaN()) { "Cannot round NaN value." }
            return Math.round(value)
        }

        @JvmStatic
        fun roundToLong(value: Double): Long {
            // Applies the same rule from Double to Long: NaN throws, 0.5 gives 1, and values out
            // of range clamp to the Long limits.
            require(!value.isNaN()) { "Cannot round NaN value." }
            return Math.round(value)
        }

        /**
         * Reads packed as two floats, in the high and low 32 bits, rounds each with Math.round and
         * repacks the two ints into the same halves, so (1.4f, 2.6f) becomes (1, 3). Unlike
         * roundToInt, a NaN half becomes 0 instead of throwing.
         */
        @JvmStatic
        fun roundPackedFloats(packed: Long): Long {
            val hi = Math.round(java.lang.Float.intBitsToFloat((packed shr 32).toInt()))
            val lo = Math.round(java.lang.Float.intBitsToFloat((packed and 0xFFFFFFFF).toInt()))
            // Masking the low int keeps a negative value such as -1 from filling the high half
            // with sign bits.
            return (hi.toLong() shl 32) or (lo.toLong() and 0xFFFFFFFF)
        }

        /**
         * Emits a padded box that holds a raised card. The card's content lambda captures
         * dimensions, item and onEvent, and a restart block records the same arguments.
         */
        @JvmStatic
        fun statusCard(item: StatusItem?, onEvent: (Any?) -> Unit, modifier: UiModifier?, composer: UiComposer, changed: Int) {
            composer.startRestartGroup(-652194505)
            // Each parameter gets its own bit field: item adds 4 when changed and 2 when not,
            // onEvent adds 32 or 16, and 0x180 is always set for modifier. With changed 0 and
            // neither argument changed, dirty is 0x192, which masked with 0x93 gives 146, so the
            // body is skipped. If item changes, dirty is 0x194, the masked value becomes 144, and
            // the body runs.
            val dirty = (if (composer.changedInstance(item)) 4 else 2) or changed or
                (if (composer.changedInstance(onEvent)) 32 else 16) or 0x180
            val resolvedModifier: UiModifier?
            if (composer.shouldExecute(dirty and 1, (dirty and 0x93) != 146)) {
                val dimensions = composer.consume(ThemeLocals.DIMENSIONS) as Dimensions
                val fill: FillElement = androidx.compose.foundation.layout.d.c
                val spacing = Dimensions.SPACING
                val padded = androidx.compose.foundation.layout.a_2.i(fill, spacing)
                val policy = BoxPolicies.policyFor(UiAlignment.TOP_START, false)
                val keyHash = composer.compoundKeyHash.hashCode()
                val locals = composer.currentLocals()
                val materialized = ModifierMaterializer.materialize(padded, composer)
                UiNodeFactory.COMPANION
                val constructor = NodeOps.CONSTRUCTOR
                // Emits a reusable layout node. While inserting, a new node is created from
                // NodeOps.CONSTRUCTOR; otherwise the existing node at this position is used. The
                // setters below then update it, and composer.end(true) closes it.
                composer.startReusableNode()
                if (composer.inserting) {
                    composer.createNode(constructor)
                } else {
                    composer.useNode()
                }
                RuntimeOps.set(NodeOps.SET_MEASURE_POLICY, policy, composer)
                RuntimeOps.set(NodeOps.SET_LOCALS, locals, composer)
                val setKeyHash = NodeOps.SET_KEY_HASH
                // The key hash is written only on insert or when it differs from the remembered
                // value, so an unchanged hash causes no update.
                if (composer.inserting || composer.rememberedValue() != keyHash) {
                    KeyHashes.updateKeyHash(keyHash, composer, keyHash, setKeyHash)
                }
                RuntimeOps.set(NodeOps.SET_MODIFIER, materialized, composer)
                val topPadding = Sizes.CARD_TOP_PADDING
                val root = ModifierRoot.INSTANCE
                val cardModifier = androidx.compose.foundation.layout.d.c(
                    androidx.compose.foundation.layout.d.o(root, 0.0f, topPadding, 1),
                    1.0f
                )
                val insets = Insets(spacing, spacing, spacing, spacing)
                // The card content is registered through ComposableLambdas.remember under a fixed
                // key and captures dimensions, item and onEvent.
                val content = ComposableLambdas.remember(-1594592212, ContentLambda(dimensions, item, onEvent, 12), composer)
                Surfaces.card(cardModifier, SurfaceStyle.Raised, null, insets, content, composer, 24624, 4)
                composer.end(true)
                // The body lays out with ModifierRoot.INSTANCE instead of the modifier argument,
                // and this value, not modifier, is what the restart block receives.
                resolvedModifier = root
            } else {
                // When the body is skipped, the group is jumped over and the caller's modifier is
                // kept for the restart block.
                composer.skipToGroupEnd()
                resolvedModifier = modifier
            }
            // endRestartGroup must run on both paths. When it returns a scope, a RestartLambda
            // holding these arguments and the original changed flags is stored on it.
            val scope = composer.endRestartGroup()
            if (scope != null) {
                scope.block = RestartLambda(item, onEvent, resolvedModifier, changed, 19)
            }
        }

        /**
         * Emits a full-width card colored with Palette.SURFACE_COLOR, whose content lambda
         * captures text and onSwitchKeyboard. text is checked with changed and the callback with
         * changedInstance.
         */
        @JvmStatic
        fun keyboardBar(text: String?, onSwitchKeyboard: () -> Unit, modifier: UiModifier?, composer: UiComposer, changed: Int) {
            composer.startRestartGroup(-466352650)
            val dirty = (if (composer.changed(text)) 4 else 2) or changed or
                (if (composer.changedInstance(onSwitchKeyboard)) 32 else 16) or 0x180
            val resolvedModifier: UiModifier?
            if (composer.shouldExecute(dirty and 1, (dirty and 0x93) != 146)) {
                val root = ModifierRoot.INSTANCE
                val fillWidth = androidx.compose.foundation.layout.d.c(root, 1.0f)
                composer.consume(ThemeLocals.COLORS) as Palette
                Surfaces.card(
                    fillWidth, null, Palette.SURFACE_COLOR, null,
                    ComposableLambdas.remember(1592651941, ContentLambda(8, text, onSwitchKeyboard), composer),
                    composer, 24576, 10
                )
                resolvedModifier = root
            } else {
                composer.skipToGroupEnd()
                resolvedModifier = modifier
            }
            val scope = composer.endRestartGroup()
            if (scope != null) {
                scope.block = RestartLambda(text, onSwitchKeyboard, resolvedModifier, changed, 13)
            }
        }

        /**
         * Draws a canvas box, sized through the modifier, with a DrawColorLambda built from color
         * and tint. Bit 4 of defaults marks tint as defaulted to null, and bit 8 marks size as
         * defaulted to Sizes.ICON_SIZE.
         */
        @JvmStatic
        fun colorIndicator(
            color: Long,
            modifier: UiModifier?,
            tint: ColorValue?,
            size: Long,
            composer: UiComposer,
            changed: Int,
            defaults: Int,
        ) {
            composer.startRestartGroup(-1029240042)
            // Color's change bits are computed only when the caller left bits 1 and 2 of changed
            // clear; otherwise the caller's flags stand. modifier always adds 32 or 16.
            var dirty = (if ((changed and 6) == 0) (if (composer.changedLong(color)) 4 else 2) or changed else changed) or
                (if (composer.changed(modifier)) 32 else 16)
            val tintDefault = defaults and 4
            var resolvedTint: ColorValue?
            if (tintDefault != 0) {
                dirty = dirty or 0x180
                resolvedTint = tint
            } else if ((changed and 0x180) == 0) {
                resolvedTint = tint
                dirty = dirty or (if (composer.changed(tint)) 256 else 128)
            } else {
                resolvedTint = tint
            }
            // size adds 2048 only when the caller supplied it and it changed, and 1024 otherwise.
            val sizeBits = if ((defaults and 8) == 0 && composer.changedLong(size)) 2048 else 1024
            var flags = dirty or sizeBits
            var resolvedSize = size
            // The body is skipped only when bit 0 is clear and bits 1, 4, 7 and 10 are all set
            // within mask 0x493. For example, an unchanged color with no caller flags gives 2, an
            // unchanged modifier 16, a defaulted tint 0x180 and size 1024. Together that is 0x592,
            // which masks to 1170, so the body is skipped.
            if (composer.shouldExecute(flags and 1, (flags and 0x493) != 1170)) {
                composer.startDefaults()
                // When the caller sets bit 0 of changed and the defaults are still valid, the
                // defaults block is skipped and the tint and size arguments are used as passed. A
                // defaulted size still has its change bits cleared.
                if ((changed and 1) != 0 && !composer.defaultsInvalid()) {
                    composer.skipToGroupEnd()
                    if ((defaults and 8) != 0) {
                        flags = flags and 0x1c00.inv()
                    }
                } else {
                    // Otherwise the defaults are applied: tint becomes null and size becomes
                    // Sizes.ICON_SIZE. Clearing 0x1c00 removes size's change bits once the default
                    // replaces the argument.
                    if (tintDefault != 0) {
                        resolvedTint = null
                    }
                    if ((defaults and 8) != 0) {
                        resolvedSize = Sizes.ICON_SIZE
                        flags = flags and 0x1c00.inv()
                    }
                }
                composer.endDefaults()
                val sized = androidx.compose.foundation.layout.d.j(resolvedSize, modifier)
                // The remembered draw block is rebuilt on first composition, or when tint's bits
                // equal 256 or color's bits equal 4, both meaning changed. A change to modifier or
                // size alone reuses the old block, since the block captures only tint and color.
                val invalid = (if ((flags and 0x380) == 256) 1 else 0) or (if ((flags and 0xe) != 4) 0 else 1)
                var drawBlock = composer.rememberedValue()
                if (invalid != 0 || drawBlock === ComposerSlots.EMPTY) {
                    drawBlock = DrawColorLambda(resolvedTint, color, 1)
                    composer.updateRememberedValue(drawBlock)
                }
                CanvasBox.draw(0, drawBlock as (Any?) -> Unit, sized, composer)
            } else {
                composer.skipToGroupEnd()
            }
            val scope = composer.endRestartGroup()
            if (scope != null) {
                // The restart block receives the resolved tint and size along with the original
                // changed and defaults values.
                scope.block = IconRestarter(color, modifier, resolvedTint, resolvedSize, changed, defaults)
            }
        }

        /**
         * Starts from JsonFormat.DEFAULT and copies its encodeDefaults, isLenient and
         * ignoreUnknownKeys into a fresh builder, which configure may then change. The indent,
         * class discriminator, discriminator mode, array polymorphism and serializers module all
         * come from the default format and ignore the builder.
         */
        @JvmStatic
        fun buildJson(configure: (JsonSettingsBuilder) -> Unit): ConfiguredJson {
            val from = JsonFormat.DEFAULT
            val builder = JsonSettingsBuilder()
            val config = from.configuration
            builder.encodeDefaults = config.encodeDefaults
            builder.isLenient = config.isLenient
            builder.ignoreUnknownKeys = config.ignoreUnknownKeys
            // These values are captured before configure runs, so nothing configure sets on the
            // builder can change them.
            val indent = config.prettyPrintIndent
            val discriminator = config.classDiscriminator
            val discriminatorMode = config.classDiscriminatorMode
            val arrayPolymorphism = config.useArrayPolymorphism
            val module = from.serializersModule
            configure(builder)
            // Tests the indent captured from the default format, not anything in the builder, and
            // throws IllegalArgumentException unless it is four spaces. configure has already run
            // by this point.
            if (indent != "    ") {
                throw IllegalArgumentException("Indent should not be specified when default printing mode is used")
            }
            // The argument order differs from the builder's field order: ignoreUnknownKeys comes
            // before isLenient, and array polymorphism before the discriminator mode. That order
            // must match JsonConfig's parameters.
            val settings = JsonConfig(
                builder.encodeDefaults,
                builder.ignoreUnknownKeys,
                builder.isLenient,
                indent,
                discriminator,
                arrayPolymorphism,
                discriminatorMode
            )
            return ConfiguredJson(settings, module)
        }

        /**
         * Returns the first child that passes NodeFilters.AAPT_CHILDREN, lies in the aapt
         * namespace, has local name attr, and whose name attribute equals the android prefix, a
         * colon and name. For example, with prefix android and name fillColor it matches
         * name="android:fillColor". If no child matches, it returns null.
         */
        @JvmStatic
        fun getAaptAttribute(element: XmlElement, name: String): XmlElement? {
            val holder = element as TaggedHolder
            // The prefix is whatever the document binds to the android namespace for this element,
            // so a file using a prefix other than android still matches.
            val prefix: String = (holder.payload as Node).lookupPrefix("http://schemas.android.com/apk/res/android")
            var result: Any? = null
            val iterator = FilteredIterator(
                FilteredSequence(GeneratedSequence(ChildNodes(element, null)), NodeFilters.AAPT_CHILDREN, 0)
            )
            while (iterator.hasNext()) {
                val next = iterator.next()
                val candidate = next as XmlElement
                val candidateHolder = candidate as TaggedHolder
                val namespaceURI: String = (candidateHolder.payload as Node).namespaceURI
                if (namespaceURI != "http://schemas.android.com/aapt") continue
                val localName: String = (candidateHolder.payload as Node).localName
                if (localName != "attr") continue
                val attribute: String = candidate.element.getAttribute("name")
                if (attribute == "$prefix:$name") {
                    result = next
                    break
                }
            }
            return result as XmlElement?
        }

        /**
         * Reads the named attribute in the android namespace. A missing or blank value gives null,
         * which lets callers supply a default with ?:.
         */
        @JvmStatic
        fun getAndroidAttribute(element: XmlElement, name: String): String? {
            val attributeNS: String = element.element.getAttributeNS("http://schemas.android.com/apk/res/android", name)
            if (!TextChecks.isBlank(attributeNS)) return attributeNS
            return null
        }

        /**
         * Copies each pair into a Bundle presized to the pair count, picking the typed put method
         * from the value's runtime type. A later pair with the same key overwrites an earlier one,
         * and a key that is not a String throws ClassCastException.
         */
        @JvmStatic
        fun bundleOf(vararg pairs: ValuePair<*, *>): Bundle {
            val bundle = Bundle(pairs.size)
            for (pair in pairs) {
                val key = pair.first as String?
                val value = pair.second
                // The order of the is checks matters. Bundle must come before Parcelable, and
                // Array<*> before Serializable, because JVM arrays are Serializable. A null value
                // is stored through putString.
                when (value) {
                    null -> bundle.putString(key, null)
                    is Boolean -> bundle.putBoolean(key, value)
                    is Byte -> bundle.putByte(key, value)
                    is Char -> bundle.putChar(key, value)
                    is Double -> bundle.putDouble(key, value)
                    is Float -> bundle.putFloat(key, value)
                    is Int -> bundle.putInt(key, value)
                    is Long -> bundle.putLong(key, value)
                    is Short -> bundle.putShort(key, value)
                    is Bundle -> bundle.putBundle(key, value)
                    is CharSequence -> bundle.putCharSequence(key, value)
                    is Parcelable -> bundle.putParcelable(key, value)
                    is BooleanArray -> bundle.putBooleanArray(key, value)
                    is ByteArray -> bundle.putByteArray(key, value)
                    is CharArray -> bundle.putCharArray(key, value)
                    is DoubleArray -> bundle.putDoubleArray(key, value)
                    is FloatArray -> bundle.putFloatArray(key, value)
                    is IntArray -> bundle.putIntArray(key, value)
                    is LongArray -> bundle.putLongArray(key, value)
                    is ShortArray -> bundle.putShortArray(key, value)
                    is Array<*> -> {
                        // Chooses by the array's element type, checking Parcelable, then String,
                        // then other CharSequence, then Serializable. String comes before
                        // CharSequence so that a String array is stored as a string array. Any
                        // other element type throws IllegalArgumentException naming that type and
                        // the key.
                        val componentType = value.javaClass.componentType!!
                        if (Parcelable::class.java.isAssignableFrom(componentType)) {
                            bundle.putParcelableArray(key, value as Array<Parcelable>)
                        } else if (String::class.java.isAssignableFrom(componentType)) {
                            bundle.putStringArray(key, value as Array<String>)
                        } else if (CharSequence::class.java.isAssignableFrom(componentType)) {
                            bundle.putCharSequenceArray(key, value as Array<CharSequence>)
                        } else {
                            if (!Serializable::class.java.isAssignableFrom(componentType)) {
                                val canonicalName = componentType.canonicalName
                                throw IllegalArgumentException("Illegal value array type $canonicalName for key \"$key\"")
                            }
                            bundle.putSerializable(key, value as Serializable)
                        }
                    }
                    is Serializable -> bundle.putSerializable(key, value)
                    is IBinder -> bundle.putBinder(key, value)
                    is Size -> bundle.putSize(key, value)
                    is SizeF -> bundle.putSizeF(key, value)
                    else -> {
                        // A type matched by none of the branches throws IllegalArgumentException
                        // with its canonical name and the key.
                        val canonicalName = value.javaClass.canonicalName
                        throw IllegalArgumentException("Illegal value type $canonicalName for key \"$key\"")
                    }
                }
            }
            return bundle
        }

        /**
         * Checks only the first count slots. For example, count 2 over [a, null, c] throws
         * NullPointerException "at index 1". A count of 0 checks nothing, and a count larger than
         * the array throws ArrayIndexOutOfBoundsException.
         */
        @JvmStatic
        fun checkNotNullElements(count: Int, array: Array<Any?>) {
            for (index in 0..<count) {
                if (array[index] == null) throw NullPointerException("at index $index")
            }
        }

        /**
         * A peer named exactly "mac", or one whose features contain "share", gets
         * ShareReady.INSTANCE. Any other peer gets UpdateRequired with UpdateKind.Update.
         */
        @JvmStatic
        fun resolveUpdateAction(peer: LinkPeer): ShareAvailability {
            UpdatePolicy.INSTANCE
            return if (peer.name == "mac" || peer.features.contains("share")) ShareReady.INSTANCE else UpdateRequired(UpdateKind.Update)
        }

        /**
         * For each sparse-array entry, follows the chain from response to text value to text, then
         * to the node entry for the key narrowed to Int, the node, and its SET_TEXT action. Any
         * null along the chain skips that entry, and an entry of the wrong type throws
         * ClassCastException. The action's Boolean result is ignored.
         */
        @JvmStatic
        fun applyTranslations(host: KeyBinding, array: LongSparseArray<*>) {
            val size = array.size()
            for (i in 0 until size) {
                val keyAt = array.keyAt(i)
                val response = array.get(keyAt) as ViewTranslationResponse? ?: continue
                val value: TranslationResponseValue = TranslationCompat.textValue(response) ?: continue
                val text = value.text ?: continue
                val entry = host.nodeMap().get(keyAt.toInt()) as NodeEntry? ?: continue
                val node = entry.node ?: continue
                val action = node.config.props.get(SemanticsActions.SET_TEXT) as ActionEntry? ?: continue
                val block = action.action as ((TextValue) -> Boolean)? ?: continue
                block.invoke(TextValue(text.toString()))
            }
        }

        /**
         * Returns the content only when node is a JsonMap and the value under key is a JsonScalar
         * that is not JsonNullValue. A non-map node, a missing key, a non-scalar value or a JSON
         * null all give null.
         */
        @JvmStatic
        fun getJsonString(node: JsonNode?, key: String): String? {
            val value = (node as? JsonMap)?.get(key) as JsonNode?
            val scalar = value as? JsonScalar ?: return null
            JsonSupport.LITERAL_DESCRIPTOR
            return if (scalar is JsonNullValue) null else scalar.content()
        }

        /**
         * Builds a new Bundle of sign-in options under fixed keys: a server client ID string, no
         * nonce, no hosted-domain filter, auto-select enabled, and the ID-token credential
         * subtype. Each call returns a separate Bundle.
         */
        @JvmStatic
        fun createSignInOptions(): Bundle = Bundle().apply {
            putString("com.google.android.libraries.identity.googleid.siwg.BUNDLE_KEY_SERVER_CLIENT_ID", "YOUR_SERVER_CLIENT_ID.apps.googleusercontent.com")
            putString("com.google.android.libraries.identity.googleid.siwg.BUNDLE_KEY_NONCE", null)
            putString("com.google.android.libraries.identity.googleid.siwg.BUNDLE_KEY_HOSTED_DOMAIN_FILTER", null)
            putBoolean("com.google.android.libraries.identity.googleid.siwg.BUNDLE_KEY_AUTO_SELECT_ENABLED", true)
            putString("com.google.android.libraries.identity.googleid.BUNDLE_KEY_GOOGLE_ID_TOKEN_SUBTYPE", "com.google.android.libraries.identity.googleid.TYPE_GOOGLE_ID_TOKEN_SIWG_CREDENTIAL")
        }
    }
}
