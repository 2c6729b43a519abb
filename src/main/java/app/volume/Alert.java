/*
 * ChangeInfo variant carrying one int level, with equality, hashing and the text form based on
 * that value.
 */
package app.volume;

public final class Alert implements ChangeInfo {
    public final int level;

    public Alert(int level) {
        this.level = level;
    }

    @Override
    public final boolean equals(Object other) {
        if (this != other) {
            // Identity already failed here, so both the type and the level must match.
            return (other instanceof Alert) && this.level == ((Alert) other).level;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return Integer.hashCode(this.level);
    }

    @Override
    public final String toString() {
        return "Alert(level=" + this.level + ")";
    }
}
