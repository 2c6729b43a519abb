/*
 * Immutable snapshot of four flags (decoding, over link, link up, paused), with field-wise
 * equality, a 31-multiplier hash and text output.
 */
package app.devicehome2;

/**
 * The four inputs combined by {@link CombineInputs}.
 */
public final class Inputs2 {
    public final boolean decoding;
    public final boolean overLink;
    public final boolean linkUp;
    public final boolean paused;

    public Inputs2(boolean decoding, boolean overLink, boolean linkUp, boolean paused) {
        this.decoding = decoding;
        this.overLink = overLink;
        this.linkUp = linkUp;
        this.paused = paused;
    }

    /**
     * Any single differing flag makes the objects unequal; the same reference skips every check.
     */
    public final boolean equals(Object obj) {
        if (this != obj) {
            if (!(obj instanceof Inputs2)) {
                return false;
            }
            Inputs2 inputs2 = (Inputs2) obj;
            if (this.decoding != inputs2.decoding) {
                return false;
            }
            if (this.overLink != inputs2.overLink) {
                return false;
            }
            if (this.linkUp != inputs2.linkUp) {
                return false;
            }
            if (this.paused != inputs2.paused) {
                return false;
            }
        }
        return true;
    }

    public final int hashCode() {
        // Equivalent to (((decoding*31 + overLink)*31 + linkUp)*31 + paused), with each flag's
        // Boolean.hashCode (1231 true, 1237 false).
        return Boolean.hashCode(this.paused) + ((((Boolean.hashCode(this.decoding) * 31 + Boolean.hashCode(this.overLink)) * 31) + Boolean.hashCode(this.linkUp)) * 31);
    }

    public final String toString() {
        boolean decoding = this.decoding;
        boolean overLink = this.overLink;
        boolean linkUp = this.linkUp;
        boolean paused = this.paused;
        // The label reads "Inputs(", not the class name, so log parsing keys on that text.
        StringBuilder sb = new StringBuilder("Inputs(decoding=");
        sb.append(decoding);
        sb.append(", overLink=");
        sb.append(overLink);
        sb.append(", linkUp=");
        sb.append(linkUp);
        sb.append(", paused=");
        return sb.append(paused).append(")").toString();
    }
}
