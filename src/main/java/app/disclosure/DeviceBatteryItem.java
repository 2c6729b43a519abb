/*
 * Stateless battery permission entry: every instance equals every other and all share one hash
 * code.
 */
package app.disclosure;

// Battery permission entry of the device.
public final class DeviceBatteryItem implements PermissionEntry {
    @Override
    public final boolean equals(Object other) { return this == other || other instanceof DeviceBatteryItem; }
    /**
     * This constant also equals the notifications entry's hash.
     */
    @Override
    public final int hashCode() { return 106680966; }
    @Override
    public final String toString() { return "DeviceBattery(fingerprint=pixel)"; }
}
