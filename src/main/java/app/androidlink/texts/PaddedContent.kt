/*
 * Wraps a composable lambda as a three-argument function taking a receiver or parameter, a
 * Composer and change flags, and uses kind to decide how the lambda is run or skipped. Kinds 0 and
 * 2 first work out whether their first argument changed and merge that into the flags. Kind 1 and
 * any other kind use the flags exactly as given. Kind 0 hands the content a padding Modifier, kind
 * 2 forwards the ColumnScope, and the default kind emits the content inside its own centered
 * column layout node.
 */
package app.androidlink.texts

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.columnMeasurePolicy
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composer
import androidx.compose.runtime.Updater
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.materialize
import androidx.compose.ui.node.ComposeUiNode
import app.ui.theme.Dimens
import theme.LocalDimens

class PaddedContent(
    val content: ComposableLambda,
    val kind: Int,
) : (Any?, Any?, Any?) -> Any? {
    override fun invoke(o1: Any?, o3: Any?, o4: Any?): Any? =
        when (kind) {
            0 -> {
                val padding = o1 as PaddingValues
                val composer = o3 as Composer
                var changed = o4 as Int
                // When the bits under mask 6 are zero, the argument's change state is computed
                // here: 4 is ORed in if composer.changed reports a new padding, otherwise 2.
                if ((changed and 6) == 0) {
                    changed = changed or if (composer.changed(padding)) 4 else 2
                }
                // Worked example: flags 16 with an unchanged padding become 18, and 18 and 0x13 is
                // 18, so the second argument is false and skipping is allowed. With a changed
                // padding the flags become 20, and 20 and 0x13 is 16, which forces execution.
                if (composer.shouldExecute(changed and 1, (changed and 0x13) != 18)) {
                    // The content receives a Modifier that applies the padding, not the
                    // PaddingValues object, together with flags 48.
                    content.invoke(Modifier.padding(padding), composer, 48)
                } else {
                    composer.skipToGroupEnd()
                }
                Unit
            }
            1 -> {
                o1 as ColumnScope
                val composer = o3 as Composer
                val changed = o4 as Int
                // No change check is made here. Incoming flags 16 give 16 and 0x11 equal to 16,
                // which allows a skip, while flags 17 or a clear bit 4 make the content run.
                if (composer.shouldExecute(changed and 1, (changed and 0x11) != 16)) {
                    content.invoke(composer, 0)
                } else {
                    composer.skipToGroupEnd()
                }
                Unit
            }
            2 -> {
                val scope = o1 as ColumnScope
                val composer = o3 as Composer
                var changed = o4 as Int
                if ((changed and 6) == 0) {
                    changed = changed or if (composer.changed(scope)) 4 else 2
                }
                if (composer.shouldExecute(changed and 1, (changed and 0x13) != 18)) {
                    composer.startReplaceGroup(-871060432)
                    composer.endReplaceGroup()
                    // Only the bits under mask 0xe, which hold the scope's change state computed
                    // above, are passed on to the content.
                    content.invoke(scope, composer, changed and 0xe)
                } else {
                    composer.skipToGroupEnd()
                }
                Unit
            }
            else -> {
                o1 as ColumnScope
                val composer = o3 as Composer
                val changed = o4 as Int
                if (composer.shouldExecute(changed and 1, (changed and 0x11) != 16)) {
                    // Item spacing comes from LocalDimens, so a change to that composition local
                    // is read through composer.consume on every execution.
                    val center = Alignment.CenterHorizontally
                    // Centered column layout node emitted inline
                    val measurePolicy = columnMeasurePolicy(
                        Arrangement.spacedBy((composer.consume(LocalDimens) as Dimens).itemSpacing),
                        center,
                        composer,
                        48,
                    )
                    val hash = composer.compositeKeyHashCode.hashCode()
                    val locals = composer.currentCompositionLocalMap
                    val materialized = composer.materialize(Modifier)
                    // A new layout node is created only while the composer is inserting; on
                    // recomposition the existing node is reused through useNode.
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(ComposeUiNode.Constructor)
                    } else {
                        composer.useNode()
                    }
                    Updater<ComposeUiNode>(composer).set(measurePolicy, ComposeUiNode.SetMeasurePolicy)
                    Updater<ComposeUiNode>(composer).set(locals, ComposeUiNode.SetResolvedCompositionLocals)
                    // The composite key hash is applied to the node only on insertion or when it
                    // differs from the value remembered in this slot.
                    if (composer.inserting || composer.rememberedValue() != hash) {
                        composer.updateRememberedValue(hash)
                        composer.apply(hash, ComposeUiNode.SetCompositeKeyHash)
                    }
                    Updater<ComposeUiNode>(composer).set(materialized, ComposeUiNode.SetModifier)
                    // The content runs between startReusableNode and endNode, so everything it
                    // emits becomes a child of this column node; the two calls must stay paired.
                    content.invoke(composer, 0)
                    composer.endNode()
                } else {
                    composer.skipToGroupEnd()
                }
                Unit
            }
        }
}
