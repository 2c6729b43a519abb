/*
 * Renders small UI content slots and one item-span lookup, with arity choosing the body. Arity 0
 * maps an item scope to a span through impl. Arity 1 emits a row holding an icon button and a
 * heading. Arities 2, 3, 4 and any other value each emit one styled button. Each button body loads
 * its label and keeps its click callback in the composer's remembered slot, rebuilding it only
 * when impl changes or the slot is still empty. Every UI branch skips to the group end when the
 * composer declines to render.
 */
package app.androidlink.actions

import app.androidlink.strings.SoundStrings
import app.androidlink.strings.StringResources2
import app.androidlink.strings.StringResourcesB
import app.designsystem.icons.ResourceRegistry
import app.designsystem.icons.StringResources
import app.remote.screen.ActionDispatcher
import app.ui.widgets.ButtonStyle
import app.ui.widgets.ComponentsKt2
import app.androidlink.handlers.ClickCallback
import layout.Arrangements
import layout.RowPolicies
import material.TextComponents
import material.TypeScale
import material.TypographyLocals
import node.NodeOps
import resources.Painters
import resources.StringRes
import runtime.NodeUpdater
import runtime.Slots
import runtime.UiComposer
import stringres.StringLoader
import support.NodeHelpers
import theme.Spacing
import theme.ThemeLocals
import ui.Alignments
import ui.BaseModifier
import ui.Modifiers

/**
 * impl is the one callback that every branch either calls directly (arity 0) or wraps into a click
 * handler; arity only selects the branch and cannot change after construction.
 */
