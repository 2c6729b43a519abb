/*
 * Lays out one row of a text-entry widget: start padding, a field weighted to take the row's spare
 * width, and an optional icon after it. The field, its style and its label body are handed to
 * f0.n_2.a. The icon lambda decides both the end padding and whether anything follows the field.
 */
package app.ui.widgets

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.LayoutWeightElement
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.rowMeasurePolicy
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.LocalColorScheme
import androidx.compose.runtime.Composer
import androidx.compose.runtime.Updater
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.materializeModifier
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.unit.dp
import app.ui.theme.ColorSchemeState
import app.ui.theme.LocalSpacing

class WeightedLabelContent(
    val compact: Boolean,
    val icon: Function2<Composer, Int, Unit>?,
    val offset: Float,
    val textStyle: TextStyle,
    val item: ColorSchemeState,
    val label: String,
    val action: Function1<String, Unit>,
    val enabled: Boolean,
    val colors: KeyboardOptions,
    val elevation: KeyboardActions,
    val shape: VisualTransformation,
    val tag: String,
) : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, cp: Int) {
        if (composer.shouldExecute((cp and 3) != 2, cp and 1)) {
            val baseline = if (compact) 18f else 14f
            val trailing: Float
            if (icon != null) {
                // LocalSpacing is read inside its own replace group, so it is only read when an
                // icon is present.
                composer.startReplaceGroup(1214272233)
                val gap = composer.consume(LocalSpacing).iconSize
                // With an icon, end padding is half of offset minus the iconSize from
                // LocalSpacing; for example, offset 48 and icon size 24 give 12dp. Without an icon
                // it is a fixed 14dp.
                trailing = (offset - gap) / 2
                composer.endReplaceGroup()
            } else {
                composer.startReplaceGroup(1214274135)
                composer.endReplaceGroup()
                trailing = 14f
            }
            val padded = Modifier.padding(start = baseline.dp, end = trailing.dp)
            val measurePolicy = rowMeasurePolicy(Arrangement.spacedBy(10.dp), Alignment.CenterVertically, composer, 54)
            val keyHash = composer.compositeKeyHashCode.hashCode()
            val localMap = composer.currentCompositionLocalMap
            val materialized = composer.materializeModifier(padded)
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
            require(1.0f > 0.0) { "invalid weight; must be greater than zero" }
            // Weight 1 with fill lets the field take all the width left after the icon and
            // spacing.
            val field = LayoutWeightElement(1.0f, true)
            // Text color comes from item.contentColor, overriding any color textStyle carried.
            val style = textStyle.copy(color = item.contentColor)
            val color = SolidColor(composer.consume(LocalColorScheme).primary)
            // The label body wraps TonalContent over label, item and tag.
            val body = f1.k_2.d(285999476, TonalContent(label, item, tag, 3), composer)
            f0.n_2.a(
                label, action, field, enabled, style, colors, elevation, true, 0, 0, shape, null, color, body, composer, 100663296,
            )
            // Separate replace group keys for the icon and no-icon cases keep the composer's slots
            // consistent when icon switches between null and non-null.
            if (icon == null) {
                composer.startReplaceGroup(222402536)
            } else {
                composer.startReplaceGroup(1808289593)
                icon.invoke(composer, 0)
            }
            composer.endReplaceGroup()
            // This closes the row; the icon, if any, is its last child after the field.
            composer.endNode()
        } else {
            composer.skipToGroupEnd()
        }
    }
}
