/*
 * Builds the key-event modifier for a text field during composition. It remembers a
 * PendingKeyState and a DeadKeyComposer, wraps them together with the constructor's settings in a
 * KeyboardInputHandler, and attaches a reference to that handler's process method to an empty
 * modifier. The reference is remembered and rebuilt only when the composer reports the handler as
 * changed, or when none is stored yet.
 */
package app.callbacks;

import app.editing.OffsetMap;
import app.editing.TextValue;
import app.functions.Callback;
import app.functions.ContentFunction;
import app.modifiers.EmptyModifier;
import app.modifiers.UiModifier;
import app.reflect.CallableRef;
import app.runtime.EmptyComposerSlot;
import app.runtime.RuntimeComposer;
import app.runtime.SlotMarker;
import app.textinput.PendingKeyState;
import app.textinput.ProviderState;

public final class KeyInputHandler implements ContentFunction {
    public final EditorState focusState;
    public final ProviderState textValue;
    public final TextValue textStyle;
    public final boolean singleLine;
    public final boolean enabled;
    public final OffsetMap visualTransformation;
    public final RepeatState keyboardActions;
    public final Callback onKeyEvent;
    public final int maxLines;

    public KeyInputHandler(EditorState focusState, ProviderState textValue, TextValue textStyle, boolean singleLine, boolean enabled, OffsetMap visualTransformation, RepeatState keyboardActions, Callback onKeyEvent, int maxLines) {
        this.focusState = focusState;
        this.textValue = textValue;
        this.textStyle = textStyle;
        this.singleLine = singleLine;
        this.enabled = enabled;
        this.visualTransformation = visualTransformation;
        this.keyboardActions = keyboardActions;
        this.onKeyEvent = onKeyEvent;
        this.maxLines = maxLines;
    }

    @Override
    public final Object invoke(Object receiver, Object composerArg, Object changedArg) {
        UiModifier modifier = (UiModifier) receiver;
        RuntimeComposer composer = (RuntimeComposer) composerArg;
        ((Number) changedArg).intValue();
        // The three rememberedValue reads below take successive slots of this group, so they must
        // run in the same order on every composition; EMPTY marks a slot that was never written.
        composer.startGroup(851809892);
        Object slot = composer.rememberedValue();
        SlotMarker empty = EmptyComposerSlot.EMPTY;
        if (slot == empty) {
            slot = new PendingKeyState();
            composer.updateRememberedValue(slot);
        }
        PendingKeyState pendingKeyState = (PendingKeyState) slot;
        Object slot2 = composer.rememberedValue();
        // Like the pending state, the DeadKeyComposer is created once for its slot and survives
        // recomposition.
        if (slot2 == empty) {
            slot2 = new DeadKeyComposer();
            composer.updateRememberedValue(slot2);
        }
        DeadKeyComposer deadKeyComposer = (DeadKeyComposer) slot2;
        KeyboardInputHandler keyboardInputHandler = new KeyboardInputHandler(this.focusState, this.textValue, textStyle, this.singleLine, enabled, pendingKeyState, this.visualTransformation, this.keyboardActions, deadKeyComposer, this.onKeyEvent, this.maxLines);
        // changed compares the new handler with the one recorded last time. If they are equal and
        // a reference exists, the earlier reference is kept, still bound to the earlier handler.
        boolean changed = composer.changed(keyboardInputHandler);
        Object slot3 = composer.rememberedValue();
        if (changed || slot3 == empty) {
            KeyProcessReference reference = new KeyProcessReference(1, keyboardInputHandler, KeyboardInputHandler.class, "process", "process-ZmokQxo(Landroid/view/KeyEvent;)Z", 0, 0);
            composer.updateRememberedValue(reference);
            slot3 = reference;
        }
        UiModifier result = androidx.compose.ui.input.key.a_2.a(EmptyModifier.INSTANCE, (Callback) ((CallableRef) slot3));
        // Closes the group opened with startGroup above before returning, which keeps the
        // composer's group nesting balanced.
        composer.endGroup(false);
        return result;
    }
}
