/*
 * Stateless notifications permission entry: all instances are equal to one another and return one
 * shared hash code.
 */
package app.disclosure;

// Notifications permission entry of the device.
public final class DeviceNotificationsItem implements PermissionEntry {
    @Override
    public final boolean equals(Object other) { return this == other || other instanceof DeviceNotificationsItem; }
    /**
     * Same constant as the battery entry, so the two share a hash bucket but stay unequal.
     */
    @Override
    public final int hashCode() { return 106680966; }
    @Override
    public final String toString() { return "DeviceNotifications(fingerprint=pixel)"; }
}
