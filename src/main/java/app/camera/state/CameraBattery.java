/*
 * Immutable pair of a battery percent and a charging flag with value equality, so two instances
 * match only when both fields match.
 */
package app.camera.state;

public final class CameraBattery {
    public final boolean charging;
    public final int percent;

    public CameraBattery(int percent, boolean charging) {
        this.percent = percent;
        this.charging = charging;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof CameraBattery)) {
            return false;
        }
        CameraBattery cameraBattery = (CameraBattery) obj;
        if (this.percent != cameraBattery.percent) {
            return false;
        }
        return this.charging == cameraBattery.charging;
    }

    public final int hashCode() {
        // This is the usual 31-multiplier hash. For example, percent 50 while not charging gives
        // 50*31 + Boolean.hashCode(false) = 1550 + 1237 = 2787.
        return Boolean.hashCode(this.charging) + (Integer.hashCode(this.percent) * 31);
    }

    public final String toString() {
        return "CameraBattery(percent=" + this.percent + ", charging=" + this.charging + ')';
    }
}