class ComposableSlot(
    @JvmField val impl: Function1<Any?, Any?>,
    @JvmField val arity: Int,
) : Function2<Any?, Any?, Any?> {
    /**
     * The parameters are untyped so one class can serve two shapes: an item scope plus an Int for
     * arity 0, and a composer plus change flags for the rest. A mismatched pair fails with
     * ClassCastException at the first cast.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? = when (arity) {
        0 -> {
            val scope = p1 as ItemScope
            p2 as Int
            impl(scope) as ItemSpan
        }
        1 -> {
            val composer = p1 as UiComposer
            val flags = p2 as Int
            // The low two bits of flags feed the composer's skip decision; when it declines,
            // skipToGroupEnd keeps the previously emitted content instead of emitting it again.
            if (composer.shouldRender(flags and 1, (flags and 3) != 2)) {
                val alignment = Alignments.CENTER_VERTICALLY
                composer.consume(ThemeLocals.LOCAL_SPACING) as Spacing
                // The row policy spaces children by Spacing.GAP and centres them vertically, and
                // is installed on the node below.
                val policy = RowPolicies.rowPolicy(Arrangements.spacedBy(Spacing.GAP), alignment, composer, 48)
                val hashCode = composer.compoundKey.hashCode()
                val locals = composer.currentLocals()
                val modifier = Modifiers.materialize(BaseModifier.INSTANCE, composer)
                val constructor = NodeOps.CONSTRUCTOR
                // Emits the row node holding the icon button and the heading text
                composer.startReusableNode()
                // On first composition a new node is constructed; on recomposition the node
                // already at this position is reused, so the setters below update it in place.
                if (composer.inserting) {
                    composer.createNode(constructor)
                } else {
                    composer.useNode()
                }
                NodeUpdater.set(NodeOps.SET_MEASURE_POLICY, policy, composer)
                NodeUpdater.set(NodeOps.SET_LOCALS, locals, composer)
                val setKeyHash = NodeOps.SET_KEY_HASH
                // The key hash is written only on insert or when it differs from the remembered
                // value, so an unchanged hash does not rewrite the node on each recomposition.
                if (composer.inserting || composer.rememberedValue() != hashCode) {
                    NodeHelpers.updateKeyHash(hashCode, composer, hashCode, setKeyHash)
                }
                NodeUpdater.set(NodeOps.SET_MODIFIER, modifier, composer)
                val icon = Painters.painterResource(ResourceRegistry.buttonIcon(), composer, 0)
                val label = StringLoader.load(StringResources.buttonLabel(), composer, 0)
                val changed = composer.changed(impl)
                var onClick = composer.rememberedValue()
                // Slots.EMPTY marks a slot that has never held a value, so the first composition
                // always creates the callback. Afterwards the same ClickCallback object is reused
                // until impl itself changes, which keeps the button's onClick argument stable
                // across recompositions.
                if (changed || onClick === Slots.EMPTY) {
                    onClick = ClickCallback(impl, 12)
                    composer.updateRememberedValue(onClick)
                }
                // The icon button and the text are emitted between startReusableNode and endNode,
                // so they become children of the row; their order here is their order inside it.
                ComponentsKt2.iconButton(0.0f, 0, 248, onClick as Function0<*>, null, label, null, icon, composer, false, false)
                TextComponents.text(
                    StringLoader.load(SoundStrings.heading.value as StringRes, composer, 0), null, 0L, 0L, null, 0L, null, null, 0L,
                    2, false, 1, 0, (composer.consume(TypographyLocals.LOCAL_TYPOGRAPHY) as TypeScale).smallStyle, composer, 0, 24960, 110590
                )
                composer.endNode(true)
            } else {
                composer.skipToGroupEnd()
            }
            Unit
        }
        2 -> {
            val composer = p1 as UiComposer
            val flags = p2 as Int
            if (composer.shouldRender(flags and 1, (flags and 3) != 2)) {
                val label = StringLoader.load(StringResources2.quietLabel(), composer, 0)
                val changed = composer.changed(impl)
                var onClick = composer.rememberedValue()
                if (changed || onClick === Slots.EMPTY) {
                    onClick = ActionDispatcher(impl, 13)
                    composer.updateRememberedValue(onClick)
                }
                ComponentsKt2.styledButton(0.0f, 3072, 500, onClick as Function0<*>, null, label, ButtonStyle.Quiet, null, composer, false, false)
            } else {
                composer.skipToGroupEnd()
            }
            Unit
        }
        3 -> {
            val composer = p1 as UiComposer
            val flags = p2 as Int
            if (composer.shouldRender(flags and 1, (flags and 3) != 2)) {
                // Arities 3 and 4 both use the Danger style and differ only in label and in the
                // ActionDispatcher selector, 14 here and 12 below.
                val label = StringLoader.load(StringResourcesB.dangerLabel.value as StringRes, composer, 0)
                val changed = composer.changed(impl)
                var onClick = composer.rememberedValue()
                if (changed || onClick === Slots.EMPTY) {
                    onClick = ActionDispatcher(impl, 14)
                    composer.updateRememberedValue(onClick)
                }
                ComponentsKt2.styledButton(0.0f, 3072, 500, onClick as Function0<*>, null, label, ButtonStyle.Danger, null, composer, false, false)
            } else {
                composer.skipToGroupEnd()
            }
            Unit
        }
        4 -> {
            val composer = p1 as UiComposer
            val flags = p2 as Int
            if (composer.shouldRender(flags and 1, (flags and 3) != 2)) {
                val label = StringLoader.load(StringResourcesB.confirmLabel.value as StringRes, composer, 0)
                val changed = composer.changed(impl)
                var onClick = composer.rememberedValue()
                if (changed || onClick === Slots.EMPTY) {
                    onClick = ActionDispatcher(impl, 12)
                    composer.updateRememberedValue(onClick)
                }
                ComponentsKt2.styledButton(0.0f, 3072, 500, onClick as Function0<*>, null, label, ButtonStyle.Danger, null, composer, false, false)
            } else {
                composer.skipToGroupEnd()
            }
            Unit
        }
        else -> {
            val composer = p1 as UiComposer
            val flags = p2 as Int
            if (composer.shouldRender(flags and 1, (flags and 3) != 2)) {
                // Any arity above 4, or a negative one, lands here and yields a Primary button
                // with selector 11.
                val label = StringLoader.load(StringResourcesB.primaryLabel.value as StringRes, composer, 0)
                val changed = composer.changed(impl)
                var onClick = composer.rememberedValue()
                if (changed || onClick === Slots.EMPTY) {
                    onClick = ActionDispatcher(impl, 11)
                    composer.updateRememberedValue(onClick)
                }
                ComponentsKt2.styledButton(0.0f, 3072, 500, onClick as Function0<*>, null, label, ButtonStyle.Primary, null, composer, false, false)
            } else {
                composer.skipToGroupEnd()
            }
            Unit
        }
    }
}
