/*
 * Touch gesture that ends a motion with an open flag; MotionTracker.resolve builds it, and two
 * instances are equal when their flags match.
 */
package app.display2;

import helpers.ResourceReader;

public final class Release implements TouchGesture {
    public final boolean open;

    public Release(boolean z) {
        this.open = z;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        return (obj instanceof Release) && this.open == ((Release) obj).open;
    }

    public final int hashCode() {
        return Boolean.hashCode(this.open);
    }

    public final String toString() {
        return ResourceReader.describe("Release(open=", ")", this.open);
    }
}
