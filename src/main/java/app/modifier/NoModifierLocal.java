/*
 * Empty provider that matches no key; currentValue always throws IllegalStateException, so callers
 * must check hasKey first, and that check is always false.
 */
package app.modifier;

public final class NoModifierLocal extends window.WindowSizeClass {
    public static final NoModifierLocal instance = new NoModifierLocal(7);

    @Override
    public final boolean hasKey(ModifierLocalKey key) {
        return false;
    }

    @Override
    public final Object currentValue(ModifierLocalKey key) {
        throw new IllegalStateException("");
    }

    public NoModifierLocal(int i) {
        super(i);
    }
}
