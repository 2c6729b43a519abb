/*
 * Choice value carrying one flag, awayFromHome, which alone decides equality, hash and text.
 */
package app.transport;

public final class ByHandChoice implements Choice {
    public final boolean awayFromHome;

    public ByHandChoice(boolean away) {
        this.awayFromHome = away;
    }

    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof ByHandChoice)) return false;

        ByHandChoice that = (ByHandChoice) other;
        return awayFromHome == that.awayFromHome;
    }

    public int hashCode() {
        return Boolean.hashCode(awayFromHome);
    }

    public String toString() {
        return "ByHand(awayFromHome=" + awayFromHome + ")";
    }
}
