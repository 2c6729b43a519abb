/*
 * Draws one of three card bodies in a composition, picked by kind, which each constructor fixes: 0
 * is a request card with a title, a message and an action button; 1 is an item card whose title
 * includes the item's display name; 2 is a set of hero action buttons. Each constructor stores a
 * padding and one kind-specific value in content. invoke casts content back to the type its branch
 * expects, so a value of the wrong type throws a ClassCastException when the block is composed.
 * Every branch returns UnitValue.INSTANCE.
 */
package app.androidlink.texts

import callbacks.CallbackAction
import collections.ListOps
import core.UnitValue
import app.compose.lambdas.TextAction
import lambda.Action
import lambda.Callback
import lambda.ContentFunction
import material.MaterialLocals
import material.TextViews
import material.TypeScale
import resources.StringResolver
import runtime.Composer
import runtime.SlotDefaults
import strings.ButtonStrings
import strings.CardStrings
import theme.AppColors
import app.ui.theme.Dimens
import theme.ThemeLocals
import ui.EmptyModifier
import ui.UiModifier
import app.ui.widgets.ButtonStyle
import widgets.Components

/**
 * Content of tonal cards and of the hero panel; [kind] selects which block is drawn.
 */
class CardBlocks : ContentFunction {
    val kind: Int
    /**
     * The horizontal inset used by the texts and buttons. Kind 2 passes it straight to showButton
     * as its first argument instead of building a padding modifier.
     */
    val padding: Float
    /**
     * Holds a Callback for kind 0, a UiItem for kind 1 and a list of TextAction for kind 2. Kind 1
     * casts it to a non-null UiItem, so a null item only fails once the card is composed.
     */
    val content: Any?

    constructor(padding: Float, dimens: Dimens?, callback: Callback?) {
        this.kind = 0
        this.padding = padding
        this.content = callback
    }

    constructor(item: UiItem?, dimens: Dimens?, padding: Float) {
        this.kind = 1
        this.content = item
        this.padding = padding
    }

    constructor(heroActions: List<*>?, padding: Float) {
        this.kind = 2
        this.content = heroActions
        this.padding = padding
    }

    override fun invoke(receiver: Any?, composerArg: Any?, changedArg: Any?): Any? {
        when (this.kind) {
            0 -> {
                val callback = this.content as Callback?
                val composer = composerArg as Composer
                val changed = changedArg as Int
                // The body runs only when shouldExecute agrees, given the low bit and whether the
                // 0x11 bits differ from 16. Otherwise skipToGroupEnd keeps the output composed
                // earlier.
                if (composer.shouldExecute(changed and 1, (changed and 0x11) != 16)) {
                    Components.showTitle(StringResolver.stringResource(CardStrings.requestTitle.value, composer, 0), null, null, composer, 0, 6)
                    val strResolve = StringResolver.stringResource(CardStrings.requestMessage.value, composer, 0)
                    val f = Dimens.spacingSm
                    val companion = EmptyModifier.INSTANCE
                    val padding = this.padding
                    // The message is inset with this.padding and Dimens.spacingSm.
                    val modifierPadding = androidx.compose.foundation.layout.a_2.j(companion, padding, f)
                    val bodyStyle = (composer.consume(MaterialLocals.typography) as TypeScale).bodyMedium
                    TextViews.showText(strResolve, modifierPadding, (composer.consume(ThemeLocals.colors) as AppColors).textSecondary, 0L, null, 0L, null, null, 0L, 0, false, 0, 0, bodyStyle, composer, 0, 0, 131064)
                    val strResolve2 = StringResolver.stringResource(ButtonStrings.actionLabel.value, composer, 0)
                    // The button action is cached in the composer slot. It is rebuilt only when
                    // callback changes or no value has been stored yet, so recompositions with the
                    // same callback reuse one CallbackAction.
                    val zChanged = composer.changed(callback)
                    var objRememberedValue = composer.rememberedValue()
                    if (zChanged || objRememberedValue === SlotDefaults.Empty) {
                        objRememberedValue = CallbackAction(callback, 18)
                        composer.updateRememberedValue(objRememberedValue)
                    }
                    // The button modifier takes padding on both sides and Dimens.spacingMd as its
                    // fourth value, which makes the largest spacing close the card.
                    Components.showButton(0.0f, 3072, 496, objRememberedValue as Action, androidx.compose.foundation.layout.a_2.m(companion, padding, 0.0f, padding, Dimens.spacingMd, 2), strResolve2, ButtonStyle.Primary, null, composer, false, false)
                } else {
                    composer.skipToGroupEnd()
                }
                return UnitValue.INSTANCE
            }
            1 -> {
                val uiItem = this.content as UiItem
                val composer2 = composerArg as Composer
                val changed = changedArg as Int
                if (composer2.shouldExecute(changed and 1, (changed and 0x11) != 16)) {
                    // The title is formatted with the item's displayName as its only argument.
                    Components.showTitle(StringResolver.stringResourceWithArgs(CardStrings.itemTitle.value, arrayOf<Any?>(uiItem.displayName), composer2), null, null, composer2, 0, 6)
                    val strResolve3 = StringResolver.stringResource(CardStrings.itemMessage.value, composer2, 0)
                    val top = Dimens.spacingSm
                    val bottom = Dimens.spacingMd
                    val companion = EmptyModifier.INSTANCE
                    val padding = this.padding
                    // The values are passed as padding, top, padding, bottom. This card has no
                    // button, so the larger spacingMd follows the message directly.
                    val modifierPadding = androidx.compose.foundation.layout.a_2.l(companion, padding, top, padding, bottom)
                    val bodyStyle = (composer2.consume(MaterialLocals.typography) as TypeScale).bodyMedium
                    TextViews.showText(strResolve3, modifierPadding, (composer2.consume(ThemeLocals.colors) as AppColors).textSecondary, 0L, null, 0L, null, null, 0L, 0, false, 0, 0, bodyStyle, composer2, 0, 0, 131064)
                } else {
                    composer2.skipToGroupEnd()
                }
                return UnitValue.INSTANCE
            }
            else -> {
                val list = this.content as List<*>
                val composer3 = composerArg as Composer
                val changed = changedArg as Int
                if (composer3.shouldExecute(changed and 1, (changed and 0x11) != 16)) {
                    // Actions are drawn last to first.
                    val it = ListOps.reversedView(list).iterator()
                    while (it.hasNext()) {
                        // Every element must be a TextAction or the cast throws. An empty list
                        // draws nothing and still returns Unit.
                        val next = it.next() as TextAction
                        val label = next.label
                        val style = next.style
                        val onClick = next.onClick
                        val buttonStyle = ButtonStyle.Primary
                        var modifierA: UiModifier = EmptyModifier.INSTANCE
                        // Only Primary actions get the extra modifier built with 160f. Every other
                        // style keeps the empty modifier.
                        if (style == buttonStyle) {
                            modifierA = androidx.compose.foundation.layout.d.o(modifierA, 160.0f, 0.0f, 2)
                        }
                        Components.showButton(this.padding, 0, 400, onClick, modifierA, label, style, null, composer3, true, false)
                    }
                } else {
                    composer3.skipToGroupEnd()
                }
                return UnitValue.INSTANCE
            }
        }
    }
}
