/*
 * ChangeInfo variant carrying one int level, compared, hashed and printed by that value.
 */
package app.volume;

public final class Level2 implements ChangeInfo {
    public final int level;

    public Level2(int level) {
        this.level = level;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this != obj) {
            return (obj instanceof Level2) && this.level == ((Level2) obj).level;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return Integer.hashCode(this.level);
    }

    @Override
    public final String toString() {
        // The label printed is Level, the same prefix StreamLevel uses, so the two are told apart
        // in text only by their fields.
        return "Level(level=" + this.level + ")";
    }
}
