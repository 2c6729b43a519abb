/*
 * The two roles a device can take here, in ordinal order.
 */
package app.db;

public enum DeviceRole {
    SecondScreen,
    Phone
}
