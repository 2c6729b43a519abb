package app.keys;

import input.KeyEventResult;

import text.KeyDispatcher;
import text.KeyboardLayout;

public abstract class TextRangeUtils {
    // Packs the value into the upper 32 bits; the lower half stays zero.
    public static final long pack(int value) {
        long intValue = value;
        int maxLength = TextLimits.MAX_LENGTH;
        // For example, pack(3) yields 0x0000000300000000.
        return (intValue << 32) | (0 & 4294967295L);
    }

    public static final KeyboardLayout getSelectedText(KeyEventResult keyEventResult) {
        KeyboardLayout text = keyEventResult.text;
        long selection = keyEventResult.selection;
        return text.subSequence(KeyDispatcher.min(selection), KeyDispatcher.max(selection));
    }

    public static final KeyboardLayout getTextAfter(KeyEventResult keyEventResult, int count) {
        KeyboardLayout keyboardLayout = keyEventResult.text;
        long selection = keyEventResult.selection;
        // The end is clamped to the text length, so a count past the end returns only the
        // remaining text.
        return keyboardLayout.subSequence(KeyDispatcher.max(selection), Math.min(KeyDispatcher.max(selection) + count, keyEventResult.text.value.length()));
    }

    public static final KeyboardLayout getTextBefore(KeyEventResult keyEventResult, int count) {
        KeyboardLayout keyboardLayout = keyEventResult.text;
        long selection = keyEventResult.selection;
        // The start is clamped at zero, so a count larger than the text before the selection
        // returns all of it.
        return keyboardLayout.subSequence(Math.max(0, KeyDispatcher.min(selection) - count), KeyDispatcher.min(selection));
    }
}
