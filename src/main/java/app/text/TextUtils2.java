/*
 * Small text helpers: list joining with optional defaults, plus two helpers that only throw.
 */
package app.text;

import kotlin.jvm.functions.Function1;

import java.util.List;
import java.util.NoSuchElementException;

public abstract class TextUtils2 {

    // Bits of i mark arguments that take their default value.
    public static String joinToString(List list, String str, Function1 action, int i) {
        // Bit 1 restores the comma-space separator, bit 2 empties the prefix, otherwise a bracket,
        // newline and tab, bit 4 empties the postfix, and bit 32 drops action. With i = 39 and
        // elements 1, 'x' and null, the result is 1, x, null.
        if ((i & 1) != 0) {
            str = ", ";
        }
        String prefix = (i & 2) != 0 ? "" : "[\n\t";
        String postfix = (i & 4) != 0 ? "" : "\n]";
        if ((i & 32) != 0) {
            action = null;
        }
        StringBuilder sb = new StringBuilder();
        sb.append(prefix);
        int size = list.size();
        int i2 = 0;
        for (int i3 = 0; i3 < size; i3++) {
            Object obj = list.get(i3);
            i2++;
            if (i2 > 1) {
                sb.append(str);
            }
            // action's result must be a CharSequence; without action, a null element appends the
            // text null.
            if (action != null) {
                sb.append((CharSequence) action.invoke(obj));
            } else if (obj == null || (obj instanceof CharSequence)) {
                sb.append((CharSequence) obj);
            } else if (obj instanceof Character) {
                sb.append(((Character) obj).charValue());
            } else {
                sb.append((CharSequence) obj.toString());
            }
        }
        sb.append(postfix);
        return sb.toString();
    }

    /**
     * Declared to return Void but never returns, because it always throws.
     */
    public static final Void throwNoSuchElement(String str) {
        throw new NoSuchElementException(str);
    }

    public static final void throwUnsupported(String str) {
        throw new UnsupportedOperationException(str);
    }
}
