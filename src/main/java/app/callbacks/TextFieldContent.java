/*
 * Captures every argument of one TextFieldComposables.textField call, including its changed and
 * default flag words, and replays that call when invoked with a composer. Fields are passed back
 * in declaration order as positional arguments, so the constructor's parameter order must match
 * textField's.
 */
package app.callbacks;

import app.base.UnitValue;
import app.editing.EditorTransform;
import app.editing.ImeOptions;
import app.editing.TextValue;
import app.functions.Callback;
import app.functions.Lambda2;
import app.graphics.FillBrush;
import app.lambdas.ContentLambda;
import app.modifiers.UiModifier;
import app.runtime.ComposeHelpers;
import app.runtime.RuntimeComposer;
import app.textstyle.TextFormat;

public final class TextFieldContent implements Lambda2 {
    public final TextValue style;
    public final Callback onValueChange;
    public final UiModifier modifier;
    public final TextFormat textStyle;
    public final EditorTransform fontFamily;
    public final Callback onTextLayout;
    public final FillBrush visualTransform;
    public final boolean softWrap;
    public final int maxLines;
    public final int minLines;
    public final ImeOptions keyboardOptions;
    public final TextController interactionSource;
    public final boolean enabled;
    public final ContentLambda cursorBrush;
    /**
     * Holds the changed flags recorded for the original call; invoke sets bit 0 before forwarding
     * them.
     */
    public final int changed;
    /**
     * Holds the second flag word, forwarded through updateChangedFlags without the bit 0 change
     * that is applied to changed.
     */
    public final int defaultFlags;

    public TextFieldContent(TextValue style, Callback onValueChange, UiModifier modifier, TextFormat textStyle, EditorTransform fontFamily, Callback onTextLayout, FillBrush visualTransform, boolean softWrap, int maxLines, int minLines, ImeOptions keyboardOptions, TextController interactionSource, boolean enabled, ContentLambda cursorBrush, int changed, int defaultFlags) {
        this.style = style;
        this.onValueChange = onValueChange;
        this.modifier = modifier;
        this.textStyle = textStyle;
        this.fontFamily = fontFamily;
        this.onTextLayout = onTextLayout;
        this.visualTransform = visualTransform;
        this.softWrap = softWrap;
        this.maxLines = maxLines;
        this.minLines = minLines;
        this.keyboardOptions = keyboardOptions;
        this.interactionSource = interactionSource;
        this.enabled = enabled;
        this.cursorBrush = cursorBrush;
        this.changed = changed;
        this.defaultFlags = defaultFlags;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        RuntimeComposer composer = (RuntimeComposer) composerArg;
        ((Integer) changedArg).getClass();
        // The caller's changedArg is only cast. The call instead uses the stored changed with bit
        // 0 set, passed through updateChangedFlags; for example, 6 becomes 7 and 7 stays 7.
        TextFieldComposables.textField(this.style, this.onValueChange, modifier, this.textStyle, this.fontFamily, this.onTextLayout, this.visualTransform, this.softWrap, this.maxLines, this.minLines, this.keyboardOptions, this.interactionSource, this.enabled, this.cursorBrush, composer, ComposeHelpers.updateChangedFlags(this.changed | 1), ComposeHelpers.updateChangedFlags(this.defaultFlags));
        return UnitValue.INSTANCE;
    }
}
