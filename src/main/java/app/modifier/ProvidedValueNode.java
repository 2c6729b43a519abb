/*
 * Provider for one key whose value lives in a mutable state object that starts at null.
 */
package app.modifier;

import checks.Checks;
import runtime.Result;
import runtime.RuntimeUtils;

public final class ProvidedValueNode extends window.WindowSizeClass {
    public final ModifierLocalKey key;
    public final Result valueState;

    public ProvidedValueNode(ModifierLocalKey modifierLocalKey) {
        super(7);
        this.key = modifierLocalKey;
        this.valueState = RuntimeUtils.mutableStateOf(null);
    }

    @Override
    public final boolean hasKey(ModifierLocalKey key) {
        return key == this.key;
    }

    /**
     * key must be the same instance as this.key; the stored value is returned as is, null
     * included.
     */
    @Override
    public final Object currentValue(ModifierLocalKey key) {
        if (key != this.key) {
            Checks.fail("Check failed.");
        }
        Object value = this.valueState.getValue();
        return value == null ? null : value;
    }
}
