/*
 * ViewState for an opening view, shared through INSTANCE, with every Opening equal to every other.
 */
package app.camera;

/**
 * State while the view is opening.
 */
public final class Opening implements ViewState {
    public static final Opening INSTANCE = new Opening();

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof Opening)) return false;
        return true;
    }

    @Override
    public int hashCode() {
        // A fixed value, so every Opening instance hashes alike, which matches equals treating
        // them all as equal.
        return 1327512119;
    }

    @Override
    public String toString() {
        return "Opening";
    }
}
