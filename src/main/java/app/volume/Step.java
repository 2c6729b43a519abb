/*
 * ChangeInfo variant carrying an int step count, which alone drives equality, hashing and the text
 * form.
 */
package app.volume;

public final class Step implements ChangeInfo {
    public final int steps;

    public Step(int steps) {
        this.steps = steps;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this != obj) {
            // Identity already failed here, so both the type and steps must match.
            return (obj instanceof Step) && this.steps == ((Step) obj).steps;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return Integer.hashCode(this.steps);
    }

    @Override
    public final String toString() {
        return "Step(steps=" + this.steps + ")";
    }
}
