/*
 * Two Function2 bodies share one class, selected by kind. Kind 0 wraps an optional composable
 * lambda in a Composer group. Any other kind runs a list-producing saver and validates each item
 * before returning a copy of the list.
 */
package app.androidlink.texts;

import app.saveable.SaverScope;
import app.saveable.ValidatorFunction;
import core.Unit;
import functions.Function2;
import java.util.ArrayList;
import java.util.List;
import runtime.Composer;

public final class ListSaverFunction implements Function2 {

    // Selects which of the two lambda bodies invoke runs
    public final int kind;
    public final Function2 saver;

    public ListSaverFunction(int kind, Function2 saver) {
        this.kind = kind;
        this.saver = saver;
    }

    @Override // functions.Function2
    public final Object invoke(Object receiver, Object value) {
        int flags;
        switch (this.kind) {
            case 0:
                Composer composer = (Composer) receiver;
                flags = ((Integer) value).intValue();
                // Passes bit 0 of flags and whether the low two bits differ from 2. For example,
                // flags 3 gives (1, true) and flags 2 gives (0, false).
                if (composer.shouldCompose(flags & 1, (flags & 3) != 2)) {
                    Function2 function2 = this.saver;
                    if (function2 == null) {
                        // A null saver and a non-null saver open groups under different keys. Both
                        // branches close their group with the endGroup below.
                        composer.startReplaceGroup(-1787440797);
                    } else {
                        composer.startReplaceGroup(-1581680034);
                        function2.invoke(composer, 0);
                    }
                    composer.endGroup(false);
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            default:
                SaverScope saverScope = (SaverScope) receiver;
                // In this branch saver must be non-null and must return a List, or the call
                // throws.
                List list = (List) this.saver.invoke(saverScope, value);
                int size = list.size();
                for (int i = 0; i < size; i++) {
                    Object item = list.get(i);
                    // Null items are not validated, and when no validator is set no item is
                    // checked. For example, if the validator rejects item b at index 2, the
                    // message is "item at index 2 can't be saved: b".
                    if (item != null) {
                        ValidatorFunction validator = saverScope.validator;
                        if (validator != null && !validator.canBeSaved(item)) {
                            String message = "item at index " + i + " can't be saved: " + item;
                            throw new IllegalArgumentException(message.toString());
                        }
                    }
                }
                // An empty list is saved as null and a non-empty one as a new ArrayList, so later
                // changes to the saver's list do not reach the saved copy.
                return !list.isEmpty() ? new ArrayList(list) : null;
        }
    }
}
