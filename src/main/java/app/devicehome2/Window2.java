/*
 * Immutable request for one window's flags: keep-screen-on, full brightness, show when locked,
 * touch and an optional orientation. Equality, hashing and text cover all five fields.
 */
package app.devicehome2;

import app.display2.LazySerializers;

/**
 * One window's flag request.
 */
public final class Window2 {
    public final boolean keepScreenOn;
    public final boolean fullBrightness;
    public final boolean showWhenLocked;
    public final LazySerializers orientation;
    public final boolean touch;

    /**
     * Orientation comes first in the parameter list although it is the fourth field, so positional
     * callers must pass it first.
     */
    public Window2(LazySerializers orientation, boolean keepScreenOn, boolean fullBrightness, boolean showWhenLocked, boolean touch) {
        this.keepScreenOn = keepScreenOn;
        this.fullBrightness = fullBrightness;
        this.showWhenLocked = showWhenLocked;
        this.orientation = orientation;
        this.touch = touch;
    }

    public final boolean equals(Object obj) {
        if (this != obj) {
            if (!(obj instanceof Window2)) {
                return false;
            }
            Window2 window = (Window2) obj;
            if (this.keepScreenOn != window.keepScreenOn) {
                return false;
            }
            if (this.fullBrightness != window.fullBrightness) {
                return false;
            }
            if (this.showWhenLocked != window.showWhenLocked) {
                return false;
            }
            // Orientation is compared by reference, so two distinct but equal orientation objects
            // make the windows unequal.
            if (this.orientation != window.orientation) {
                return false;
            }
            if (this.touch != window.touch) {
                return false;
            }
        }
        return true;
    }

    public final int hashCode() {
        // Partial hash of the three leading flags in declaration order, each step multiplied by
        // 31.
        int e = ((((Boolean.hashCode(this.keepScreenOn) * 31 + Boolean.hashCode(this.fullBrightness)) * 31) + Boolean.hashCode(this.showWhenLocked)) * 31);
        LazySerializers orientation = this.orientation;
        // A null orientation adds 0, so hashing never dereferences null; touch is added last,
        // unmultiplied.
        return Boolean.hashCode(this.touch) + ((e + (orientation == null ? 0 : orientation.hashCode())) * 31);
    }

    public final String toString() {
        boolean keepScreenOn = this.keepScreenOn;
        boolean fullBrightness = this.fullBrightness;
        boolean showWhenLocked = this.showWhenLocked;
        LazySerializers orientation = this.orientation;
        boolean touch = this.touch;
        // The label reads "Window(", not the class name, and a null orientation prints as "null".
        StringBuilder sb = new StringBuilder("Window(keepScreenOn=");
        sb.append(keepScreenOn);
        sb.append(", fullBrightness=");
        sb.append(fullBrightness);
        sb.append(", showWhenLocked=");
        sb.append(showWhenLocked);
        sb.append(", orientation=");
        sb.append(orientation);
        sb.append(", touch=");
        return sb.append(touch).append(")").toString();
    }
}
