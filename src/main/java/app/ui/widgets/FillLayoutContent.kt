/*
 * Two unrelated callbacks share this class, selected by kind. Kind 0 is a composable body: a
 * full-size row with an optional fixed-width side panel (body) on the start edge and a content box
 * (scope) filling what remains, each padded by window insets on its own sides. Any other kind is a
 * drag handler that moves a panel held in a MutableState and keeps its size and position inside a
 * container, with width and padding then read as the container's width and height in dp.
 */
package app.ui.widgets

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxScopeInstance
import androidx.compose.foundation.layout.WindowInsetsSides
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.maybeCachedBoxMeasurePolicy
import androidx.compose.foundation.layout.only
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.plus
import androidx.compose.foundation.layout.rowMeasurePolicy
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.Updater
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.PointerInputChange
import androidx.compose.ui.input.pointer.PointerInputScope
import androidx.compose.ui.materializeModifier
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.unit.dp

/**
 * The fields change meaning with kind; invoke casts body, scope and its two arguments to the types
 * the chosen branch expects.
 */
class FillLayoutContent(
    val body: Any?,
    val width: Float,
    val padding: Float,
    val scope: Any,
    val kind: Int,
) : Function2<Any?, Any?, Unit> {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(first: Any?, second: Any?) {
        when (kind) {
            0 -> {
                val line = body as Function2<Composer, Int, Unit>?
                val tail = scope as ComposableLambda
                val composer = first as Composer
                val cp = second as Int
                // Recomposition is skipped only when the low two bits of cp equal 2 and the
                // composer allows it.
                if (composer.shouldExecute((cp and 3) != 2, cp and 1)) {
                    val fill = Modifier.fillMaxSize()
                    // Unweighted row children are measured in order, so the panel takes its fixed
                    // width first and the full-size content box gets the width that remains.
                    val rowPolicy = rowMeasurePolicy(Arrangement.Start, Alignment.Top, composer, 0)
                    val keyHash = composer.compositeKeyHashCode.hashCode()
                    val localMap = composer.currentCompositionLocalMap
                    val materialized = composer.materializeModifier(fill)
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(ComposeUiNode.Constructor)
                    } else {
                        composer.useNode()
                    }
                    val updater = Updater<ComposeUiNode>(composer)
                    updater.set(rowPolicy, ComposeUiNode.SetMeasurePolicy)
                    updater.set(localMap, ComposeUiNode.SetResolvedCompositionLocals)
                    updater.set(keyHash, ComposeUiNode.SetCompositeKeyHash)
                    updater.set(materialized, ComposeUiNode.SetModifier)
                    var topPadding = padding
                    if (line != null) {
                        // The two branches open replace groups with different keys, so adding or
                        // removing the panel replaces that slot instead of reusing the panel's
                        // nodes.
                        composer.startReplaceGroup(-1537300238)
                        val insets = contentInsets(composer)
                        // The panel takes the vertical and start insets, so the content box only
                        // needs the end side.
                        val outer = Modifier
                            .windowInsetsPadding(insets.only(WindowInsetsSides.Vertical + WindowInsetsSides.Start))
                            .width(width.dp)
                            .fillMaxHeight(1.0f)
                            .padding(top = topPadding.dp)
                        val boxPolicy = maybeCachedBoxMeasurePolicy(Alignment.TopStart, false)
                        val lineKeyHash = composer.compositeKeyHashCode.hashCode()
                        val lineLocalMap = composer.currentCompositionLocalMap
                        val lineMaterialized = composer.materializeModifier(outer)
                        composer.startReusableNode()
                        if (composer.inserting) {
                            composer.createNode(ComposeUiNode.Constructor)
                        } else {
                            composer.useNode()
                        }
                        updater.set(boxPolicy, ComposeUiNode.SetMeasurePolicy)
                        updater.set(lineLocalMap, ComposeUiNode.SetResolvedCompositionLocals)
                        updater.set(lineKeyHash, ComposeUiNode.SetCompositeKeyHash)
                        updater.set(lineMaterialized, ComposeUiNode.SetModifier)
                        line.invoke(composer, 0)
                        composer.endNode()
                    } else {
                        composer.startReplaceGroup(-1540047427)
                    }
                    composer.endReplaceGroup()
                    // Once the panel carries the top padding, the content box gets none; without a
                    // panel, the content box carries it. For example, padding 16 with a panel
                    // gives the panel a top of 16 and the content a top of 0.
                    if (line != null) {
                        topPadding = 0f
                    }
                    // Without a side panel the content takes all horizontal insets itself
                    val sides = if (line == null) {
                        WindowInsetsSides.Vertical + WindowInsetsSides.Horizontal
                    } else {
                        WindowInsetsSides.Vertical + WindowInsetsSides.End
                    }
                    val insets = contentInsets(composer)
                    val mod = fill
                        .windowInsetsPadding(insets.only(sides))
                        .padding(top = topPadding.dp)
                    val boxPolicy = maybeCachedBoxMeasurePolicy(Alignment.TopStart, false)
                    val tailKeyHash = composer.compositeKeyHashCode.hashCode()
                    val tailLocalMap = composer.currentCompositionLocalMap
                    val tailMaterialized = composer.materializeModifier(mod)
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(ComposeUiNode.Constructor)
                    } else {
                        composer.useNode()
                    }
                    updater.set(boxPolicy, ComposeUiNode.SetMeasurePolicy)
                    updater.set(tailLocalMap, ComposeUiNode.SetResolvedCompositionLocals)
                    updater.set(tailKeyHash, ComposeUiNode.SetCompositeKeyHash)
                    updater.set(tailMaterialized, ComposeUiNode.SetModifier)
                    tail.invoke(BoxScopeInstance, composer, 6)
                    // The first endNode closes the content box and the second closes the outer
                    // row.
                    composer.endNode()
                    composer.endNode()
                } else {
                    composer.skipToGroupEnd()
                }
            }
            else -> {
                // Drag branch: the drag delta arrives in pixels and is converted to dp by dividing
                // by density.
                val pointerScope = body as PointerInputScope
                val state = scope as MutableState<PanelBounds>
                val change = first as PointerInputChange
                val dragAmount = second as Offset
                // Consuming the change keeps other pointer handlers from acting on the same drag.
                change.consume()
                val current = state.value
                val dx = dragAmount.x / pointerScope.density
                val dy = dragAmount.y / pointerScope.density
                val x = current.x + dx
                val y = current.y + dy
                val panelWidth = current.width.coerceIn(PanelSizes.minWidth(width), width)
                val panelHeight = current.height.coerceIn(PanelSizes.minHeight(padding), 0.6f * padding)
                // Position is clamped so the panel stays inside the container, and each upper
                // bound is floored at 0 so coerceIn never gets a negative maximum. For example,
                // container width 400, panel width 100, x 350 and a 120px drag at density 2 give x
                // 410, which is clamped to 300.
                state.value = PanelBounds(
                    x.coerceIn(0.0f, (width - panelWidth).coerceAtLeast(0.0f)),
                    y.coerceIn(0.0f, (padding - panelHeight).coerceAtLeast(0.0f)),
                    panelWidth,
                    panelHeight,
                )
            }
        }
    }
}
