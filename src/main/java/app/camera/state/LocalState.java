/*
 * Holds four on/off screen flags, compared and hashed by value. The only constructor takes an int
 * mask, so every instance is decoded from bits; for example, pinState's starting LocalState(15)
 * has all four flags false.
 */
package app.camera.state;

public final class LocalState {
    public final boolean cameraAfterPin;
    public final boolean editing;
    public final boolean saving;
    public final boolean turnOnAfterPin;

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof LocalState)) {
            return false;
        }
        LocalState localState = (LocalState) obj;
        if (this.editing != localState.editing) {
            return false;
        }
        if (this.saving != localState.saving) {
            return false;
        }
        if (this.turnOnAfterPin != localState.turnOnAfterPin) {
            return false;
        }
        return this.cameraAfterPin == localState.cameraAfterPin;
    }

    public final int hashCode() {
        // Folds editing, saving, turnOnAfterPin and then cameraAfterPin with the 31 multiplier, in
        // the same order that equals compares them.
        return Boolean.hashCode(this.cameraAfterPin) + ((((Boolean.hashCode(this.editing) * 31) + Boolean.hashCode(this.saving)) * 31) + Boolean.hashCode(this.turnOnAfterPin)) * 31;
    }

    public final String toString() {
        return "Local(editing=" + this.editing + ", saving=" + this.saving + ", turnOnAfterPin=" + this.turnOnAfterPin + ", cameraAfterPin=" + this.cameraAfterPin + ')';
    }

    // A cleared bit turns the matching flag on; "saving" always starts off
    public LocalState(int i) {
        // Bit value 2 is never read. Mask 14 gives editing true and the other three flags false,
        // while mask 0 sets every flag except saving.
        this.editing = (i & 1) == 0;
        this.saving = false;
        this.turnOnAfterPin = (i & 4) == 0;
        this.cameraAfterPin = (i & 8) == 0;
    }
}
