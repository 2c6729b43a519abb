/*
 * Composable bodies in three shapes, chosen by the constructor: a call to SizedElement, a padded
 * row that hosts a content lambda, and a centered box holding an icon. Each constructor records
 * kind and stores its main argument in target, and invoke casts target back according to kind, so
 * a kind and its target type must always match. tone is the horizontal padding for the row and the
 * icon size for the box, and it is passed straight to SizedElement.
 */
package app.ui.widgets

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.RowScopeInstance
import androidx.compose.foundation.layout.maybeCachedBoxMeasurePolicy
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.rowMeasurePolicy
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composer
import androidx.compose.runtime.Updater
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.materializeModifier
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.unit.dp

class ContentLambda : Function2<Composer, Int, Unit> {
    val kind: Int
    val tone: Float
    val target: Any

    constructor(tone: Float, content: ComposableLambda) {
        this.kind = 1
        this.tone = tone
        this.target = content
    }

    constructor(padding: Modifier, tone: Float, flags: Int) {
        this.kind = 0
        this.target = padding
        this.tone = tone
    }

    constructor(brushValue: Painter, tone: Float) {
        this.kind = 2
        this.target = brushValue
        this.tone = tone
    }

    override fun invoke(composer: Composer, cp: Int) {
        when (kind) {
            0 -> {
                SizedElement(target as Modifier, tone, composer, updateChangedFlags(1))
            }
            1 -> {
                val content = target as ComposableLambda
                // The body runs unless the low two bits of cp equal 2 and the composer allows
                // skipping. A skipped call jumps to the group end, so the node from the last
                // composition stays in place.
                if (composer.shouldExecute((cp and 3) != 2, cp and 1)) {
                    val paddingModifier = Modifier.padding(horizontal = tone.dp)
                    // Children are spaced 8dp apart, centered as a group horizontally and centered
                    // vertically in the row.
                    val measurePolicy = rowMeasurePolicy(
                        Arrangement.spacedBy(8.dp, Alignment.CenterHorizontally),
                        Alignment.CenterVertically,
                        composer,
                        54,
                    )
                    val keyHash = composer.compositeKeyHashCode.hashCode()
                    val localMap = composer.currentCompositionLocalMap
                    val materialized = composer.materializeModifier(paddingModifier)
                    // A layout node is created on first composition and reused on recomposition.
                    // Policy, locals, key hash and modifier are written to it, and everything
                    // emitted before endNode becomes its child.
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(ComposeUiNode.Constructor)
                    } else {
                        composer.useNode()
                    }
                    val updater = Updater<ComposeUiNode>(composer)
                    updater.set(measurePolicy, ComposeUiNode.SetMeasurePolicy)
                    updater.set(localMap, ComposeUiNode.SetResolvedCompositionLocals)
                    updater.set(keyHash, ComposeUiNode.SetCompositeKeyHash)
                    updater.set(materialized, ComposeUiNode.SetModifier)
                    // Row content receives RowScopeInstance so it can use row-only modifiers.
                    content.invoke(RowScopeInstance, composer, 6)
                    composer.endNode()
                } else {
                    composer.skipToGroupEnd()
                }
            }
            else -> {
                val painter = target as Painter
                if (composer.shouldExecute((cp and 3) != 2, cp and 1)) {
                    // The box has no modifier of its own and centers its single child, an icon
                    // sized tone dp in both directions.
                    val measurePolicy = maybeCachedBoxMeasurePolicy(Alignment.Center, false)
                    val keyHash = composer.compositeKeyHashCode.hashCode()
                    val localMap = composer.currentCompositionLocalMap
                    val materialized = composer.materializeModifier(Modifier)
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(ComposeUiNode.Constructor)
                    } else {
                        composer.useNode()
                    }
                    val updater = Updater<ComposeUiNode>(composer)
                    updater.set(measurePolicy, ComposeUiNode.SetMeasurePolicy)
                    updater.set(localMap, ComposeUiNode.SetResolvedCompositionLocals)
                    updater.set(keyHash, ComposeUiNode.SetCompositeKeyHash)
                    updater.set(materialized, ComposeUiNode.SetModifier)
                    // Tint is left to its default (default mask 8)
                    Icon(painter, null, Modifier.size(tone.dp), Color.Transparent, composer, 0, 8)
                    composer.endNode()
                } else {
                    composer.skipToGroupEnd()
                }
            }
        }
    }
}
