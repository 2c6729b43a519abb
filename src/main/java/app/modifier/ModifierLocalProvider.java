/*
 * Answers lookups for the single key of its provider entry and returns that entry's state;
 * provider must be set before either method is called.
 */
package app.modifier;

import checks.Checks;

public final class ModifierLocalProvider extends window.WindowSizeClass {
    public ModifierLocalEntry provider;

    @Override
    public final boolean hasKey(ModifierLocalKey key) {
        return key == provider.getKey();
    }

    @Override
    public final Object currentValue(ModifierLocalKey key) {
        if (key != provider.getKey()) {
            Checks.fail("Check failed.");
        }
        return provider.getState();
    }

    public ModifierLocalProvider(int i) {
        super(i);
    }
}
