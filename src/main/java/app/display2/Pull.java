/*
 * Touch gesture carrying a float progress, with value-based equals, hashCode and toString.
 */
package app.display2;

public final class Pull implements TouchGesture {
    public final float progress;

    public Pull(float f) {
        this.progress = f;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Float.compare makes NaN equal to NaN and keeps 0.0f and -0.0f distinct, in line with
        // Float.hashCode.
        return (obj instanceof Pull) && Float.compare(this.progress, ((Pull) obj).progress) == 0;
    }

    public final int hashCode() {
        return Float.hashCode(this.progress);
    }

    public final String toString() {
        float f = this.progress;
        StringBuilder sb = new StringBuilder("Pull(progress=");
        sb.append(f);
        sb.append(")");
        return sb.toString();
    }
}
