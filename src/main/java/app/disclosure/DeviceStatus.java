/*
 * Reports whether a device is online; implementors that don't override it always count as online.
 */
package app.disclosure;

public interface DeviceStatus {
    default boolean isOnline() {
        return true;
    }
}
